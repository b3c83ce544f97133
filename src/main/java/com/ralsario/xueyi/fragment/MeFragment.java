/*
 * User center screen. initView binds the views, shows loading and requests the personal index for
 * the saved user id; onHiddenChanged repeats the request each time the fragment is shown again.
 * The request goes through RestManager with a MeHandler, and the result comes back through
 * BaseFragment's event routing to onHttpResponse. For request type 8, the PersonDataBean received
 * fills the header, rating and order count, and feeds the list adapter. Clicks on the preview
 * button and the comment row open pages chosen by fields from that response.
 */
package com.ralsario.xueyi.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsario.xueyi.Constants;
import com.ralsario.xueyi.R;
import com.ralsario.xueyi.activity.PersonHomeWebLibActivity;
import com.ralsario.xueyi.activity.WebViewActivity;
import com.ralsario.xueyi.adapter.MeFragmentAdapterNew;
import com.ralsario.xueyi.bean.PersonDataBean;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.ralsario.xueyi.factory.MeFactory;
import com.ralsario.xueyi.handler.MeHandler;
import com.ralsario.xueyi.manager.RestManager;
import com.ralsario.xueyi.util.DJShareFileUtil;
import com.ralsario.xueyi.util.JumpUtils;
import com.ralsario.xueyi.view.RoundImageView;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import org.apache.http.Header;

/**
 * 用户中心首页
 * 
 */
public class MeFragment extends BaseFragment {

	public static final String TAG2 = MeFragment.class.getSimpleName();

	private LinearLayout commentLayout;

	private RoundImageView portraitView;
	private TextView nameView;
	private TextView phoneView;
	private TextView previewView;
	private TextView finishOrderView;
	private TextView positiveRateView;
	private ListView listView;

	private String portraitUrl;
	private String name;
	private String previewUri;
	private String modifyCpTip;
	private String noAuthMcpTip;
	private String rateOfPositive;  // 好评率
	private String customId;

	private int previewFlagStatus;
	private int finishOrderDesc;
	private int commentType;   // 评价跳转类型
	private PersonDataBean personData;
	private MeFragmentAdapterNew adapter;
    private static int requestCode = 101;

	/**
	 * Same caching as the base options, but with the default portrait as placeholder; it is used
	 * for the avatar.
	 */
	public DisplayImageOptions imageOptions2 = new DisplayImageOptions.Builder().showStubImage(R.drawable.portrait_default).showImageOnLoading(R.drawable.portrait_default)
			.showImageForEmptyUri(R.drawable.portrait_default).cacheInMemory(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_preview://预览
			Intent intent = new Intent(context, PersonHomeWebLibActivity.class);
			intent.putExtra("previewUri", previewUri);
			startActivity(intent);
			break;
		case R.id.ll_comment://评论
			// commentType 1 opens the comment detail page in a web view. Any other value,
			// including 0 before data arrives, goes through JumpUtils.openComment.
			if (commentType == 1) {
				Intent intent2 = new Intent(context, WebViewActivity.class);
				intent2.putExtra(WebViewActivity.TITLE_KEY, "我的评价");
				intent2.putExtra(WebViewActivity.URL_KEY, Constants.commentDetailUrl);
				startActivity(intent2);
			} else {
				JumpUtils.openComment(context);
			}
			break;
		default:
			break;
		}
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void onHttpResponse(HttpResponseEvent event, Object obj) {
		switch (event.requestType) {
		// The payload is cast to PersonDataBean; a null bean skips every UI update but still hides
		// the loading indicator.
		case 8:
			personData = (PersonDataBean) obj;
			if (personData != null) {
				commentType = personData.commentType;
				modifyCpTip = personData.modifyCpTip;
				noAuthMcpTip = personData.noAuthMcpTip;
				previewUri = personData.previewUri;
				previewFlagStatus = personData.previewFlagStatus;
				rateOfPositive = personData.rateOfPositive;
				portraitUrl = personData.portraitUrl;
				name = personData.name;
				finishOrderDesc = personData.finishOrderDesc;
                imageLoader.displayImage(portraitUrl, portraitView, imageOptions2);
                // Appending an empty string turns the int into text; passing the int alone would
                // be read as a string resource id.
                finishOrderView.setText(finishOrderDesc + "");
				// Phone and name are set together and only when the name is non-empty; otherwise
				// both keep their previous text.
				if (!TextUtils.isEmpty(name)) {
                    phoneView.setText(personData.customPhone);
                    nameView.setText(name);
				}
				if (previewFlagStatus == 1) {
                    previewView.setVisibility(View.VISIBLE);
				} else {
                    previewView.setVisibility(View.GONE);
				}
				// "-1" means no rating yet, shown as "暂无" in the default-rate color; any other
				// value gets a percent sign, so "98" shows as "98%".
				if (!TextUtils.isEmpty(rateOfPositive) && rateOfPositive.equals("-1")) {
                    positiveRateView.setText("暂无");
                    positiveRateView.setTextColor(this.getResources().getColor(R.color.me_defaut_rate));
				} else {
                    positiveRateView.setText(rateOfPositive + "%");
                    // The comment row is enabled only here, for customType 1 with a real rating;
                    // nothing in this class disables it again.
                    if (personData.customType == 1) {
                        commentLayout.setEnabled(true);
					}
				}
                // The adapter is reattached and refreshed on every type-8 response.
                adapter.setPersonData(personData);
                listView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
			}
			hideLoading();

			break;
		// Types 46 and 43 are accepted and ignored.
		case 46:
			break;
		case 43:
			break;
		}
	}

    @Override
    protected View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_me, null);
    }

    @Override
    protected void initView() {
        portraitView = (RoundImageView) rootView
                .findViewById(R.id.iv_personheader);
        nameView = (TextView) rootView
                .findViewById(R.id.tv_name);
        phoneView = (TextView) rootView
                .findViewById(R.id.tv_phone);
        previewView = (TextView) rootView
                .findViewById(R.id.tv_preview);
        finishOrderView = (TextView) rootView
                .findViewById(R.id.tv_order_count);
        positiveRateView = (TextView) rootView
                .findViewById(R.id.tv_praise_rate);
        commentLayout = (LinearLayout) rootView
                .findViewById(R.id.ll_comment);
        listView=(ListView)rootView.findViewById(R.id.lv_personalindex_list);
        adapter=new MeFragmentAdapterNew(context);

        previewView.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
        // Loading is shown before the request; it is hidden by the type-8 response or by
        // BaseFragment's error toast.
        showLoading();
        // The user id is read once here and reused by the reloads in onHiddenChanged.
        customId = DJShareFileUtil.getInstance().getString(Constants.userIdKey,"");
        loadUserInfo(customId);
    }

    public void initData() {
    }

    public void initListener() {

    }

    @Override
	public void onResume() {
		super.onResume();
	}

	// 加载个人信息
	public void loadUserInfo(String customId) {
		MeFactory factory = new MeFactory();
		RequestParams params = factory.customParams(context, customId);
		// Headers are built from factory.stringParams after customParams has run on the same
		// factory.
		Header[] headers = factory.buildHeaders(factory.stringParams);
        RestManager.sendRequest(context, Constants.personalIndexUrl, headers, params, new MeHandler());
	}

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only becoming visible triggers a reload; hiding does nothing beyond the base call.
        if (!hidden) {
            showLoading();
            loadUserInfo(customId);
        }
    }
}
