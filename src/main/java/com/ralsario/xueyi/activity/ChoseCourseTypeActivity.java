/*
 * Lets the user pick a course category, and for one category a subtype too, then opens
 * AddNewCourserActivity with the choices as extras. initData starts two requests: the category
 * list, returned as type 105, and product kinds, returned as type 51. The 105 reply fills the main
 * list and footer tip, and the 51 reply fills courserTypes. Tapping a category row records its
 * name and id and highlights it. Tapping rl_selecttype then either opens AddNewCourserActivity
 * directly or, for one named category, shows a bottom popup of courserTypes whose pick adds
 * subtype extras.
 */
package com.ralsario.xueyi.activity;

import android.content.Intent;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsario.xueyi.Constants;
import com.ralsario.xueyi.R;
import com.ralsario.xueyi.adapter.ChoseTypeAdapter;
import com.ralsario.xueyi.adapter.ChoseTypeAdapter.TypeIdClickListener;
import com.ralsario.xueyi.adapter.CourserTypeAdapter;
import com.ralsario.xueyi.bean.CourseTypeBean;
import com.ralsario.xueyi.bean.CourserTypeBean;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.ralsario.xueyi.factory.MeFactory;
import com.ralsario.xueyi.factory.TimeFactory;
import com.ralsario.xueyi.handler.CourserTypeHandler;
import com.ralsario.xueyi.handler.CoursercategoryHandler;
import com.ralsario.xueyi.manager.RestManager;
import com.ralsario.xueyi.util.ScreenUtil;
import com.ralsario.xueyi.util.ToastUtil;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;

public class ChoseCourseTypeActivity extends BaseActivity {

	private ListView typeListView;
	private ImageView backButton;

	ChoseTypeAdapter typeAdapter;
	List<CourseTypeBean> categories;
	private long choseId;

	private TextView tipText;
	private RelativeLayout selectTypeLayout;
	String selectedTypeName;
	long selectedTypeId;

	/**
	 * Created lazily in showTypePopup and reset to null after a pick, so the next popup inflates a
	 * fresh view.
	 */
	private PopupWindow popupWindow;// 弹出的按钮pop
	private RelativeLayout popupAnchor;// 显示弹出popupWindow的view
	private View popupView;
	private TextView popupCancelView;
	private ListView popupListView;

	private CourserTypeAdapter popupAdapter;// 商品类目adapter

	public ChoseCourseTypeActivity() {
		this.popupWindow = null;
	}

	/**
	 * Stays null until the type 51 response arrives, so the popup has no data before then.
	 */
	ArrayList<CourserTypeBean> courserTypes;

	@Override
	public void onHttpResponse(HttpResponseEvent httpResponse,
			Object result) {
		// Dismissed for every response, including the second of the two requests started in
		// initData.
		dismissProgressDialog();
		if (httpResponse.requestType == 105) {
			// The type 105 result is a map: "tip" goes to the footer text and "categoryList" to
			// the main list.
			String tip = ((HashMap<String, Object>) result).get("tip")
					.toString();

			categories = (List<CourseTypeBean>) ((HashMap<String, Object>) result)
					.get("categoryList");
			// A null or empty list returns before the adapter and tip are set.
			if (categories == null || categories.size() == 0) {
				return;
			}

			typeAdapter = new ChoseTypeAdapter(this);
			typeAdapter.setCourseTypes(categories);
			// Row taps store the name and id used by onClick and pass the id to the adapter so
			// that row is drawn as selected.
			typeAdapter.setTypeIdClickListener(new TypeIdClickListener() {

				@Override
				public void onTypeIdClick(int position) {
					selectedTypeName = categories.get(position).name;
					selectedTypeId = categories.get(position).id;
					typeAdapter.setSelectedId(categories.get(position).id);
					typeAdapter.notifyDataSetChanged();
				}
			});
			typeListView.setAdapter(typeAdapter);
			tipText.setText(tip);
		}

		else if (httpResponse.requestType == 51) {
			courserTypes = (ArrayList<CourserTypeBean>) result;
		}

	}

	/**
	 * 功能:加载商品的品目
	 */
	public void loadCourserTypes() {
		MeFactory factory = new MeFactory();
		RequestParams params = factory.createParams(this);
		// Headers are built from the factory's stringParams after createParams has run on the same
		// instance.
		Header[] headers = factory.buildHeaders(factory.stringParams);
		RestManager.sendRequest(appContext,
				Constants.productKindsUrl, headers, params,
				new CourserTypeHandler());
	}

	@Override
	public void initView() {
		setContentView(R.layout.activity_chosecursertype);
		ScreenUtil.setStatusBarColor(
				this,
				getResources().getColor(R.color.bg_red));
	}

	@Override
	public void initData() {
		Intent data = getIntent();
		if (data != null && data.getExtras() != null) {
			choseId = data.getExtras().getLong("choseId", 0);
		}
		loadCategories();

		loadCourserTypes();

	}

	@Override
	public void findViews() {
		backButton = (ImageView) findViewById(R.id.iv_back);
		typeListView = (ListView) findViewById(R.id.scrouser_list);
		// The footer is added here, before onHttpResponse sets the adapter, since some Android
		// versions require footers to be added before setAdapter.
		RelativeLayout footerView = (RelativeLayout) View.inflate(this, R.layout.footer_tip_textview, null);
		tipText = (TextView) footerView.findViewById(R.id.tv_tip);
		typeListView.addFooterView(footerView);
		selectTypeLayout = (RelativeLayout) findViewById(R.id.rl_selecttype);
		selectTypeLayout.setOnClickListener(this);
		popupAnchor = (RelativeLayout) findViewById(R.id.rl_title);
		backButton.setOnClickListener(this);
	}

	@Override
	public void loadData() {

	}

	@Override
	public boolean processMessage(Message msg) {
		return false;
	}

	@Override
	public boolean handleMessage(Message msg) {
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.rl_selecttype:
			// With nothing chosen yet, only a toast is shown.
			if (selectedTypeName != null) {
				// Only this category name goes through the subtype popup; any other category opens
				// AddNewCourserActivity at once with just the type id and name.
				if (selectedTypeName.equals("兴趣教育")) {
					// 显示弹框
					showTypePopup(popupAnchor, courserTypes);
				} else {
					Intent intent = new Intent(this, AddNewCourserActivity.class);
					intent.putExtra("productTypeId", selectedTypeId);
					intent.putExtra("productTypeName", selectedTypeName);
					startActivity(intent);
				}
			} else {
				ToastUtil.showToast("请先选择商品类目");
			}
			break;
		case R.id.rl_producttype:
			// The popup opens only when product kinds have loaded and the list is non-empty.
			if (courserTypes != null) {
				if (courserTypes.size() > 0) {
					// 显示弹框
					showTypePopup(popupAnchor, courserTypes);
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 功能：弹出类型选择框
	 * 
	 * @param position
	 * @param types
	 */
	private void showTypePopup(View position,
			final ArrayList<CourserTypeBean> types) {
		// An existing popup's views are reused, but its cancel listener, adapter and item listener
		// are replaced on every call.
		if (popupWindow == null) {
			popupView = getLayoutInflater().inflate(R.layout.popup_view, null);

			// Full-screen and focusable, so it takes touches until it is dismissed.
			popupWindow = new PopupWindow(popupView,
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT, true);
			popupListView = (ListView) popupView.findViewById(R.id.listview);
			popupCancelView = (TextView) popupView
					.findViewById(R.id.cancel_btn);
		}
		// 取消按钮点击事件
		popupCancelView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		// 显示弹框
		popupWindow.showAtLocation(position, Gravity.BOTTOM, 0, 0);

		// 填充数据
		popupAdapter = new CourserTypeAdapter(this);
		popupListView.setAdapter(popupAdapter);
		popupAdapter.setItems(types);
		popupAdapter.notifyDataSetChanged();
		// 点击事件
		popupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The main category extras are sent together with the picked subtype's id and name
				// under the "_Tiyan" keys.
				Intent intent = new Intent(ChoseCourseTypeActivity.this,
						AddNewCourserActivity.class);
				intent.putExtra("productTypeId", selectedTypeId);
				intent.putExtra("productTypeName", selectedTypeName);
				intent.putExtra("productTypeId_Tiyan", types.get(arg2).id);
				intent.putExtra("productTypeName_Tiyan", types.get(arg2).name);
				if (popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
				// Clearing the reference makes the next showTypePopup call build a new window.
				popupWindow = null;
				startActivity(intent);
			}
		});
	}

	private void loadCategories() {
		// Shows the blocking dialog; onHttpResponse calls dismissProgressDialog when any response
		// arrives.
		showBlockingLoadingDialog();
		TimeFactory factory = new TimeFactory();
		Header[] headers = factory.buildHeaders(null);
		RestManager.sendRequest(appContext,
				Constants.categoryListUrl, headers, null,
				new CoursercategoryHandler());
	}

}
