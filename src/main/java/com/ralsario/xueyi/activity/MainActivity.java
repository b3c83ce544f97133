/*
 * Hosts the main screen, where a MyTabWidget picks one of four fragments (home, message and two
 * CommonRNFragment instances) that share rl_homecontainer and are shown or hidden instead of
 * replaced. switchTab creates fragments lazily, and after any switch it also makes sure the
 * message fragment and the first RN fragment exist, added hidden. The DJApplication.initialized
 * flag is set by tabs 0, 1 and 3 and consumed by tab 2 to refresh that fragment once. The activity
 * also observes JZIMNotifyManager to post notifications for ContactBean updates, handles intents
 * flagged isMipush, and updates tab badges and visibility from events.
 */
package com.ralsario.xueyi.activity;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import com.ralsario.xueyi.Constants;
import com.ralsario.xueyi.DJApplication;
import com.ralsario.xueyi.R;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.ralsario.xueyi.event.MessagePointEvent;
import com.ralsario.xueyi.event.NeedChangeSwipStatusEvent;
import com.ralsario.xueyi.event.OrderCountEvent;
import com.ralsario.xueyi.event.TabWidgetEvent;
import com.ralsario.xueyi.fragment.CommonRNFragment;
import com.ralsario.xueyi.fragment.MessageFragment;
import com.ralsario.xueyi.fragment.NewHomeFragment;
import com.ralsario.xueyi.react.RNChecker;
import com.ralsario.xueyi.util.ImNotificationHelper;
import com.ralsario.xueyi.util.InitProjectUtil;
import com.ralsario.xueyi.util.JumpUtils;
import com.ralsario.xueyi.util.ScreenUtil;
import com.ralsario.xueyi.util.SystemParamsUtil;
import com.ralsario.xueyi.view.MyTabWidget;
import com.ralsario.xueyi.view.MyTabWidget.OnTabSelectedListener;
import com.dortefen.jiazheng.lib.messagelib.manager.MessageCenterManager;

import de.greenrobot.event.EventBus;

import java.util.Observable;
import java.util.Observer;

import lib.wuba.im.beans.ContactBean;
import lib.wuba.im.managers.JZIMNotifyManager;

public class MainActivity extends BaseActivity implements OnTabSelectedListener, Observer {
	private MessageFragment		messageFragment;
	private Fragment rnFragment;
	private Fragment rnFragmentExtra;
	private NewHomeFragment		homeFragment;
	private FragmentManager		fragmentManager;
	private MyTabWidget			tabWidget;
	/**
	 * Last selected index; saved and restored across recreation and used by loadData.
	 */
	private int					currentTab	= 0;
	
	/**
	 * These constants are switchTab's case labels; its literal index != 1 check matches
	 * messageTabIndex.
	 */
	private final int homeTabIndex = 0;
	private final int messageTabIndex = 1;
	private final int rnTabIndex = 2;
	private final int rnExtraTabIndex = 3;

	@Override
	public boolean handleMessage(Message msg) {
		return false;
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void initView() {
		setBackMode(2);
		setContentView(R.layout.activity_home);
		InitProjectUtil.init(this);
		ScreenUtil.setStatusBarColor(this, this.getResources().getColor(R.color.large_text_color));
	}

	@Override
	public void initData() {
		
		// The push intent is only handled after a 1000 ms delay, and only if the launch intent has
		// isMipush set to true.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				if(getIntent().getBooleanExtra("isMipush", false)) {
					handlePushIntent(getIntent());
				}
			}
		}, 1000);
		
		
		// Registers for update callbacks; onDestroy removes it.
		JZIMNotifyManager.getInstance().addObserver(this);
	}

	@Override
	public void findViews() {
		fragmentManager = getSupportFragmentManager();
		tabWidget = (MyTabWidget)findViewById(R.id.mytabwidget);
		// The listener is only set if the widget is found, but loadData calls tabWidget without a
		// null check.
		if (tabWidget != null) {
			tabWidget.setOnTabSelectedListener(this);
		}
	}

	@Override
	public void loadData() {
		switchTab(currentTab);
		tabWidget.setTabsDisplay(this, currentTab);
	}

	@Override
	public boolean processMessage(Message msg) {
		return false;
	}

	/**
	 * Hides every fragment that already exists, so only the one shown below stays visible.
	 */
	private void hideAllFragments(FragmentTransaction transaction) {
		if (homeFragment != null){
			transaction.hide(homeFragment);
		}
		if (rnFragment != null) {
			transaction.hide(rnFragment);
		}
		if (rnFragmentExtra != null) {
			transaction.hide(rnFragmentExtra);
		}
		if (messageFragment != null) {
			transaction.hide(messageFragment);
		}
	}

	@Override
	public void switchTab(int index) {
		new RNChecker(this);
		FragmentTransaction transactionInstance = fragmentManager.beginTransaction();
		hideAllFragments(transactionInstance);
		// NeedChangeSwipStatusEvent is posted for every tab except index 1.
		if(index != 1 ){
			EventBus.getDefault().post(new NeedChangeSwipStatusEvent());
		}
		switch (index) {
		case homeTabIndex: 
			// The homedata and noticedata extras come from the intent only when the fragment is
			// first created; later switches reuse it unchanged.
			if (homeFragment == null) {
				homeFragment = new NewHomeFragment();
				Bundle mBundle = new Bundle();
				mBundle.putString("homedata", this.getIntent().getStringExtra("homedata"));
				mBundle.putString("noticedata", this.getIntent().getStringExtra("noticedata"));
				homeFragment.setArguments(mBundle);
				transactionInstance.add(R.id.rl_homecontainer, homeFragment);
			}else {
				transactionInstance.show(homeFragment);
				// onResume is called directly each time the home tab is shown again.
				homeFragment.onResume();
			}
			DJApplication.initialized = true;
			break;
		case messageTabIndex:
			if (messageFragment == null) {
				messageFragment = new MessageFragment();
				transactionInstance.add(R.id.rl_homecontainer, messageFragment);
			}else {
				transactionInstance.show(messageFragment);
			}
			DJApplication.initialized = true;
			break;
		case rnTabIndex:
			if (rnFragment == null) {
				rnFragment = new CommonRNFragment();
				JumpUtils.setOrderListArguments(rnFragment);
				transactionInstance.add(R.id.rl_homecontainer, rnFragment);
			}else {
				transactionInstance.show(rnFragment);
				// Example: switchTab(0) creates home, sets initialized and adds rnFragment hidden;
				// a later switchTab(2) shows it, refreshes and clears the flag, so another
				// switchTab(2) does not refresh.
				if (DJApplication.initialized) {
					if(rnFragment instanceof CommonRNFragment){
						((CommonRNFragment)rnFragment).refresh();
					}
					DJApplication.initialized = false;
				}
			}
			break;
		case rnExtraTabIndex:
			if (rnFragmentExtra == null) {
				rnFragmentExtra = new CommonRNFragment();
				JumpUtils.setMineArguments(rnFragmentExtra);
				transactionInstance.add(R.id.rl_homecontainer, rnFragmentExtra);
			}else {
				transactionInstance.show(rnFragmentExtra);
			}
			DJApplication.initialized = true;
			break;
		}

		currentTab = index;
		// If index was 1 or 2 these fragments were already created above and these blocks are
		// skipped.
		if (messageFragment == null) {
			messageFragment = new MessageFragment();
			transactionInstance.add(R.id.rl_homecontainer, messageFragment);
			transactionInstance.hide(messageFragment);
		}
		
		if (rnFragment == null) {
			rnFragment = new CommonRNFragment();
			JumpUtils.setOrderListArguments(rnFragment);
			transactionInstance.add(R.id.rl_homecontainer, rnFragment);
			transactionInstance.hide(rnFragment);
		}
		
		// Allows the commit even after the instance state has been saved.
		transactionInstance.commitAllowingStateLoss();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putInt("index", currentTab);// 重新创建时，记住最后一次选择的tab项
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// getInt returns 0 when the key is missing, which falls back to the home tab.
		currentTab = savedInstanceState.getInt("index");
	}

	@Override
	public void onEventMainThread(Object event) {
		super.onEventMainThread(event);
	}

	@Override
	public void onOtherEvent(Object event) {
		super.onOtherEvent(event);
		if(event instanceof MessagePointEvent){
			MessagePointEvent messagePointEvent=(MessagePointEvent)event;
			tabWidget.showMessage(messagePointEvent.messageTime);
		}else if(event instanceof OrderCountEvent){
			OrderCountEvent time = (OrderCountEvent) event;
			tabWidget.showOrder(time.orderCount);
		}else if(event instanceof TabWidgetEvent){
			TabWidgetEvent tabWidgetEvent=(TabWidgetEvent)event;
			// selected set to true hides the whole tab bar; false shows it again.
			if(tabWidgetEvent.selected){
				tabWidget.setVisibility(View.GONE);
			}else{
				tabWidget.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		JZIMNotifyManager.getInstance().deleteObserver(this);
			NotificationManager manager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
			// Cancels the notification whose id is Constants.appType.
			manager.cancel(Constants.appType);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { // 重写按键事件
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onHttpResponse(HttpResponseEvent event, Object data) {
	}

	/**
	 * 小米推送jump地址的处理
	 */
	public void handlePushIntent(Intent intent) {
		String jumpUrl = intent.getStringExtra("url");
		long msgId = intent.getLongExtra("mid", 0);
		if(!jumpUrl.startsWith("ralsario://djim") && msgId > 0) {
			MessageCenterManager.getInstance().setReadStateSingle(this, msgId, 2);
		}
		SystemParamsUtil.handleSchemeUrl(this, jumpUrl);
	}

	@Override
	public void update(Observable observable, Object data) {
		// Skips null and the MESURI object by reference; only ContactBean data gets a
		// notification, and its failures are printed rather than thrown.
		if(data != null && data != JZIMNotifyManager.MESURI) {
			if(data instanceof ContactBean) {
				ContactBean bean = (ContactBean) data;
				try {
					ImNotificationHelper.showNotification(this, bean);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Same handling as initData but without the delay, for intents delivered to the existing
		// activity.
		if(intent.getBooleanExtra("isMipush", false)) {
			handlePushIntent(intent);
		}
	}
}
