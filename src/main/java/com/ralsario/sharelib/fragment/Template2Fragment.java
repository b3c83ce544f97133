/*
 * Shows a share card for one PanelDataBean with title, price, content image, logo, QR code and
 * share grid, plus up to two titled description sections built from the bean's ContentData list.
 * newInstance stores the bean as an argument, onCreate reads it back, and the first onCreateView
 * inflates, binds and fills the views through initData. Asynchronous image callbacks write into
 * the package-private view fields and imgLoadState, which Template2ShareItemClickListener reads on
 * each tap.
 */
package com.ralsario.sharelib.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsario.sharelib.GridAdapter;
import com.ralsario.sharelib.R;
import com.ralsario.sharelib.bean.ContentData;
import com.ralsario.sharelib.bean.ModDataBean;
import com.ralsario.sharelib.bean.PanelDataBean;
import com.ralsario.sharelib.bean.ShareItem;
import com.ralsario.sharelib.utils.ImageLoadTask;
import com.ralsario.sharelib.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 模板2
 */
public class Template2Fragment extends Fragment implements View.OnClickListener {
    private static final String ARG_PARAM_DATA = "data";
    ImageView mIvLogo;
    String mLinkUrl;//二维码URL
    ImageView mIvContent;
    ImageView mIvQRCode;
    LinearLayout mLayoutContent;
    private TextView mTvTitle;
    private TextView mTvPrice;
    private TextView mTvContentTitle1;
    private TextView mTvContentTitle2;
    private TextView mTvQRCodeDesc;
    private View mView;
    private PanelDataBean mPanelDataBean;

    /**
     * Set by Template2ContentImageCallback and read by Template2ShareItemClickListener at tap
     * time; stays 0 when no image URL is given.
     */
    int imgLoadState = 0; //0 未加载，1 加载失败，2 加载成功

    private GridView mGridView;
    private LinearLayout mLayoutDescContent;
    private LinearLayout mLayoutDescContent1;
    private LinearLayout mLayoutDescContent2;

    /**
     * Puts the bean in the arguments Bundle so it survives the framework recreating the fragment
     * through the empty constructor.
     */
    public static Template2Fragment newInstance(PanelDataBean panelDataBean) {
        Template2Fragment fragment = new Template2Fragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM_DATA, panelDataBean);
        fragment.setArguments(args);
        return fragment;
    }

    public Template2Fragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mPanelDataBean stays null, and initData skips every field, leaving
        // only the share grid lookup.
        if (getArguments() != null) {
            mPanelDataBean = getArguments().getParcelable(ARG_PARAM_DATA);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The view is cached, so initViews and initData run once per instance; this also keeps
        // initItem's addView calls from stacking duplicate rows.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_template2, container, false);
            initViews(mView);
            initData();
        }
        // Detaches a cached view from its previous container before returning it, since the
        // framework rejects a child that already has a parent.
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeView(mView);
        }
        return mView;
    }

    private void initViews(View view) {
        mLayoutContent = (LinearLayout) view.findViewById(R.id.ll_content);
        mLayoutDescContent = (LinearLayout) view.findViewById(R.id.layout_desc_content);
        mLayoutDescContent1 = (LinearLayout) view.findViewById(R.id.layout_desc_content1);
        mLayoutDescContent2 = (LinearLayout) view.findViewById(R.id.layout_desc_content2);
        mGridView = (GridView) view.findViewById(R.id.gridView);
        mIvLogo = (ImageView) view.findViewById(R.id.iv_logo);
        mIvContent = (ImageView) view.findViewById(R.id.iv_content);
        mIvQRCode = (ImageView) view.findViewById(R.id.iv_qrCode);
        mLayoutContent = (LinearLayout) view.findViewById(R.id.ll_content);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mTvPrice = (TextView) view.findViewById(R.id.tv_price);
        mTvContentTitle1 = (TextView) view.findViewById(R.id.tv_content_title1);
        mTvContentTitle2 = (TextView) view.findViewById(R.id.tv_content_title2);
        mTvQRCodeDesc = (TextView) view.findViewById(R.id.tv_qrCode_desc);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
    }


    private void initData() {
        if (mPanelDataBean != null) {
            ModDataBean modData = mPanelDataBean.getModData();
            if (modData != null) {
                mLinkUrl = modData.getLinkUrl();
                String title = modData.getTitle();
                String price = modData.getPrice();
                String imgUrl = modData.getImageUrl();
                String logoUrl = modData.getIconUrl();
                String qrCodeDesc = modData.getQrDesc();
                final List<ContentData> mContentDatas = modData.getContentData();
                initContent(mContentDatas);

                // TextUtils.isEmpty treats null as empty, so absent fields keep the layout's own
                // text.
                if (!TextUtils.isEmpty(title)) {
                    mTvTitle.setText(title);
                }
                if (!TextUtils.isEmpty(price)) {
                    mTvPrice.setText(price);
                }
                if (!TextUtils.isEmpty(qrCodeDesc)) {
                    mTvQRCodeDesc.setText(qrCodeDesc);
                }
                // Loads asynchronously; the callback later sets imgLoadState to 2 on success or 1
                // on failure.
                if (!TextUtils.isEmpty(imgUrl)) {
                    new ImageLoadTask(new Template2ContentImageCallback(this))
                            .execute(imgUrl);
                }
                Utils.generateQrCode(mIvQRCode, mLinkUrl);
                if (!TextUtils.isEmpty(logoUrl)) {
                    new ImageLoadTask(new Template2LogoImageCallback(this))
                            .execute(logoUrl);
                }
            }
        }
        // Called even with a null mPanelDataBean; a null list leaves the grid without an adapter.
        ArrayList<ShareItem> shareItemsOfQRCode = Utils.getShareItemsOfQRCode(getActivity(), mPanelDataBean);

        if (shareItemsOfQRCode != null) {
            // Caps the grid at four columns: 2 items give 2 columns, and 6 items give 4 columns
            // over two rows.
            int numColumns = shareItemsOfQRCode.size() <= 4 ? shareItemsOfQRCode.size() : 4;
            mGridView.setNumColumns(numColumns);
            GridAdapter adapter = new GridAdapter(getActivity(), shareItemsOfQRCode, new Template2ShareItemClickListener(this));
            mGridView.setAdapter(adapter);
        }
    }

    /**
     * Fills at most two description sections: entry 0 goes to the first layout and title, entry 1
     * to the second, and later entries are ignored. A null or empty list leaves mLayoutDescContent
     * as the layout defines it.
     */
    private void initContent(final List<ContentData> mContentDatas) {
        if (mContentDatas != null) {
            int size = mContentDatas.size();
            if (size > 0) {
                mLayoutDescContent.setVisibility(View.VISIBLE);
                LayoutInflater inflater = LayoutInflater.from(getActivity());
                for (int i = 0; i < size; i++) {
                    ContentData contentData = mContentDatas.get(i);
                    // Stops at the third entry, so a list of 5 renders only indexes 0 and 1.
                    if (i > 1) { //最多显示两个
                        break;
                    }
                    if (i == 0) {
                        initItem(mLayoutDescContent1, mTvContentTitle1, contentData, inflater);
                    } else if (i == 1) {
                        initItem(mLayoutDescContent2, mTvContentTitle2, contentData, inflater);
                    }
                }
            }
        }
    }

    /**
     * Builds one section: the title shows when it is non-empty and the content list is non-null,
     * even if that list is empty, while the row container is made visible only when the list has
     * items. A null entry, an empty title or a null list leaves the whole section untouched.
     */
    private void initItem(LinearLayout layoutDescContent1, TextView tvContentTitle1, ContentData contentData, LayoutInflater inflater) {
        if (contentData != null) {
            String title = contentData.getTitle();
            if (!TextUtils.isEmpty(title)) {
                List<String> content = contentData.getContent();
                if (content != null) {
                    int size = content.size();
                    if (size > 0) {
                        layoutDescContent1.setVisibility(View.VISIBLE);
                    }
                    tvContentTitle1.setVisibility(View.VISIBLE);
                    tvContentTitle1.setText(title);

                    // Rows are appended, not replaced, so this must run only once per container.
                    for (int i = 0; i < size; i++) {
                        String s = content.get(i);
                        // The row style depends on the index, not on how many rows were added: for
                        // a, empty, c, the a row uses template2_content_item1, the empty string is
                        // skipped and c uses template2_content_item2; if index 0 is empty, no row
                        // gets the first style.
                        if (!TextUtils.isEmpty(s)) {
                            if (i == 0) {
                                View view = inflater.inflate(R.layout.template2_content_item1, null);
                                TextView viewById = (TextView) view.findViewById(R.id.tv_content);
                                viewById.setText(s);
                                layoutDescContent1.addView(view);
                            } else {
                                View view = inflater.inflate(R.layout.template2_content_item2, null);
                                TextView viewById = (TextView) view.findViewById(R.id.tv_content);
                                viewById.setText(s);
                                layoutDescContent1.addView(view);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Finishes the hosting Activity, which closes this fragment along with it.
        if (v.getId() == R.id.iv_close) {
            getActivity().finish();
        }
    }
}
