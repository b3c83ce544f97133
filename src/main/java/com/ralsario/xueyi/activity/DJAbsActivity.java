/*
 * Base activity that connects each subclass to shared services and fixes the order of its setup
 * hooks. onCreate registers the activity with the stack manager and EventBus, builds a main-thread
 * handler and a worker handler, then calls initView, findViews and initData in that order;
 * loadData runs on every resume. lifecycleState is updated in each overridden callback, and
 * onDestroy undoes the EventBus and stack registrations. Subclasses share one progress dialog
 * through the show and dismiss helpers, and the back key is routed through handleBackPress
 * according to backMode.
 */
package com.ralsario.xueyi.activity;

import com.ralsario.xueyi.R;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.ralsario.xueyi.DJAbsApplication;
import com.ralsario.xueyi.util.DJActivityStackManager;
import com.ralsario.xueyi.util.DJProgressDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

/**
 * describing：基础Activity
 */
@SuppressLint("NewApi")
public abstract class DJAbsActivity extends FragmentActivity implements Handler.Callback, View.OnClickListener {

	/* 此Activity的生命周期长度内，唯一的Application实例 */
	public DJAbsApplication djApp;
	/* 此activity的上下文对象，除对话框外一般使用该appContext来替代this上下文 */
	public Context appContext;
	/* 此activity在生命周期内，可进行UI方面动作的Handler */
	public Handler uiHandler;
	/* 此activity在生命周期内，可进行耗时操作的Handler */
	public Handler workerHandler;
	/* 返回键处理模式,1.直接关闭Activity 2.双击退出应用 3.确认窗体 4.重写[onBackAction]方法 */
	private int backMode = 1;
	int backPressCount = 0;
	/**
	 * Activity生命周期状态：0 未初始化 1 已初始化 2 已启动 3 已重启 4 已恢复 6 已关闭 7 已销毁
	 **/
	public int lifecycleState = 0;
	/* 一个通用的，带有取消功能的等待提示框 */
	public DJProgressDialog progressDialog;
	/* ImageLoader */
	public ImageLoader imageLoader;
	public DisplayMetrics displayMetrics = null;
	/**
	 * Shared image options: the placeholder drawable is shown while loading and for an empty URI,
	 * results are cached in memory and on disk, and RGB_565 uses 2 bytes per pixel instead of the
	 * 4 of ARGB_8888.
	 */
	public DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.image_placeholder)
			.showImageOnLoading(R.drawable.image_placeholder)
			.showImageForEmptyUri(R.drawable.image_placeholder).cacheInMemory(true).cacheOnDisc(true)
			.bitmapConfig(Bitmap.Config.RGB_565).build();

	/* 填充View之前方法 */
	public abstract void initView();

	/* UI消息处理 */
	public abstract boolean processMessage(Message msg);

	/* 接收到EventBus消息 */
	public abstract void onEventMainThread(Object event);

	/* 初始化Activity所需数据 */
	public abstract void initData();

	/* 填充View后方法，查找并初始化已填充的View */
	public abstract void findViews();

	/* 加载数据 */
	public abstract void loadData();

	/* 当退出确认后的执行操作 */
	public abstract void onExitConfirmed();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		lifecycleState = 1;
		djApp = (DJAbsApplication) getApplication();
		appContext = getApplicationContext();
		DJActivityStackManager.getInstance().addActivity(this);
		// Window features must be requested before any content is set, so this stays ahead of
		// initView, where the shown subclasses call setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Posted events reach onEventMainThread on the main thread until onDestroy unregisters
		// this activity.
		EventBus.getDefault().register(this);
		// Created on the thread running onCreate, so its messages are handled there by this
		// activity's handleMessage, which subclasses supply through Handler.Callback.
		uiHandler = new Handler(this);
		this.displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// Messages sent to workerHandler are dispatched on the looper the application returns and
		// handed to processMessage, not to handleMessage.
		workerHandler = new Handler(djApp.getLooper(),new Handler.Callback() {
					@Override
					public boolean handleMessage(Message msg) {
						return processMessage(msg);
					}
				});
		imageLoader = ImageLoader.getInstance();
		// One dialog per activity, reused by all the show helpers below, which reset its message
		// and key listener each time.
		progressDialog = DJProgressDialog.create(this);
		progressDialog.setCanceledOnTouchOutside(false);
		// Order matters: findViews looks up views from the layout that initView sets, and initData
		// runs once both have finished.
		initView();
		findViews();
		initData();

	}

	@Override
	protected void onStart() {
		super.onStart();
		lifecycleState = 2;
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		lifecycleState = 3;
	}

	@Override
	public void onResume() {
		super.onResume();
		lifecycleState = 4;
		// Runs on every resume, including the first one right after onCreate, so loadData must
		// tolerate being called repeatedly.
		loadData();
	}

	@Override
	protected void onStop() {
		super.onStop();
		lifecycleState = 6;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		lifecycleState = 7;
		EventBus.getDefault().unregister(this);
		DJActivityStackManager.getInstance().removeActivity(this);
	}

	public void showLoadingDialog() {
		progressDialog.setMessage(getString(R.string.loading_text));
		progressDialog.show();
	}

	/** 对话框 **/
	public void showBlockingLoadingDialog() {
		if (!this.isFinishing()) {
			// Skips when the dialog is already up, so a repeated call leaves the visible dialog
			// untouched.
			if (progressDialog != null && !progressDialog.isShowing()) {
				progressDialog.setMessage(getString(R.string.loading_text));
				// Back dismisses the dialog and consumes the key, so it does not also reach the
				// activity's back handling; other keys return false.
				progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
					@Override
					public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
						if (keyCode == KeyEvent.KEYCODE_BACK) {
							progressDialog.dismiss();
							return true;
						}
						return false;
					}
				});
				progressDialog.show();
			}
		}
	}
	public void showBlockingDialog(String text) {
		if (!this.isFinishing()) {
			// Unlike the loading variant, this runs even while the dialog is showing and replaces
			// its text.
			progressDialog.setMessage(text);
			progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						progressDialog.dismiss();
						return true;
					}
					return false;
				}
			});
			progressDialog.show();
		}
	}

	public void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}


	/** 返回键处理 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and routed through handleBackPress, so the framework's default finish
		// never runs for it; other keys go to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handleBackPress();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/** 初始化Activity的返回键处理模式，默认为直接退出Activity */
	public void setBackMode(int backMode) {
		this.backMode = backMode;
	}

	/** 处理返回键的事件 */
	public void handleBackPress() {
		if (this.backMode == 1) {
			this.finish();
		} else if (this.backMode == 2) {

			// Trace: the first press sets the count to 1, shows the hint and starts a 2000 ms
			// timer that resets the count to 0. A second press inside that window makes it 2,
			// which calls onExitConfirmed and clears the image memory cache.
			backPressCount++;
			if (backPressCount == 1) {
				Toast.makeText(this, getString(R.string.exit_press_again), Toast.LENGTH_SHORT).show();
				new CountDownTimer(2000, 500) {
					@Override
					public void onTick(long millisUntilFinished) {
					}

					@Override
					public void onFinish() {
						backPressCount = 0;
					}
				}.start();
			}
			if (backPressCount == 2) {
				onExitConfirmed();
				ImageLoader.getInstance().clearMemoryCache();
			}

		} else if (this.backMode == 3) {
			showExitConfirmDialog();
		} else if (this.backMode == 4) {
			onBackAction();
		}
	}

	/** Activity退出确认窗体 */
	public void showExitConfirmDialog() {
		// The dialog reuses the press-again text as its message; cancel has an empty listener, so
		// pressing it only closes the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(R.string.exit_press_again);
		builder.setTitle(getString(R.string.exit_title));
		builder.setPositiveButton(getString(R.string.exit_confirm), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				onExitConfirmed();
			}
		});
		builder.setNegativeButton(getString(R.string.exit_cancel), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		builder.show();
	}

	/** 重写默认返回键事件 */
	public void onBackAction() {
	}
}
