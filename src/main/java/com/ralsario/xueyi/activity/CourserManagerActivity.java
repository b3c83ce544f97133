/*
 * Lists the user's courses, loaded once per resume as a single page fetched with the stored user
 * id as keyword, and lets the user open a course, take it off the shelf, put it back or delete it.
 * Each request goes out through RestManager with a handler, and its result comes back into
 * onHttpResponse tagged with a request type. Type 17 fills the shared courses list that the
 * adapter displays, and type 52 triggers a fresh list load. Dialogs for confirming actions and
 * showing the tip are wired to small static click classes that hold the activity and call back
 * into it. A blocking loading dialog shown before a request is dismissed by the matching response
 * branch.
 */
package com.ralsario.xueyi.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsario.xueyi.Constants;
import com.ralsario.xueyi.R;
import com.ralsario.xueyi.adapter.CourseListAdapter;
import com.ralsario.xueyi.adapter.CourseListAdapter;
import com.ralsario.xueyi.bean.CourserBaseBean;
import com.ralsario.xueyi.bean.CourserBean;
import com.ralsario.xueyi.bean.CourserTasteTipBean;
import com.ralsario.xueyi.bean.CourserTypeBean;
import com.ralsario.xueyi.event.CourserUpDownEvent;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.ralsario.xueyi.factory.CourserFactory;
import com.ralsario.xueyi.factory.MeFactory;
import com.ralsario.xueyi.handler.CourseListHandler;
import com.ralsario.xueyi.handler.CourserTasteTipHandler;
import com.ralsario.xueyi.handler.CourserTypeHandler;
import com.ralsario.xueyi.handler.CourserUpDownHandler;
import com.ralsario.xueyi.manager.RestManager;
import com.ralsario.xueyi.util.DJShareFileUtil;
import com.ralsario.xueyi.util.ScreenUtil;
import com.ralsario.xueyi.view.MyAlertDialog;
import com.ralsario.xueyi.view.TitleView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.apache.http.Header;

public class CourserManagerActivity extends BaseActivity implements AdapterView.OnItemClickListener,
		CourseListAdapter.OnItemDeleteClickListener,PullToRefreshBase.OnRefreshListener2<ListView>{
	
	private PullToRefreshListView listView;
	private RelativeLayout guideLayout;
	private SharedPreferences prefs;
	
	private int shopType;
	
	private LinearLayout emptyLayout;
	private RelativeLayout tasteTipLayout;
	private TextView tipText;
	private TitleView titleView;
	private TextView emptyText;
	
	/**
	 * Read from preferences in initData with default 1; only level 1 loads course types and gets
	 * the add controls, any other value hides them.
	 */
	private int permissionLevel;
	/**
	 * Defaults to 2 when nothing is stored and becomes 1 once the tip bar's close button has been
	 * tapped; it is persisted under "isClose".
	 */
	private int closeState;
	private RelativeLayout addLayout;
	
	private Button addButton ;
	private ImageView closeButton;
	/**
	 * Always the first page of up to 500 rows; pull-to-refresh is disabled in findViews, so
	 * nothing advances pageIndex.
	 */
	private int pageIndex=1;
	private int pageSize=500;
	
	/**
	 * Filled in onResume from the stored user id and reused when request type 52 reloads the list.
	 */
	private String keyword;
    /**
     * Created on the first type-17 response and bound to the same courses instance, so later
     * responses only need notifyDataSetChanged.
     */
    private CourseListAdapter adapter;
    
    ArrayList<CourserTypeBean> courseTypes;
    private int pendingIndex = -1;
    /**
     * Shared by the adapter, onItemClick and onItemDelete; it is cleared and refilled in place
     * rather than replaced, so the adapter keeps seeing the current data.
     */
    public ArrayList<CourserBean> courses=new ArrayList<CourserBean>();
    
    @Override
    public void onClick(View v) {
    	switch (v.getId()) {
		case R.id.leftButton:
		case R.id.back:
			handleBackPress();
			break;
		case R.id.my_taste_tip_button:
			//关闭提示条
			closeState = 1;
			// commit writes synchronously, so a later initData in a new instance reads closeState
			// 1.
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt("isClose", closeState);
		    editor.commit();	
			tasteTipLayout.setVisibility(View.GONE);
			break;
		case R.id.course_tips_tv:
			// The loading dialog stays up until the type-53 response branch dismisses it.
			showBlockingLoadingDialog();
			loadTasteTip();
			break;
		case R.id.my_open_course_button:
			startActivity(new Intent(this,ChoseCourseTypeActivity.class));
			break;
		case R.id.my_add_course_item_button:
			startActivity(new Intent(this,ChoseCourseTypeActivity.class));
			break;
		case R.id.guide_layout:
			guideLayout.setVisibility(View.GONE);
			// Records that the guide was seen; initData reads this key on the next start.
			DJShareFileUtil.getInstance().putBoolean(Constants.courseGuideKey, true);
			break;
		case R.id.my_taste_tip_iv:
			Intent intent = new Intent(this,WebViewActivity.class);
			intent.putExtra(WebViewActivity.TITLE_KEY, "开课小贴士");
			intent.putExtra(WebViewActivity.URL_KEY, Constants.classTipsUrl);
			startActivity(intent);
			break;
		default:
			break;
		}
    }
    
    
    PopupWindow typePopup = null;
    
	@Override
	public boolean handleMessage(Message msg) {
		
		return false;
	}
	@Override
	public void initView(){
		this.setContentView(R.layout.activity_course_manager);
		ScreenUtil.setStatusBarColor(this, getResources().getColor(R.color.ffb7be));
	}
	@Override
	public void initData() {
		
		
		// Both values fall back to 1 when nothing is stored, which grants the add controls by
		// default.
		shopType = DJShareFileUtil.getInstance().getInt(Constants.productUpdateKey, 1);
		permissionLevel = DJShareFileUtil.getInstance().getInt(Constants.productAddKey, 1);
		
		// Must run before the closeState read below and before any close click, since onClick
		// writes through this field.
		prefs = getSharedPreferences("ralsario", MODE_PRIVATE);
		closeState = prefs.getInt("isClose", 2);
		// findViews has already run by this point, because the else branch dereferences addLayout
		// and addButton.
		if(permissionLevel == 1){
			loadCourseTypes();
		}else{
			addLayout.setVisibility(View.GONE);
			addButton.setVisibility(View.GONE);
		}
		
		if(closeState == 1){
			tasteTipLayout.setVisibility(View.GONE);
		}else{
			tasteTipLayout.setVisibility(View.GONE);
		}
		
		boolean value = DJShareFileUtil.getInstance().getBoolean(Constants.courseGuideKey, false);
		if(value){
			guideLayout.setVisibility(View.GONE);
		}else{
			guideLayout.setVisibility(View.GONE);
		}
	}
	@SuppressLint("CutPasteId")
	@Override
	public void findViews() {
		listView = (PullToRefreshListView)findViewById(R.id.pull_refresh_list);
		guideLayout = (RelativeLayout)findViewById(R.id.guide_layout);
		guideLayout.setOnClickListener(this);
		
		emptyLayout = (LinearLayout)findViewById(R.id.empty_layout);
		tasteTipLayout = (RelativeLayout)findViewById(R.id.taste_tip);
		tasteTipLayout.setOnClickListener(this);
		tipText = (TextView)findViewById(R.id.course_tips_tv);
		tipText.setOnClickListener(this);
		
		// With pulling disabled, onPullDownToRefresh and onPullUpToRefresh never load anything,
		// and the list changes only through onResume or a status change.
		listView.setMode(PullToRefreshBase.Mode.DISABLED);
		listView.setOnItemClickListener(this);
		
		titleView = (TitleView)findViewById(R.id.title_layout);
		titleView.setLeftBtnClick(this);
		
		emptyText = (TextView)findViewById(R.id.my_hint_info_empty);
		addButton = (Button)findViewById(R.id.my_add_course_item_button);
		addButton.setOnClickListener(this);
		addLayout = (RelativeLayout)findViewById(R.id.my_open_course_button);
		addLayout.setOnClickListener(this);
		
		closeButton = (ImageView)findViewById(R.id.my_taste_tip_button);
		closeButton.setOnClickListener(this);
	}
	@Override
	public void loadData() {
		
		
	}
	@Override
	public boolean processMessage(Message msg) {
		return false;
	}

	/**
	 * 获取课程列表
	 * @param keyword
	 * @param pageIndex
	 * @param pageSize
	 */
	public void loadCourses(String keyword,int pageIndex,int pageSize){
		CourserFactory factory = new CourserFactory();
		RequestParams params = factory.pagedCourserParams(this,keyword, pageIndex, pageSize);
		// The headers come from the same factory instance after the params call, from its
		// stringParams.
		Header[] headers = factory.buildHeaders(factory.stringParams);
		RestManager.sendRequest(appContext, Constants.myProductsUrl, headers, params, new CourseListHandler());
	}
	
	public void loadCourseTypes(){
		MeFactory factory = new MeFactory();
		RequestParams params = factory.userParams(this);
		Header[] headers = factory.buildHeaders(factory.stringParams);
		RestManager.sendRequest(appContext, Constants.productKindsUrl, headers, params, new CourserTypeHandler());
		
	}
	
	@Override
	public void onHttpResponse(HttpResponseEvent event, Object object) {
		//获取课程列表
		if (event.requestType == 17) {
			// Type 17 is the course list; the list is cleared before the null check, so a null
			// bean or null data leaves it empty and shows the empty layout.
			CourserBaseBean bean = (CourserBaseBean) object;
			courses.clear();
			if(bean != null){
				if(bean.data!=null){
					courses.addAll(bean.data);
				}
				// The adapter is created only on the first response, which also registers this
				// activity for delete clicks.
				if (adapter == null) {
					adapter = new CourseListAdapter(this, courses);
					listView.setAdapter(adapter);
					adapter.setOnItemDeleteClickListener(this);
				} else {
					adapter.notifyDataSetChanged();
				}
			}
			// This reads the shared courses list, which is empty when the bean or its data is
			// null.
			if(courses.size() <= 0){
				emptyLayout.setVisibility(View.VISIBLE);
				// Example: permissionLevel 2 with zero courses shows the empty layout with the
				// text "暂无商品" and neither add control; level 1 shows the empty layout's add button
				// instead.
				if(permissionLevel == 1){
					addButton.setVisibility(View.VISIBLE);
				}else{
					emptyText.setText("暂无商品");
					addButton.setVisibility(View.GONE);
				}
				addLayout.setVisibility(View.GONE);
			}else{
				// With courses present, only level 1 sees the add row at the top, and the empty
				// layout is hidden.
				if(permissionLevel == 1){
					addLayout.setVisibility(View.VISIBLE);
				}else{
					addLayout.setVisibility(View.GONE);
				}
				emptyLayout.setVisibility(View.GONE);
			}
			// Closes the loading dialog opened in onResume or by a status change whose reload
			// ended here.
			dismissProgressDialog();
		}else if(event.requestType == 51){
			//课程类别
			courseTypes = (ArrayList<CourserTypeBean>)object;
			
			
		}else if(event.requestType == 52){
			// Reloads with the stored keyword and paging; the dialog opened before the status
			// request stays up until that reload's type-17 response.
			loadCourses(keyword, pageIndex, pageSize);
		}else if(event.requestType == 53){
			CourserTasteTipBean bean = (CourserTasteTipBean)object;
			if(bean != null){
				String text = bean.tip;
				final MyAlertDialog dialog = new MyAlertDialog(this);
				dialog.setMessageText(text);
				dialog.setTitleText(bean.title);
				dialog.setContentGravity(3);
				// The single button only dismisses; the loading dialog was already closed below
				// regardless of the bean.
				dialog.setSingleButton("我知道了", new DismissClick(this, dialog));
				dialog.setCanceledOnTouchOutside(false);
				dialog.show();
			}
			dismissProgressDialog();
		}
		
	}
	@Override
	public void onResume() {
		super.onResume();
		// Runs on every return to the screen, so after opening a course or adding one the list is
		// always fetched again.
		showBlockingLoadingDialog();
		// An empty string is sent when no user id is stored.
		keyword = DJShareFileUtil.getInstance().getString(Constants.userIdKey, "");
		loadCourses(keyword, pageIndex, pageSize);
	}  
	@Override
	public void onPause() {
		super.onPause();
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
	}
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Shifts the reported position down by one: a tap reported as position 1 opens
		// courses.get(0), and the shifted index is also passed as the "position" extra.
		int currentPosition = position-1;
		CourserBean bean = courses.get(currentPosition);
		
		Intent intent = new Intent(this,CourserWebLibActivity.class);
		intent.putExtra("courseBean", bean);
		intent.putExtra("position", position - 1);
		startActivity(intent);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onOtherEvent(Object object) {
		super.onOtherEvent(object);
		if(object instanceof CourserUpDownEvent){
			CourserUpDownEvent event = (CourserUpDownEvent)object;
			// The event's time field is used as the id sent with the status request.
			final long courseId = event.time;
			// Direction 1 asks for confirmation before sending status 2; any other direction sends
			// status 1 at once.
			if(event.direction == 1){
				final MyAlertDialog dialog = new MyAlertDialog(this);
				dialog.setTitleText("提示");
				dialog.setMessageText("下架后用户将不能找到本商品，您还可以随时重新上架，是否确定下架商品？");
				dialog.setPositiveButton("确定", new OffShelfConfirmClick(this, dialog, courseId));
				dialog.setNegativeButton("取消", new DismissClick(this, dialog));
				dialog.setCanceledOnTouchOutside(false);
				dialog.show();
			}else{
				// Dismissal happens in the type-17 branch after the type-52 reload.
				showBlockingLoadingDialog();
		    	updateCourseStatus(courseId,1);
			}
		}
		
	}
	@Override
	public void onItemDelete(int position) {
		// Uses the adapter's position directly as the index into courses, with no shift as in
		// onItemClick.
		final long productId = courses.get(position).productId;
		final MyAlertDialog dialog = new MyAlertDialog(this);
		dialog.setTitleText("提示");
		dialog.setMessageText("删除后商品将不能恢复，是否确定删除？");
		dialog.setPositiveButton("确定", new DeleteConfirmClick(this, dialog, productId));
		dialog.setNegativeButton("取消", new DismissClick(this, dialog));
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
	/**
	 * Status 1, 2 and 3 are sent for a non-1 direction event, a confirmed off-shelf and a
	 * confirmed delete respectively.
	 */
	public void updateCourseStatus(long productId, int status){
		CourserFactory factory = new CourserFactory();
		RequestParams params = factory.productStatusParams(productId,status);
		// Unlike loadCourses, the headers are built from null rather than from the factory's
		// stringParams.
		Header[] headers = factory.buildHeaders(null);
		RestManager.sendRequest(appContext, Constants.changeProductLineUrl, headers, params, new CourserUpDownHandler());
	}
	
	//我的商品列表页，加载提示内容
	public void loadTasteTip(){
		// The reply arrives as request type 53 and is shown as a dialog with the returned title
		// and tip.
		MeFactory factory = new MeFactory();
		RequestParams params = factory.userParams(this);
		Header[] headers = factory.buildHeaders(null);
		RestManager.sendRequest(appContext, Constants.showTasteProductTipUrl, headers, params, new CourserTasteTipHandler());
	}
	

	static class TypePopupCloseClick implements View.OnClickListener {
		CourserManagerActivity activity;

		@Override
		public void onClick(View v) {
			activity.typePopup.dismiss();
		}
	}

	static class TypePickListener implements AdapterView.OnItemClickListener {
		ArrayList types;
		CourserManagerActivity activity;

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			int typeId = ((CourserTypeBean) types.get(position)).id;
			String typeName = ((CourserTypeBean) types.get(position)).name;
			Intent intent = new Intent(activity, AddNewCourserActivity.class);
			intent.putExtra("productTypeId", typeId);
			intent.putExtra("productTypeName", typeName);
			activity.startActivity(intent);
			activity.typePopup.dismiss();
		}
	}

	/**
	 * Only closes the dialog: a notice's button, or cancel on listing off or deleting, which sends no
	 * request and leaves the list unchanged.
	 */
	static class DismissClick implements View.OnClickListener {
		final CourserManagerActivity activity;
		final MyAlertDialog dialog;

		DismissClick(CourserManagerActivity activity, MyAlertDialog dialog) {
			this.activity = activity;
			this.dialog = dialog;
		}

		@Override
		public void onClick(View v) {
			dialog.dismiss();
		}
	}

	/**
	 * Confirm button of the off-shelf dialog; it carries the course id captured when the event
	 * arrived.
	 */
	static class OffShelfConfirmClick implements View.OnClickListener {
		final CourserManagerActivity activity;
		final MyAlertDialog dialog;
		final long courseId;

		OffShelfConfirmClick(CourserManagerActivity activity, MyAlertDialog dialog, long courseId) {
			this.activity = activity;
			this.dialog = dialog;
			this.courseId = courseId;
		}

		@Override
		public void onClick(View v) {
			// The confirm dialog is dismissed first so that only the blocking loading dialog
			// remains while the request runs.
			dialog.dismiss();
			activity.showBlockingLoadingDialog();
			activity.updateCourseStatus(courseId, 2);
		}
	}

	/**
	 * Confirm button of the delete dialog; the product id was read from courses when the dialog
	 * opened, so a later list change does not alter it.
	 */
	static class DeleteConfirmClick implements View.OnClickListener {
		final CourserManagerActivity activity;
		final MyAlertDialog dialog;
		final long productId;

		DeleteConfirmClick(CourserManagerActivity activity, MyAlertDialog dialog, long productId) {
			this.activity = activity;
			this.dialog = dialog;
			this.productId = productId;
		}

		@Override
		public void onClick(View v) {
			dialog.dismiss();
			activity.showBlockingLoadingDialog();
			activity.updateCourseStatus(productId, 3);
		}
	}
}
