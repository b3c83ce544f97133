/*
 * Shows an activity's detail page in a web-based fragment, configured from intent extras. initData
 * reads the check and activity statuses and the preview URI, then showDetailFragment reuses the
 * fragment tagged "base" if the fragment manager restored one, or else creates and adds one.
 * Status and settings go to the fragment either way. Resume and back-press events are passed on to
 * it.
 */
package com.ralsario.xueyi.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.veldetra.webmanager.CDWebManSettings;
import com.ralsario.xueyi.R;
import com.ralsario.xueyi.bean.demoWebBundle;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.ralsario.xueyi.fragment.CDActivityDetailFragment;
import com.ralsario.xueyi.manager.ActivityDetailWebManager;
import com.ralsario.xueyi.util.MyJsLoadeHelper;
import com.ralsario.xueyi.util.ScreenUtil;

public class ActivityDetailWebActivity extends BaseActivity {

	protected CDActivityDetailFragment detailFragment;
	/**
	 * Defaults to -1 and is copied into the web bundle; nothing in this class changes it.
	 */
	public int type = -1;
	private int checkStatus = 0;
	private String checkStatusDesc = "";
	private int activityStatus = 0;
	private String activityStatusDesc = "";
	private String previewUri;
	private TextView detailTitleView;
	private TextView statusView;

	@Override
	public void initView() {
		setContentView(R.layout.activity_activitydetail);
		ScreenUtil.setStatusBarColor(this,  this.getResources().getColor(R.color.bg_black));
	}

	@Override
	public void onResume() {
		super.onResume();

		if(detailFragment != null){
			detailFragment.resume();
		}
	}

	@Override
	public void initData() {
		checkStatus = getIntent().getIntExtra("check_status", 0);
		activityStatus = getIntent().getIntExtra("activity_status", 0);
		previewUri = getIntent().getStringExtra("preview_uri");
		activityStatusDesc = getIntent().getStringExtra("activityStatus_Desc");
		checkStatusDesc = getIntent().getStringExtra("checkStatus_Desc");
		showDetailFragment();
		// statusView is assigned only in findViews, so that must have run before this line.
		statusView.setText(activityStatusDesc);
	}

	@Override
	public void findViews() {
		detailTitleView = (TextView)findViewById(R.id.slidemenu_leftmenu_title);
		statusView = (TextView)findViewById(R.id.activity_activitydetail_status_tv);
	}

	@Override
	public void loadData() {
	}

	@Override
	public void onHttpResponse(HttpResponseEvent event, Object result) {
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
	}

	@Override
	public void onBackPressed() {
		// super is not called, so the fragment decides what back does; detailFragment is set by
		// showDetailFragment during initData.
		detailFragment.back();
	}


	private void showDetailFragment()
	{
		Bundle bundle = new Bundle();
		demoWebBundle webkey = new demoWebBundle("",previewUri);
		webkey.setStyle("1");
		webkey.setType(type);
		bundle.putSerializable("webkey", webkey);

		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();

		detailFragment = (CDActivityDetailFragment) fm.findFragmentByTag("base");
		// A fragment restored after recreation is already attached under the "base" tag, so it
		// must not be added again.
		boolean restored = detailFragment != null;
		if (!restored) {
			detailFragment = new CDActivityDetailFragment();
		}
		// Status and settings are applied on both paths, so a restored fragment gets them too.
		detailFragment.setmCheckStatus(checkStatusDesc ,checkStatus);

		CDWebManSettings sett = new CDWebManSettings();
		sett.fourthClass = ActivityDetailWebManager.class;
		sett.mode = R.layout.cordovawebfragment_activitydetail;
		sett.firstClass = MyJsLoadeHelper.class;
		detailFragment.setSettings(sett);
		// Arguments are set and the add queued only for a new fragment; a restored one already has
		// its arguments.
		if (!restored) {
			detailFragment.setArguments(bundle);

			ft.add(R.id.activity_activitydetail_web_contain,detailFragment,"base");
		}

		// Commits even if the activity state was already saved, instead of throwing.
		ft.commitAllowingStateLoss();

	}

}
