/*
 * Runs a form for creating or editing a course listing. It loads field labels, limits and any
 * existing values from the server, lets the user fill in the title, subject, introduction,
 * schedule, photos, prices and address, and sends them back. initData chooses the request by
 * whether a non-zero productId extra arrived, and onHttpResponse routes each reply by requestType
 * into fillCourseDetail and the views. Sub-screens for address, introduction, schedule and photos
 * return through onActivityResult under request codes 100, 200, 300 and 400. An MD5 of the visible
 * inputs, taken once loading is done (originalHash), is compared on back and on save to decide
 * whether to warn or to skip the request.
 */
package com.ralsario.xueyi.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsario.xueyi.Constants;
import com.ralsario.xueyi.DJApplication;
import com.ralsario.xueyi.R;
import com.ralsario.xueyi.adapter.SelectPhotoAdapter;
import com.ralsario.xueyi.bean.AddressBean;
import com.ralsario.xueyi.bean.AlbumBean;
import com.ralsario.xueyi.bean.CourseDetailBean;
import com.ralsario.xueyi.bean.ListGridNavigationBean;
import com.ralsario.xueyi.bean.ScheduleTimeBean;
import com.ralsario.xueyi.bean.ServiceListBean;
import com.ralsario.xueyi.bean.ServiceTypValBean;
import com.ralsario.xueyi.bean.TypeAndPriceBean;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.ralsario.xueyi.factory.CourserFactory;
import com.ralsario.xueyi.handler.AddNewCourseHandler;
import com.ralsario.xueyi.handler.CommitCourseHandler;
import com.ralsario.xueyi.handler.EditCourseHandler;
import com.ralsario.xueyi.handler.ServiceListHandler;
import com.ralsario.xueyi.manager.RestManager;
import com.ralsario.xueyi.util.DJShareFileUtil;
import com.ralsario.xueyi.util.Md5Util;
import com.ralsario.xueyi.util.PublicWay;
import com.ralsario.xueyi.util.ScreenUtil;
import com.ralsario.xueyi.util.ToastUtil;
import com.ralsario.xueyi.view.ListGridNavigationView;
import com.ralsario.xueyi.view.ListGridNavigationView.ListGridDataChangeListener;
import com.ralsario.xueyi.view.MyAlertDialog;
import com.ralsario.xueyi.view.TitleView;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.dortefen.photolib.util.ImageItem;

/**
 * 添加新课程界面
 * 
 */
public class AddNewCourserActivity extends BaseActivity implements
		SelectPhotoAdapter.ConvertviewClickListener,
		ListGridDataChangeListener {

	/**
	 * Decoded from a drawable in initView and held statically, so all instances share whichever
	 * bitmap was decoded last.
	 */
	public static Bitmap placeholderBitmap;

	private TitleView titleView;
	private ImageView rightIcon;
	private RelativeLayout navigationToggleLayout; // 教授科目
	private View inflatedView;
	private LinearLayout contentLayout;
	private TextView categoryText;// 教授科目文本
	private EditText titleEdit; // 课程标题
	private TextView introduceView; // 课程介绍

	private ImageView offlinePriceToggle; // 线下教学服务开关
	private ImageView onlinePriceToggle; // 线上教学开关
	private RelativeLayout offlinePriceLayout;
	private RelativeLayout onlinePriceLayout;
	private EditText offlinePriceEdit; // 线下课时费
	private EditText onlinePriceEdit; // 线上课时费
	private TextView unitLabel; // 课时数/总课时数，名字不一样
	private TextView addressLabel; // 上课地点
	private TextView addressView; // 地点
	private EditText unitCountEdit; // 课时数
	private TextView photoTitleView; 
	private TextView uploadPhotoHint;
	
	private RelativeLayout scheduleLayout; // 可授课时间
	private TextView scheduleText;
	private RelativeLayout photoLayout; // 课程照片

	private PopupWindow popupWindow = null;
	private LinearLayout popupContainer;
	// 课程照片数量
	private int albumCount = 0;

	/* 没有写入的变量，由服务器拿到JSON再填充 */
	private TextView infoTitleView; // 课程信息
	private TextView productTitleView; // 课程名称
	private TextView teachServiceView; // 教授科目
	private TextView introduceTitleView; // 课程介绍
	private TextView serviceTitleView; // 教学服务
	private TextView offlineUnitView; // 线下课时费的单位label
	private TextView onlineUnitView;
	private TextView serviceTipView; // 教学服务 tip
	private TextView firstServiceTypeView;
	private TextView secondServiceTypeView;
	TextView titleCounter;
	private TextView scheduleTitleView; // 课程时间
	private TextView coverStatusView;
	private TextView tipView;

	// 标题字数的最大值和最小值,由服务器返回的数据更新
	int titleMaxCount = 20;
	/**
	 * These limits keep their defaults until fillCourseDetail overwrites them from a server reply;
	 * validateInput, the title counter and the hint read whatever values are current.
	 */
	private int titleMinCount = 4;

	// 课程介绍的最大值和最小值,由服务器返回的数据更新
	private int introduceMaxCount = 500;
	private int introduceMinCount = 25;

	// 课时数的值的最大值和最小值
	private int unitMaxCount = 99;
	private int unitMinCount = 1;

	// 总课时数值的最大值和最小值，由服务器返回的数据更新
	private int totalUnitMaxCount = 99;
	private int totalUnitMinCount = 1;

	// 课程照片的最大张数
	private int photoMaxCount = 4;

	// 保存按钮
	private RelativeLayout saveLayout;
	// 服务价格
	public ArrayList<TypeAndPriceBean> typeAndPrices = new ArrayList<TypeAndPriceBean>();

	private RelativeLayout addressLayout;// 从地址点击进去的
	/**
	 * Replaced by the server's address on load and by the picker result (request 100). Its
	 * detailAddress is rebuilt as street plus doorplate before display, and its ids and names go
	 * into the save request.
	 */
	private AddressBean address = new AddressBean();
	private RelativeLayout introduceLayout;// 从介绍点击进去的

	private String introduceTip;
	private String coverPhotoTip;
	private String coverSize;
	private String coverUrl;
	private String photoTip;

	/**
	 * Passed to the schedule screen as its starting state and replaced by the bean that screen
	 * returns; the list actually validated and submitted is scheduleMaps.
	 */
	private ScheduleTimeBean schedule;
	private List<Map<String, String>> scheduleTimeList = new ArrayList<Map<String, String>>();

	private DJApplication app;

	// 当前课程ID
	private long productId;
	// 课程种类，1为体验课
	private int trialTypeId;
	// 当前服务类型名字
	private String trialTypeName;
	// 课程类型id
	private long serviceId;

	private LinearLayout navigationContainer; // listgrid导航的容器

	private ListGridNavigationView navigationView; // ListGridView控件

	/**
	 * Top-level subjects built from the service list reply; navigationChildren maps each top-level
	 * id to its second-level entries, and the picker is rebuilt from both each time it opens.
	 */
	private List<ListGridNavigationBean> navigationItems;

	private HashMap<Integer, List<ListGridNavigationBean>> navigationChildren;

	/**
	 * Stored on a first-level pick and used as the prefix of the second-level name, giving text
	 * such as "A>B" in categoryText.
	 */
	private String selectedCategoryName; // ListGridView，一级分类点击后的名字
	private String token;

	/**
	 * Trimmed title captured by readInputs; saveCourse refreshes it right before submitting.
	 */
	private String titleText;

	/**
	 * Trimmed introduction; also set from the introduction screen's result and handed back to that
	 * screen as its starting text.
	 */
	private String introduceText;

	// 相册列表
	ArrayList<ImageItem> photoItems = new ArrayList<ImageItem>();

	/**
	 * Filled from the server on load, then cleared and rebuilt in saveCourse from the visible,
	 * non-empty price fields, with type 2 for offline and type 1 for online.
	 */
	public ArrayList<ServiceTypValBean> serviceTypeValues = new ArrayList<ServiceTypValBean>();// 计价方式列表

	// 课程类型 id
	private int productTypeId;
	// 课程类型名字
	private String productTypeName;
	
	/**
	 * Each map holds "week" and "time" keys. Validation needs at least one entry, and both the
	 * content hash and the save request use its Gson JSON form.
	 */
	List<Map<String, Object>> scheduleMaps = new ArrayList<Map<String, Object>>();
	// gson json解析类
	Gson gson = new Gson();
	// 课程照片url集合
	ArrayList<String> photoUrls;
	
	/**
	 * Read from shared preferences in initData; 1 makes the form editable and any other value
	 * locks it.
	 */
	private int courseOwnerType;
	
	private String approvalStatusDesc;
	private int approvalStatus;
	private TextView approvalStatusView;
	private String originalHash = ""; // 进入时画面上商品信息的哈希值（用于确定是否作了编辑）
	

	/**
	 * Dispatches every click registered in findViews and the title bar by view id; the request
	 * codes passed to startActivityForResult must match the cases in onActivityResult.
	 */
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.course_save_relativeLayout:// 保存
			saveCourse();
			break;
		case R.id.addnewCourser_address_relativeLayout:// 上课地址
			intent = new Intent(this, CourserAddresListActivity.class);
			intent.putExtra("addressBean", address);
			startActivityForResult(intent, 100);
			break;
		case R.id.text_addnewcourse_howtoclasshintview:// 上课方式小贴士
			startActivity(new Intent(AddNewCourserActivity.this, WebViewActivity.class).putExtra(WebViewActivity.TITLE_KEY, "小贴士").
					putExtra(WebViewActivity.URL_KEY, Constants.classTipsUrl));
			break;
		case R.id.rl_addnewcourse_teachservice:// listgrid导航按钮
			// Switches between the form and the subject picker. The picker view is built afresh
			// from navigationItems on every opening and thrown away on close.
			if (navigationContainer.getVisibility() == View.VISIBLE) {
				navigationContainer.setVisibility(View.GONE);
				contentLayout.setVisibility(View.VISIBLE);
				navigationContainer.removeAllViews();
				navigationView = null;
			} else {
				contentLayout.setVisibility(View.GONE);
				navigationContainer.setVisibility(View.VISIBLE);
				navigationView = new ListGridNavigationView(
						AddNewCourserActivity.this, navigationItems,
						navigationChildren);
				navigationContainer.addView(navigationView);
				navigationView.setListGridDataChangeListener(this);
			}
			break;
		case R.id.addCourse_introduce_realtivelayout:// 课程介绍
			intent = new Intent(this, CourserIntroduceActivity.class);
			intent.putExtra("courserIntroduce", introduceText);
			intent.putExtra("courserintroducetip", introduceTip);
			intent.putExtra("introducemaxcount", introduceMaxCount);
			intent.putExtra("introducemincount", introduceMinCount);
			startActivityForResult(intent, 200);
			break;
		case R.id.addCourse_scheduleTime:// 可授课时间
			intent = new Intent(this, CourserTimeManagerActivity.class);
			intent.putExtra("schedule", schedule);
			startActivityForResult(intent, 300);
			break;
		case R.id.addCourse_photo_realtivelayout:
			intent = new Intent(this, CourserPhotoManagerActivity.class);
			Bundle bundle = new Bundle();
			// The photo list travels in its own Bundle as a Serializable, which is merged into the
			// intent's extras just before launch.
			bundle.putSerializable("photo_list",photoItems);
			intent.putExtra("maxCount", photoMaxCount);
			intent.putExtra("list_photo_tip",  photoTip);
			intent.putExtra("cover_photo_url", coverUrl);
			intent.putExtra("cover_photo_tip", coverPhotoTip);
			intent.putExtra("Cover_size", coverSize);
			intent.putExtra("titleStr", "上传课程照片");
			intent.putExtra("tipsPhotos", "课程照片");
			intent.putExtra("tipsCover", "课程封面");
			intent.putExtras(bundle);// 传对象
			startActivityForResult(intent, 400);
			break;
		case R.id.addCourse_offlineCost_relativelayout:// 线下
			// The toggle's tag holds its state: "TAG" means on and null means off. The reference
			// comparison matches because the same interned literal is stored in the else branch.
			if (offlinePriceToggle.getTag() == "TAG") {
				offlinePriceToggle
						.setImageResource(R.drawable.course_state_off);
				offlinePriceToggle.setTag(null);
				// Turning a price off clears its text, so saveCourse leaves that mode out and
				// validateInput sees it as unset.
				offlinePriceEdit.setText("");
				offlineUnitView.setVisibility(View.GONE);
				offlinePriceEdit.setVisibility(View.GONE);
			} else {
				offlinePriceToggle.setImageResource(R.drawable.course_state_on);
				offlinePriceToggle.setTag("TAG");
				offlineUnitView.setVisibility(View.VISIBLE);
				offlinePriceEdit.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.addCourse_onlineCost_relativelayout:// 线上
			// The address row ends up visible whichever way the online toggle is switched.
			if (onlinePriceToggle.getTag() == "TAG") {
				onlinePriceToggle.setImageResource(R.drawable.course_state_off);
				onlinePriceToggle.setTag(null);
				onlinePriceEdit.setText("");
				onlineUnitView.setVisibility(View.GONE);
				onlinePriceEdit.setVisibility(View.GONE);
				addressLabel.setVisibility(View.VISIBLE);
				addressLayout.setVisibility(View.VISIBLE);
			} else {
				onlinePriceToggle.setImageResource(R.drawable.course_state_on);
				onlinePriceToggle.setTag("TAG");
				onlineUnitView.setVisibility(View.VISIBLE);
				onlinePriceEdit.setVisibility(View.VISIBLE);
				addressLabel.setVisibility(View.VISIBLE);
				addressLayout.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.leftButton:
		case R.id.addNewCourse_back_iv:
			// Leaves directly when the content hash still equals the one taken after loading; any
			// difference asks for confirmation first.
			if (originalHash.equals(computeContentHash())) {
				handleBackPress();
			} else {
				showDiscardDialog();
			}
			
			break;
		default:
			break;
		}

	}

	@Override
	public boolean handleMessage(Message arg0) {
		return false;
	}

	@Override
	public void initView() {
		setContentView(R.layout.add_course_activity_layout);
		placeholderBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.changyongketheng_dingdan_yulan_icon);
		PublicWay.getInstance().pushActivity(this);
		inflatedView = getLayoutInflater().inflate(
				R.layout.add_new_course_activity_layout, null);
		navigationContainer = (LinearLayout) findViewById(R.id.listGridNavigationContainer);
		contentLayout = (LinearLayout) findViewById(R.id.contentLayout);

		ScreenUtil.setStatusBarColor(this, getResources().getColor(R.color.detail_page_top_blue));
	}

	@Override
	public void initData() {
		
		// 1 is also the fallback when nothing is stored, so the form is editable unless another
		// value was saved.
		courseOwnerType = DJShareFileUtil.getInstance().getInt(Constants.productUpdateKey, 1);
		
		// 获取token
		token = DJShareFileUtil.getInstance().getString(Constants.userIdKey, "");
		
		if (getIntent().hasExtra("productTypeId")) {
			// The id arrives as a long extra and is narrowed to int.
			productTypeId = (int) getIntent().getLongExtra("productTypeId", 0);
		}
		if (getIntent().hasExtra("productTypeName")) {
			productTypeName = getIntent().getStringExtra("productTypeName");
		}
		if (getIntent().hasExtra("productTypeId_Tiyan")) {
			trialTypeId = getIntent().getIntExtra("productTypeId_Tiyan", 0);
		}
		if (getIntent().hasExtra("productTypeName_Tiyan")) {
			trialTypeName = getIntent().getStringExtra("productTypeName_Tiyan");
		}
		// 获得上一个界面传过来的productId，用于判断当前是编辑界面还是添加界面
		if (getIntent().hasExtra("productId")) {
			productId = getIntent().getLongExtra("productId", 0);
		}
		// Normalizes the name used in the "添加" title: an empty name becomes "商品", the two known
		// course names are shortened, and any other name passes through unchanged.
		if (trialTypeName != null) {
			if (trialTypeName.equals("")) {
				trialTypeName = "商品";
			} else {
				if(trialTypeName.equals("常规课程")){
					trialTypeName = "新课程";
				}
				if(trialTypeName.equals("体验课程")){
					trialTypeName = "体验课";
				}
			}
		}
		// 获得productId之后，向服务器请求数据
		if (productId != 0) {
			
			// A non-zero productId means an existing course, so its full details are fetched;
			// otherwise only the add template for the trial type is requested.
			if (trialTypeId == 1) {
				titleView.setTitle("编辑体验课");
			} else {
				titleView.setTitle("编辑课程");
			}
			
			requestEditCourse(productId, trialTypeId);
		} else {
			titleView.setTitle("添加" + trialTypeName);
			requestAddCourse(trialTypeId);
		}

		// 可编辑时请求服务列表，否则只展示
		if (courseOwnerType == 1) {
			
			// Only the editable path shows the blocking dialog; each reply branch in
			// onHttpResponse calls dismissProgressDialog.
			showBlockingLoadingDialog();
			
			requestServiceList();
		} else {
			
			titleView.setTitle("我的商品");
			
			// Read-only mode hides the title icon and the save button and disables the inputs and
			// the rows that open sub-screens; the schedule row keeps its listener and stays
			// enabled.
			rightIcon.setVisibility(View.GONE);
			
			navigationToggleLayout.setEnabled(false);
			titleEdit.setEnabled(false);
			
			introduceView.setEnabled(false);
			offlinePriceLayout.setEnabled(false);
			onlinePriceLayout.setEnabled(false);
			offlinePriceEdit.setEnabled(false);
			onlinePriceEdit.setEnabled(false);
			addressLayout.setEnabled(false);
			unitCountEdit.setEnabled(false);
			saveLayout.setEnabled(false);
			saveLayout.setVisibility(View.GONE);
			
			introduceLayout.setEnabled(false);
			
			photoLayout.setEnabled(false);
		}
		
	}

	@SuppressLint("CutPasteId")
	@Override
	public void findViews() {
		app = DJApplication.getInstance();

		titleView = (TitleView) findViewById(R.id.addCourse_titleView);
		// 开启页面 设置title
		titleView.setLeftBtnClick(this);
		titleView.setRightTextClick(this);
		
		approvalStatusView = (TextView) findViewById(R.id.approval_status_textView);

		rightIcon = (ImageView) findViewById(R.id.btnRightIcon);
		// find listGrid导航
		navigationToggleLayout = (RelativeLayout) findViewById(R.id.rl_addnewcourse_teachservice);
		// 保存按钮
		saveLayout = (RelativeLayout) findViewById(R.id.course_save_relativeLayout);
		categoryText = (TextView) findViewById(R.id.tv_add_new_course_id);

		titleEdit = (EditText) findViewById(R.id.addCourse_editTextTitle);
		titleEdit.setOnClickListener(this);
		titleCounter = (TextView) findViewById(R.id.count_tv);
		photoTitleView = (TextView) findViewById(R.id.product_photo_textView);

		// Redraws the "n/max" counter on every edit and reads titleMaxCount each time, so the
		// counter follows limits loaded later from the server.
		titleEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				titleCounter.setText(arg0.length() + "/" + titleMaxCount);
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});

		introduceView = (TextView) findViewById(R.id.addCourse_courseIntroduceStateView);
		introduceView.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});
		
		offlinePriceToggle = (ImageView) findViewById(R.id.addCourse_offlineCostStateImageView);
		onlinePriceToggle = (ImageView) findViewById(R.id.addCourse_onlineCostStateImageView);
		offlinePriceLayout = (RelativeLayout) findViewById(R.id.addCourse_offlineCost_relativelayout);
		onlinePriceLayout = (RelativeLayout) findViewById(R.id.addCourse_onlineCost_relativelayout);
		offlinePriceEdit = (EditText) findViewById(R.id.addCourse_offlinePriceLableTv);
		onlinePriceEdit = (EditText) findViewById(R.id.addCourse_onlinePriceLableTv);
		// Both price fields are limited to two decimal places, and a lone dot becomes "0.".
		addDecimalLimitWatcher(offlinePriceEdit);
		addDecimalLimitWatcher(onlinePriceEdit);


		
		infoTitleView = (TextView) findViewById(R.id.addCourse_InformationTitle);
		productTitleView = (TextView) findViewById(R.id.addCourse_productNameTitle);
		teachServiceView = (TextView) findViewById(R.id.tv_listgridnavigation_teachservice);
		introduceTitleView = (TextView) findViewById(R.id.addCourse_introduceTitle);
		serviceTitleView = (TextView) findViewById(R.id.addCourse_teachServiceTitle);
		offlineUnitView = (TextView) findViewById(R.id.addCourse_offlineCostTitleTv);
		onlineUnitView = (TextView) findViewById(R.id.addCourse_onlineCostTitleTv);
		serviceTipView = (TextView) findViewById(R.id.service_tip_1);
		firstServiceTypeView = (TextView) findViewById(R.id.first_service_type);
		secondServiceTypeView = (TextView) findViewById(R.id.second_service_type);

		
		addressLayout = (RelativeLayout) findViewById(R.id.addnewCourser_address_relativeLayout);
		photoLayout = (RelativeLayout) findViewById(R.id.addCourse_photo_realtivelayout);
		tipView = (TextView) findViewById(R.id.addCourse_tipTextView);

		unitCountEdit = (EditText) findViewById(R.id.addCourse_classTimeView);
		addressView = (TextView) findViewById(R.id.addCourse_address_courseIntroduceStateView);
		unitLabel = (TextView) findViewById(R.id.addCourse_classTimeTitle);
		addressLabel = (TextView) findViewById(R.id.addCourse_addressTitle);

		introduceLayout = (RelativeLayout) findViewById(R.id.addCourse_introduce_realtivelayout);

		scheduleLayout = (RelativeLayout) findViewById(R.id.addCourse_scheduleTime);
		scheduleLayout.setOnClickListener(this);
		scheduleTitleView = (TextView) findViewById(R.id.addCourse_scheduleTimeTitle);
		uploadPhotoHint = (TextView) findViewById(R.id.addCourse_upLoadTipTitle);
		
		scheduleText = (TextView) findViewById(R.id.addCourse_scheduleStatusView);
		
		coverStatusView = (TextView) findViewById(R.id.addCourse_photoStatusView);

		photoLayout.setOnClickListener(this);
		introduceLayout.setOnClickListener(this);
		addressLayout.setOnClickListener(this);
		secondServiceTypeView.setOnClickListener(this);
		firstServiceTypeView.setOnClickListener(this);

		navigationToggleLayout.setOnClickListener(this);

		saveLayout.setOnClickListener(this);

		offlinePriceLayout.setOnClickListener(this);
		onlinePriceLayout.setOnClickListener(this);

		initPopupWindow();
	}

	private void initPopupWindow()
	{
		popupWindow = new PopupWindow(this);

		View layout = getLayoutInflater().inflate(R.layout.photo_popup, null);

		popupContainer = (LinearLayout) layout.findViewById(R.id.photo_popup_container);
		popupWindow.setWidth(LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
		// An empty BitmapDrawable background, together with focusable and outside-touchable, lets
		// a touch outside the popup close it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setContentView(layout);
	}

	@Override
	public void loadData() {
	}

	@Override
	public boolean processMessage(Message msg) {
		return false;
	}

	/**
	 * Each reply is handled by its numeric requestType; only the branches shown here react, and
	 * any other type is ignored.
	 */
	@Override
	public void onHttpResponse(HttpResponseEvent event, Object result) {
		
		// This branch fills only the server's labels, limits, photos and address, and does not set
		// the title, subject or prices. The baseline hash is taken right after filling.
		if (event.requestType == 37) {
			// CourseDetailBean保存了请求过来的字段
			CourseDetailBean cdBean = (CourseDetailBean) result;
			schedule = cdBean.schedule;
			address = cdBean.address;
			
			// fillCourseDetail replaces this hint with cdBean.titleTip right away.
			titleEdit.setHint("限" + titleMinCount + "~" + titleMaxCount + "字，好的标题会更吸引学生");
			fillCourseDetail(cdBean);
			// 保存当前编辑的值到变量上
			readInputs();
			originalHash = computeContentHash();

			dismissProgressDialog();

		} else if (event.requestType == 38) {
			// This branch fills the form with an existing course's values as well as its labels
			// and limits.
			CourseDetailBean detailBean = (CourseDetailBean) result;
			
			// 获取状态
			approvalStatusDesc = detailBean.approvalStatusDesc;
			approvalStatus = detailBean.approvalStatus;
			
			// 状态为1，或为3且有说明时，显示审核状态
			if (approvalStatus == 1 || (approvalStatus == 3 && !TextUtils.isEmpty(approvalStatusDesc))) {
				approvalStatusView.setText(approvalStatusDesc);
				approvalStatusView.setVisibility(View.VISIBLE);
			} else {
				approvalStatusView.setVisibility(View.GONE);
			}

			schedule = detailBean.schedule;
			String timeStr = "";
			// Only entries of type 1 are kept. Each becomes a week/time map appended to
			// scheduleMaps and is added to the summary as week followed by time and ", ", so two
			// entries give "w1t1, w2t2, ".
			for (int i = 0; i < schedule.scheduleVal.size(); i++) {
				// 根据type判断哪个为数据源，1为数据源
				if(schedule.scheduleVal.get(i).type == 1) {
					Map<String, Object> scheduleMap = new HashMap<String, Object>();
					scheduleMap.put("week", schedule.scheduleVal.get(i).week);
					scheduleMap.put("time", schedule.scheduleVal.get(i).time);
					scheduleMaps.add(scheduleMap);
					timeStr = timeStr + schedule.scheduleVal.get(i).week+ schedule.scheduleVal.get(i).time + ", ";
				}
			}

			if (!TextUtils.isEmpty(timeStr)) {
				scheduleText.setText(timeStr);
			}
			// 获取课程类型id
			serviceId = detailBean.serviceId;
			// 获取计价方式类型
			serviceTypeValues = detailBean.serviceTypeVal;

			titleEdit.setText(detailBean.title);
			
			fillCourseDetail(detailBean);

			categoryText.setText(detailBean.teachServiceDesc);
			introduceView.setText(detailBean.introduce);

			// An entry of service type 2 switches the offline price on with its value; any other
			// type is treated as online, which also reveals the address row.
			for (int i = 0; i < detailBean.serviceTypeVal.size(); i++) {
				if (detailBean.serviceTypeVal.get(i).serviceType == 2 && !TextUtils.isEmpty(String.valueOf(detailBean.serviceTypeVal.get(i).parPrice))) {

					offlinePriceToggle
							.setImageResource(R.drawable.course_state_on);
					offlinePriceToggle.setTag("TAG");
					offlinePriceEdit.setVisibility(View.VISIBLE);
					offlineUnitView.setVisibility(View.VISIBLE);
					offlinePriceEdit.setText(""
							+ detailBean.serviceTypeVal.get(i).parPrice);
				} else {
					
					addressLabel
					.setVisibility(View.VISIBLE);
					addressLayout.setVisibility(View.VISIBLE);
					
					onlinePriceToggle.setImageResource(R.drawable.course_state_on);
					onlinePriceToggle.setTag("TAG");
					onlineUnitView.setVisibility(View.VISIBLE);
					onlinePriceEdit.setVisibility(View.VISIBLE);
					
					onlinePriceEdit.setText(""
							+ detailBean.serviceTypeVal.get(i).parPrice);
				}
			}

			address = detailBean.address;

			// The baseline is taken after the fields, schedule and photos are filled, so pressing
			// back at once compares equal and no dialog appears.
			originalHash = computeContentHash();
			// 保存当前编辑的值到变量上
			readInputs();
			dismissProgressDialog();
		} else if (event.requestType == 39) { // 服务列表
			// Flattens the two-level service list: each top-level entry becomes a navigation item,
			// and its nested serviceList becomes the child list stored under the top-level id. A
			// repeated id replaces the earlier child list.
			navigationItems = new ArrayList<ListGridNavigationBean>();
			navigationChildren = new HashMap<Integer, List<ListGridNavigationBean>>();
			ArrayList<ServiceListBean> list = (ArrayList<ServiceListBean>) result;
			for (int i = 0; i < list.size(); i++) {
				ListGridNavigationBean item1 = new ListGridNavigationBean();
				item1.setId((list.get(i)).id);
				item1.setName((list.get(i)).name);
				navigationItems.add(item1);
				ArrayList<ServiceListBean> innerList = (ArrayList<ServiceListBean>) (list.get(i)).serviceList;
				List<ListGridNavigationBean> subItems = new ArrayList<ListGridNavigationBean>();
				for (int j = 0; j < innerList.size(); j++) {
					ListGridNavigationBean item2 = new ListGridNavigationBean();
					item2.setId(innerList.get(j).id);
					item2.setName(innerList.get(j).name);
					subItems.add(item2);
				}
				// 第一级key
				navigationChildren.put((list.get(i)).id, subItems);
			}
			dismissProgressDialog();
		} else if (event.requestType == 25) { // 保存课程
			ToastUtil.showToast("保存成功");
			// 跳到课程管理界面
			Intent intent = new Intent(this, CourserManagerActivity.class)
					.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			dismissProgressDialog();
		}
	}

	/**
	 * Copies limits, labels and tips from a reply into fields and views and works out the cover
	 * status. It uses the address field as it stands when called, so callers that set address
	 * first get that address shown.
	 */
	private void fillCourseDetail(CourseDetailBean cdBean)
	{
		titleMaxCount = cdBean.titleMaxCount;
		titleMinCount = cdBean.titleMinCount;
		introduceMinCount = cdBean.introduceMinCount;
		introduceMaxCount = cdBean.introductMaxCount;
		unitMaxCount = cdBean.unitLimitMaxCount;
		unitMinCount = cdBean.unitLimitMinCount;
		totalUnitMinCount = cdBean.totalUnitMinCount;
		totalUnitMaxCount = cdBean.totalUnitMaxCount;

		photoTip = cdBean.photoTip;
		photoMaxCount = cdBean.photoMaxCount;
		coverSize = cdBean.coverSize;
		
		// Replaces any earlier input filters so the title cannot exceed the server's maximum
		// length.
		titleEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(titleMaxCount)});
		titleEdit.setHint(cdBean.titleTip);
		
		infoTitleView.setText(cdBean.productInfoTitle);
		productTitleView.setText(cdBean.productTitle);
		teachServiceView.setText(cdBean.teachService);
		introduceTitleView.setText(cdBean.productIntroduceTitle);
		serviceTitleView.setText(cdBean.productServiceTitle);

		// serviceTypeList must hold at least two entries; index 0 names the first service type and
		// index 1 the second.
		secondServiceTypeView.setText(cdBean.serviceTypeList.get(1).name);
		firstServiceTypeView.setText(cdBean.serviceTypeList.get(0).name);
		serviceTipView.setText(cdBean.serviceTip);
		offlineUnitView
				.setText(cdBean.productPriceUnit);
		onlineUnitView.setText(cdBean.productPriceUnit);

		photoMaxCount = cdBean.photoMaxCount;

		tipView.setText(cdBean.tip);
		
		introduceTip = cdBean.introduceTip;
		scheduleTitleView.setText(cdBean.productScheduleTitle);
		photoTitleView.setText(cdBean.productPhotoTitle);
		
		
		coverUrl = cdBean.productCover;
		coverPhotoTip = cdBean.coverPhotoTip;
		uploadPhotoHint.setText(cdBean.uploadPhotoTip);
		uploadPhotoHint.setHint(cdBean.uploadPhotoTip);
		
		//地址先设置上，后面请求结果覆盖
		if (address != null) {
			address.detailAddress = address.street + address.doorplate;
			addressView.setText(address.street + address.doorplate);
		}

		// 根据返回的albums设置列表
		if (cdBean.albums != null) {
			// Album urls are appended to photoItems, not swapped in for the list already there.
			for (AlbumBean albumBean : cdBean.albums) {
				ImageItem ii = new ImageItem();
				ii.setUrl(albumBean.imageUrl);
				photoItems.add(ii);
			}
		}

		// Trial courses (type 1) use the same edit for the total unit count, with its own label;
		// other courses show the per-class unit limit. A value of 0 leaves the field empty.
		if (trialTypeId == 1) {// 体验课
			unitLabel.setText(cdBean.totalUnitTitle);
			if (cdBean.totalUnit != 0) {
				unitCountEdit.setText("" + cdBean.totalUnit);
			}
		} else {
			if (cdBean.unitLimit != 0) {
				unitCountEdit.setText("" + cdBean.unitLimit);
			}
			unitLabel.setText(cdBean.unitLimitTitle);
		}
		addressLabel.setText(cdBean.productAddressTitle);

		// 根据productCover，以及albums返回不同状态
		if (cdBean.albums != null) {
			albumCount = cdBean.albums.size();
		} else {
			albumCount = 0;

		}

		// The status reads "已上传" only when a cover url exists and at least one album image exists.
		// photoUrls is filled whenever albums are non-empty, even without a cover.
		if (cdBean.productCover == null || cdBean.productCover.equals("")) {
			coverStatusView.setText("未上传");
			coverStatusView.setTextColor(getResources().getColor(R.color.dark_grey_text));
			if (albumCount > 0) {

				photoUrls = new ArrayList<String>();
				for (AlbumBean albumBean : cdBean.albums) {
					photoUrls.add(albumBean.imageUrl);
				}
			}
		} else {
			if (albumCount > 0) {
				coverStatusView.setText("已上传");
				coverStatusView.setTextColor(getResources().getColor(R.color.app_detail_price_color));
				photoUrls = new ArrayList<String>();
				for (AlbumBean albumBean : cdBean.albums) {
					photoUrls.add(albumBean.imageUrl);
				}
			} else {
				coverStatusView.setText("未上传");
				coverStatusView.setTextColor(getResources().getColor(R.color.dark_grey_text));
			}
		}
		if(cdBean.address != null){
			addressView.setText(cdBean.address.detailAddress);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	/* 返回从NavigationView拿到的id和name */
	@Override
	public void onFirstLevelSelected(ListGridNavigationBean item) {
		selectedCategoryName = item.getName();
	}

	/**
	 * Finishing a second-level pick shows "first>second", closes the picker, moves focus to the
	 * title and stores the chosen id as serviceId for saving.
	 */
	@Override
	public void onSecondLevelSelected(ListGridNavigationBean item) {
		categoryText.setText(selectedCategoryName + ">" + item.getName());
		navigationContainer.setVisibility(View.GONE);
		contentLayout.setVisibility(View.VISIBLE);
		titleEdit.setFocusable(true);
		titleEdit.requestFocus();
		navigationContainer.removeAllViews();
		navigationView = null;

		serviceId = item.getId();

	}

	/* 读取当前页面的标题和介绍 */
	private void readInputs() {
		titleText = titleEdit.getText().toString().trim();
		introduceText = introduceView.getText().toString().trim();
	}

	/**
	 * 提交保存课程的请求
	 */
	public void commitCourse(String token, long productId, long serviceId,
			String title, String introdue, ArrayList<String> photos,
			String coverUrl, ArrayList<ServiceTypValBean> servicePrices,
			int productKindCode, int unitLimit, int totalUnitLimit,
			long provinceId, long cityId, String cityName,
			String street, String doorplate, String agendas) {
		// Builds the save parameters through CourserFactory and posts them to the update endpoint.
		// Unlike the fetch requests, the headers are built without factory.stringParams.
		CourserFactory factory = new CourserFactory();
		RequestParams params = factory.productSaveParams(token, productId,
				serviceId, title, introdue, photos, coverUrl, servicePrices,
				productKindCode, unitLimit, totalUnitLimit, provinceId, cityId,
				cityName, street, doorplate, agendas);
		Header[] headers = factory.buildHeaders(null);
		RestManager.sendRequest(appContext, Constants.updateProductUrl, headers,
				params, new CommitCourseHandler());
	}

	/* resultCode为-1，说明是选完了 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// -1 is Activity.RESULT_OK; a sub-screen closed any other way changes nothing.
		if (resultCode == -1) { // 点完成
			switch (requestCode) {
			case 200:
				if (data != null) {
					introduceText = data.getStringExtra("courserIntroduce");
					introduceView.setText(introduceText);
				}
				break;
			case 100:
				if (data != null) {
					// A null address from the picker replaces the field without updating the shown
					// text.
					address = (AddressBean) data.getSerializableExtra("addressBean");
					if (address != null) {
						address.detailAddress = address.street + address.doorplate;
						addressView.setText(address.street + address.doorplate);
					}
				}
				break;
			case 300:
				if (data != null) {
					
					// The schedule screen returns its list of maps as the first element of the
					// "alistTime" array. That list replaces scheduleMaps entirely, and the summary
					// is rebuilt from it, which clears the text when the list is empty.
					scheduleMaps = (List) data.getParcelableArrayListExtra("alistTime").get(0);
					
					schedule = (ScheduleTimeBean) data.getSerializableExtra("schedule");
					
					String timeStr = "";
					for (int i = 0; i < scheduleMaps.size(); i++) {
						timeStr = timeStr + scheduleMaps.get(i).get("week") + scheduleMaps.get(i).get("time") + ", ";
					}

						scheduleText.setText(timeStr);
				}
				break;
			case 400:// 课程照片
				if (data != null) {
					// 返回的封面url
					if (data.hasExtra("Cover_url")) {
						// A returned cover url becomes coverUrl and marks the cover uploaded;
						// otherwise only the status text changes and coverUrl keeps its earlier
						// value.
						if (data.getStringExtra("Cover_url") != null && data.getStringExtra("Cover_url") != "") {
							coverUrl = data.getStringExtra("Cover_url");
							coverStatusView.setText("已上传");
							coverStatusView.setTextColor(getResources().getColor(R.color.app_detail_price_color));
						} else {
							coverStatusView.setText("未上传");
							coverStatusView.setTextColor(getResources().getColor(R.color.dark_grey_text));
						}

					}
					if (data.hasExtra("List_url")) {
						// A returned list replaces photoUrls, and photoItems is rebuilt from it so
						// the next photo screen starts from the same set.
						if(data.getSerializableExtra("List_url")!=null){
							photoUrls = (ArrayList<String>) data.
									getSerializableExtra("List_url");
							photoItems.clear();
							for(int j = 0;j<photoUrls.size();j++){
								ImageItem im = new ImageItem();
								im.setUrl(photoUrls.get(j));
								photoItems.add(im);
							}
						}
					}
				}
				break;
			default:
				break;
			}
		}
	}

	/** 请求服务列表 */
	public void requestServiceList() {
		CourserFactory factory = new CourserFactory();
		RequestParams params = factory.emptyParams();
		Header[] headers = factory.buildHeaders(factory.stringParams);
		RestManager.sendRequest(appContext, Constants.serviceListUrl, headers,
				params, new ServiceListHandler());
	}

	/** 如果新课程的，向服务器请求数据，参数不一样 */
	public void requestAddCourse(int trialTypeId) {
		CourserFactory factory = new CourserFactory();
		RequestParams params = factory.productKindParams(trialTypeId, token);
		Header[] headers = factory.buildHeaders(null);
		RestManager.sendRequest(appContext, Constants.addProductUrl, headers,
				params, new AddNewCourseHandler());
	}

	/** 请求服务器，token，商品id，商品类型 */
	public void requestEditCourse(long productId, int trialTypeId) {

		CourserFactory factory = new CourserFactory();
		RequestParams params = factory.productDetailParams(token, productId,
				trialTypeId);
		Header[] headers = factory.buildHeaders(factory.stringParams);
		RestManager.sendRequest(appContext, Constants.editProductUrl, headers,
				params, new EditCourseHandler());
	}

	/** 检查输入是否完整，不完整时提示 */
	public boolean validateInput() {
		// Checks run in a fixed order, and only the first failing one shows a toast and sets
		// success to false; the checks after it are skipped.
		boolean success = true;
		String title = titleEdit.getText().toString().trim();

		String category = categoryText.getText().toString().trim();
		
		// 教授科目
		if (TextUtils.isEmpty(category)) {
			success = false;
			ToastUtil.showToast("教授科目为空");
			// 标题
		} else if (TextUtils.isEmpty(title)) {
			success = false;
			ToastUtil.showToast("课程标题未完善");
		} else if (title.length() < titleMinCount) {
			success = false;
			ToastUtil.showToast("课程标题至少需要" + titleMinCount + "个字");
		} else if (title.length() > titleMaxCount) {
			success = false;
			ToastUtil.showToast("课程标题不能超过" + titleMaxCount + "个字");
		} 
		// 介绍	
		else if (TextUtils.isEmpty(introduceView.getText().toString())) {
			success = false;
			ToastUtil.showToast("课程介绍未完善");
		}
		// 可授课时间 
		else if (scheduleMaps == null || scheduleMaps.size() == 0) {
			success = false;
			ToastUtil.showToast("可授课时间未完善");
		}
		// 课程照片
		else if (coverUrl == null || coverUrl.equals("")) {
			success = false;
			ToastUtil.showToast("课程照片未完善");
		}else if (photoUrls == null || photoUrls.size() == 0) {
			success = false;
			ToastUtil.showToast("课程照片未完善");
		}
		// 授课方式 
		else if (offlinePriceEdit.getVisibility() == View.GONE && onlinePriceEdit.getVisibility() == View.GONE) {
			success = false;
			ToastUtil.showToast("授课方式未完善");

		} else if (TextUtils.isEmpty(offlinePriceEdit.getText().toString().trim()) && TextUtils.isEmpty(onlinePriceEdit.getText().toString().trim())) {
			success = false;
			ToastUtil.showToast("课时费未完善");
		} 
		
		else if (offlinePriceEdit.getVisibility() == View.VISIBLE && TextUtils.isEmpty(offlinePriceEdit.getText().toString().trim())) {
			success = false;
			ToastUtil.showToast("课时费未完善");
		} else if (onlinePriceEdit.getVisibility() == View.VISIBLE && TextUtils.isEmpty(onlinePriceEdit.getText().toString().trim())) {
			success = false;
			ToastUtil.showToast("课时费未完善");
		} 
		// 上课地址 
		else if (TextUtils.isEmpty(addressView.getText().toString().trim())) {
			success = false;
			ToastUtil.showToast("上课地点未完善");
		} 
		// （非体验课）课时数
		else if (trialTypeId != 1
				&& !TextUtils.isEmpty(unitCountEdit.getText().toString().trim()) 
				&&(Integer.parseInt(unitCountEdit.getText()
				.toString().trim()) > unitMaxCount || Integer
				.parseInt(unitCountEdit.getText().toString().trim()) < unitMinCount)) {
			success = false;
			ToastUtil.showToast("课时数范围是" + unitMinCount + "~" + unitMaxCount);

		} else if (trialTypeId == 1 && TextUtils.isEmpty(unitCountEdit
				.getText().toString().trim())) {// 课时数
			success = false;
			ToastUtil.showToast("总课时数未完善");
		}
		// （体验课）总课时
		else if (trialTypeId == 1
				&& !TextUtils.isEmpty(unitCountEdit.getText().toString().trim())
				&& (Integer.parseInt(unitCountEdit.getText()
				.toString().trim()) > totalUnitMaxCount || Integer
				.parseInt(unitCountEdit.getText().toString().trim()) < totalUnitMinCount)) {
			success = false;
			ToastUtil.showToast("总课时数范围是" + totalUnitMinCount + "~"
					+ totalUnitMaxCount);
		}
		return success;
	}
	
	/**
	 * Concatenates the trimmed title, introduction, subject, offline price, cover url plus photo
	 * list, online price, unit count, address text and schedule JSON, then hashes them with MD5. A
	 * null cover adds "null", and an empty or null photo list adds nothing.
	 */
	public String computeContentHash() {
		String time = gson.toJson(scheduleMaps);
		String photo = "";
		
		if (photoUrls == null) {
			photo = "";
		} else {
			if(photoUrls.size() == 0) {
				photo = "";
			} else {
				photo = photoUrls.toString();
			}
		}

		StringBuilder builder = new StringBuilder();
		builder.append(titleEdit.getText().toString().trim())
		.append(introduceView.getText().toString().trim())
		.append(categoryText.getText().toString().trim())
		.append(offlinePriceEdit.getText().toString().trim())
		.append(coverUrl + photo)
		.append(onlinePriceEdit.getText().toString().trim())
		.append(unitCountEdit.getText().toString().trim())
		.append(addressView.getText().toString().trim())
		.append(time);

		String content = builder.toString();
		
		return "".equals(content) ? "" : Md5Util.md5(content);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		
		// Back never reaches super.onKeyDown: it either leaves through handleBackPress or asks
		// first. Other keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (originalHash.equals(computeContentHash())) {
				handleBackPress();
			} else {
				showDiscardDialog();
			}
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		
		return result;
	}
	
	private void showDiscardDialog()
	{
		// Confirm finishes the activity directly, without going through handleBackPress; cancel
		// only closes the dialog, and touches outside it are ignored.
		final MyAlertDialog dialog = new MyAlertDialog(AddNewCourserActivity.this);
		dialog.setTitleText("提示");
		dialog.setMessageText("返回将不会保存当前的编辑，确定返回吗?");
		dialog.setNegativeButton("取消", new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});
		
		dialog.setPositiveButton("确定", new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
				finish();
			}
		});
		
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/* 发布商品 */
	/* 把新课程的发布传给服务器，参数最多 */
	public void saveCourse() {
		if (validateInput()) {
			String newHash = computeContentHash();
			
			// An unchanged form shows success and leaves without sending any request.
			if (originalHash.equals(newHash)) {
				// 没有改变任何信息的商品，提示成功并返回
				ToastUtil.showToast("保存成功");
				handleBackPress();
				return;
			}
			
			// Prices are rebuilt from the screen, so a mode switched off since loading is dropped
			// from the request.
			serviceTypeValues.clear();
			
			showBlockingLoadingDialog();
			if (!TextUtils.isEmpty(offlinePriceEdit.getText().toString())
					&& offlinePriceEdit.getVisibility() == View.VISIBLE) {
				ServiceTypValBean typeAndPrice = new ServiceTypValBean();
				typeAndPrice.parPrice = offlinePriceEdit.getText().toString();
				// 类型 1 线上 2 线下
				typeAndPrice.serviceType = 2;
				serviceTypeValues.add(typeAndPrice);
			}
			if (!TextUtils.isEmpty(onlinePriceEdit.getText().toString())
					&& onlinePriceEdit.getVisibility() == View.VISIBLE) {
				ServiceTypValBean typeAndPrice = new ServiceTypValBean();
				typeAndPrice.parPrice = onlinePriceEdit.getText().toString();
				typeAndPrice.serviceType = 1;
				serviceTypeValues.add(typeAndPrice);
			}
			// 读取当前输入
			readInputs();
			
			int unitCount = 0;
			int totalUnitCount = 0;

			// The count feeds one of two values by course kind: trial courses fill unitCount and
			// others fill totalUnitCount. commitCourse receives totalUnitCount as unitLimit and
			// unitCount as totalUnitLimit, so a trial count is sent as totalUnitLimit and any
			// other as unitLimit, with the unused one left at 0.
			if (!TextUtils.isEmpty(unitCountEdit.getText().toString().trim())) {
				if (trialTypeId == 1) {
					unitCount = Integer.parseInt(unitCountEdit.getText().toString().trim());
				} else {
					totalUnitCount = Integer.parseInt(unitCountEdit.getText().toString().trim());
				}
			}

			// 获取可上课时间的json字符串 
			String agendas = gson.toJson(scheduleMaps);
			// The form stays open until the code 25 response; a failure shows its message here.
			commitCourse(token, productId, serviceId, titleText, introduceText,
					photoUrls, coverUrl, serviceTypeValues, trialTypeId , totalUnitCount,
					unitCount, address.addressId, address.cityId,
					address.cityName, address.location, address.detailAddress,
					agendas);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean handled = false;

		// On each touch down the keyboard is hidden when focus is in an EditText and the touch
		// lands outside it, and the event is then dispatched normally. Other actions go straight
		// to the window and fall back to onTouchEvent when it does not handle them.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isTouchOutsideEditText(v, ev)) {
				InputMethodManager imm = (InputMethodManager) getSystemService(
						Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}

			handled = super.dispatchTouchEvent(ev);
		} else {
			handled = getWindow().superDispatchTouchEvent(ev) ? true
					: onTouchEvent(ev);
		}

		return handled;
	}

	/**
	 * Bounds come from getLocationInWindow and are compared against the raw screen coordinates,
	 * with the edges counted as outside. Returns false for a null view or one that is not an
	 * EditText.
	 */
	public boolean isTouchOutsideEditText(View v, MotionEvent ev) {
		boolean isTouchOutsideEditText = false;

		if (v != null && (v instanceof EditText)) {
			int coordinates[] = { 0, 0 };
			v.getLocationInWindow(coordinates);
			int left = coordinates[0];
			int top = coordinates[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			if (!(ev.getRawX() > left && ev.getRawX() < right)
					|| !(ev.getRawY() > top && ev.getRawY() < bottom)) {
				isTouchOutsideEditText = true;
			}

		}

		return isTouchOutsideEditText;
	}

	@Override
	public void onPhotoClick(final int position) {
		
	}

	public void addDecimalLimitWatcher(final EditText editText) {
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(final CharSequence s, int start, int before, int count) {
				// 最多保留两位小数
				if (s.toString().contains(".")) {
					// Counts the characters after the first dot and cuts any beyond two: "12.345"
					// has length 6 and its dot at index 2, so 6 - 1 - 2 = 3 > 2 and the text
					// becomes subSequence(0, 5) = "12.34".
					if (s.length() - 1 - s.toString().indexOf(".") > 2) {
						CharSequence sequence;
						sequence = s.toString().subSequence(0, s
								.toString().indexOf(".") + 3);
						// setText runs this watcher again, but the shortened text has only two
						// decimals, so the second pass leaves it unchanged.
						editText.setText(sequence);
						editText.setSelection(sequence.length());
					}
				}
				// A bare "." becomes "0.", with the cursor placed after the dot at position 2.
				if (s.toString().trim().substring(0).equals(".")) {
					CharSequence sequence = "0" + s;
					editText.setText(sequence);
					editText.setSelection(2);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

}
