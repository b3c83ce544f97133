/*
 * Splash screen that records an install flag, lays out the logo and version label relative to
 * screen height, hosts a React root view, and after a three-second timer runs an update check.
 * Whether the check finishes, fails or is cancelled, navigateNext picks the next screen and then
 * closes the splash. The choice is a guide on the first launch of each app version, the main
 * screen when a user id is stored, or login otherwise. The React instance manager is shared from
 * the application and is fed this activity's pause, resume, back and menu-key events.
 */
package com.ralsario.xueyi.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsario.updatelib.Updater;
import com.ralsario.updatelib.bean.DownloadConfig;
import com.ralsario.updatelib.callback.CheckUpdateCB;
import com.ralsario.updatelib.callback.DownloadCB;
import com.ralsario.xueyi.Constants;
import com.ralsario.xueyi.DJApplication;
import com.ralsario.xueyi.R;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.ralsario.xueyi.util.DJDebug;
import com.ralsario.xueyi.util.DJShareFileUtil;
import com.ralsario.xueyi.util.ScreenUtil;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

import com.ralsario.pushUtils.PushHelp;

/**
 *
 *
 * 闪屏页面
 *
 */
public class SplashActivity extends BaseActivity implements DefaultHardwareBackBtnHandler {

	private ProgressBar progressBar;
	
	private ImageView logoView;
	
	private TextView versionView;
	
	/**
	 * Holds the user id read in findViews; an empty value means no stored user and sends
	 * navigateNext to the login screen.
	 */
	String startUrl = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Writes true only once; later launches find it already set and skip the write.
		if (!DJShareFileUtil.getInstance().getBoolean("isNewInstall", false)) {
			DJShareFileUtil.getInstance().putBoolean("isNewInstall", true);
		}
		
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public boolean handleMessage(Message msg) {
		return false;
	}

	@Override
	public void initView() {
		setContentView(R.layout.activity_splash);
		ScreenUtil.setStatusBarColor(this, getResources().getColor(R.color.bottom_tabbar_normalcolor));
	}

	@Override
	public void initData() {
		progressBar.setVisibility(View.GONE);
		// Waits 3000 ms before the update check; the ticks every 500 ms are ignored, only onFinish
		// acts.
		new CountDownTimer(3000, 500) {
			@Override
			public void onTick(long millisUntilFinished) {
			}
			@Override
			public void onFinish() {
				// 检查版本更新
				checkUpdate(startUrl);
			}
		}.start();
	}

	@Override
	public void findViews() {
		progressBar = (ProgressBar) findViewById(R.id.progress);
		logoView = (ImageView) findViewById(R.id.logo);
		RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(             
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);             
		lp1.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);                    
		// Top margin is 3/16 of screen height, e.g. 360 px on a 1920 px screen; the version label
		// below uses 11/12, which is 1760 px on the same screen.
		lp1.setMargins(0, ScreenUtil.getScreenHeight(this)*3/16,  0 , 0);
		logoView.setLayoutParams(lp1);
		versionView = (TextView) findViewById(R.id.version);
		RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(             
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);             
		lp2.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);                    
		lp2.setMargins(0, ScreenUtil.getScreenHeight(this)*11/12,  0 , 0);
		versionView.setLayoutParams(lp2);

		startUrl = DJShareFileUtil.getInstance().getString(Constants.userIdKey, "");

		try {
			reactManager = DJApplication.getInstance().getReactInstanceManager();
			ReactRootView mReactRootView = new ReactRootView(this);
			// Starts the React component registered as "blank" in a new root view added to the
			// rn_splash container. A failure is only logged, and reactManager may then be null,
			// which every lifecycle forwarder below checks.
			mReactRootView.startReactApplication(reactManager, "blank", null);
			((RelativeLayout) findViewById(R.id.rn_splash)).addView(mReactRootView);
		} catch (Exception e) {
			DJDebug.log("SplashActivity == ", e.toString());
		}
	}

	@Override
	public void loadData() {

	}

	@Override
	public boolean processMessage(Message msg) {
		return false;
	}

	@Override
	public void onHttpError(HttpResponseEvent event, String error) {
		super.onHttpError(event, error);
	}

	@Override
	public void onHttpResponse(HttpResponseEvent event, Object result) {

	}

	final void navigateNext() {
		// The first-run key is suffixed with the app version string, so the guide shows again
		// after each version change. The flag is cleared before the guide starts.
		boolean isFirst = DJShareFileUtil.getInstance().getBoolean(Constants.isFirstKey + PushHelp.getVersionString(getApplicationContext()), true);
		if(isFirst) {
			Intent intent = new Intent();
			intent.setClass(this, GuidActivity.class);
			DJShareFileUtil.getInstance().putBoolean(Constants.isFirstKey + PushHelp.getVersionString(getApplicationContext()), false);
			startActivity(intent);
		} else {
			if (!TextUtils.isEmpty(startUrl)) {
				Intent intent = new Intent();
				SharedPreferences sp = getSharedPreferences("homepagedata",MODE_PRIVATE);
				if (sp != null) {
					// Cached home and notice data are handed to the main screen as extras, as
					// empty strings when nothing is cached.
					String homedata = sp.getString("homedata", "");
					String noticedata = sp.getString("noticedata", "");
					intent.putExtra("homedata", homedata);
					intent.putExtra("noticedata", noticedata);
				}
				intent.setClass(this, MainActivity.class);
				startActivity(intent);
			} else {
				SharedPreferences sp = getSharedPreferences("homepagedata",MODE_PRIVATE);
				if (sp != null) {
					// Without a user id, the cached home-page preferences are wiped before the
					// login screen opens.
					sp.edit().clear().apply();
				}
				Intent intent = new Intent();
				intent.setClass(this, LoginActivity.class);
				startActivity(intent);
			}
		}
		// Finishing in every branch removes the splash from the back stack.
		finish();
	}
	/**
	 * 检查版本更新
	 */
	private void checkUpdate(String startUrl) {
		// The finish, error and cancel callbacks of the check each route to navigateNext; the
		// download callbacks do nothing here.
		Updater.getInstance().startUpdate(this,
				true, new CheckUpdateCB() {

					@Override
					public void onSuccess(DownloadConfig config) {
					}

					@Override
					public void onFinish() {
						navigateNext();
					}

					@Override
					public void onError(int code, String message) {
						navigateNext();
					}

					@Override
					public void onStart() {
					}

					@Override
					public void onCancel() {
						navigateNext();
					}

				}, new DownloadCB() {
					@Override
					public void onStart() {
					}

					@Override
					public void onProgress(double progress) {
					}

					@Override
					public void onComplete() {
					}

					@Override
					public void onError() {
					}

					@Override
					public void onCancel() {
					}
				});
	}

	// React
	private ReactInstanceManager reactManager;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back key-down is consumed and reported as handled; every other key returns false without
		// reaching the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return false;
	}

	@Override
	public void invokeDefaultOnBackPressed() {
		// Called by React Native when its JavaScript side does not handle Back, falling through to
		// the normal activity behaviour.
		super.onBackPressed();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		if (reactManager != null) {
			// Pause and resume are forwarded so the React host follows this activity's lifecycle;
			// resume also registers this activity as the back-button handler.
			reactManager.onHostPause();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (reactManager != null) {
			reactManager.onHostResume(this, this);
		}
	}

	@Override
	public void onBackPressed() {
		if (reactManager != null) {
			// Back goes to React first when a manager exists; React calls
			// invokeDefaultOnBackPressed if it does not handle it.
			reactManager.onBackPressed();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU && reactManager != null) {
			// The Menu key opens React Native's developer options dialog when a manager exists.
			reactManager.showDevOptionsDialog();
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}
}
