/*
 * Abstract fragment base that routes EventBus events delivered on the main thread. HTTP status 200
 * sends the first data element to the subclass's onHttpResponse, other statuses show the error
 * message as a toast, and non-HTTP events go to onOtherEvent. It keeps the host activity as a
 * BaseActivity and shares an image loader and placeholder options with subclasses. A static flag
 * makes the app-launch log fire once per foreground stretch: onResume logs and sets the flag, and
 * onStop clears it only once the app is no longer in the foreground.
 */
package com.ralsario.xueyi.fragment;

import com.ralsario.xueyi.R;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;

import com.ralsario.platform.logcollector.androidsdk.collector.LogCollector;
import com.ralsario.xueyi.activity.BaseActivity;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.ralsario.xueyi.util.ToastUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBusException;

import java.util.List;

/**
 * Fragment基类
 * 
 */
public abstract class BaseFragment extends DJAbsFragment {
	public static final String TAG = BaseFragment.class.getSimpleName();
	public BaseActivity activity;
	public ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * The placeholder is shown for stubs, while loading and for empty URIs; images are cached in
	 * memory and on disc and decoded as RGB_565 to save memory.
	 */
	public DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.image_placeholder).showImageOnLoading(R.drawable.image_placeholder)
			.showImageForEmptyUri(R.drawable.image_placeholder).cacheInMemory(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();
	/**
	 * Static, so one value is shared by every fragment instance.
	 */
	public static boolean hasLoggedLaunch = false;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Host activities must extend BaseActivity, or this cast throws.
		this.activity = (BaseActivity) activity;
	}

	/**
	 * 所有订阅者使用这个统一的接收HTTP返回结果的事件方法接口.
	 * 
	 * @param event
	 */
	@Override
	@SuppressLint("NewApi")
	public void onEventMainThread(Object event) {

		if (event instanceof HttpResponseEvent) {
			HttpResponseEvent responseEvent = (HttpResponseEvent) event;

			switch (responseEvent.statusCode) {
			case 200:
				// A 200 response with a null or empty data array raises EventBusException instead
				// of reaching onHttpResponse.
				if (responseEvent.data == null || responseEvent.data.length <= 0) {
					throw new EventBusException("事件对象不能为空");
				}
				if (responseEvent.data != null && responseEvent.data.length > 0) {
					onHttpResponse(responseEvent, responseEvent.data[0]);
				}
				break;
			default:
				if (responseEvent.errorMessage != null && !responseEvent.errorMessage.isEmpty()) {
					showErrorToast(responseEvent, responseEvent.errorMessage);
				}
				break;
			}
		} else {
			onOtherEvent(event);
		}
	}

	public void onOtherEvent(Object event) {
	}

	/**
	 * Http返回结果
	 */
	public abstract void onHttpResponse(HttpResponseEvent event, Object obj);

	/**
	 * 请求失败时显示错误信息
	 */
	public void showErrorToast(HttpResponseEvent event, String errorMsg) {
		// Request type 49 shows no toast and also leaves the loading indicator in place.
		if (event.requestType == 49) {
			return;
		} else {
			hideLoading();
			ToastUtil.showToast(errorMsg);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onStop() {
		// Because the flag is cleared only when the whole app leaves the foreground, switching
		// screens inside the app never logs a new launch.
		if (!isAppInForeground()) {
			hasLoggedLaunch = false;
		}
		super.onStop();
	}

	@Override
	public void onResume() {
		if (!hasLoggedLaunch) {
			hasLoggedLaunch = true;
			LogCollector.logNativeResume(context, "app_launch", null);
		}
		super.onResume();
	}

	public boolean isAppInForeground() {
		boolean result = false;

		// Looks for a running process named after this app's package with foreground importance; a
		// null process list gives false.
		ActivityManager am = (ActivityManager) this.context.getApplicationContext()
				.getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = this.context.getApplicationContext().getPackageName();
		List<ActivityManager.RunningAppProcessInfo> procInfos = am.getRunningAppProcesses();
		if (procInfos != null) {
			for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : procInfos) {
				if (runningAppProcessInfo.processName.equals(packageName)
						&& runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
					result = true;
					break;
				}
			}
		}

		return result;
	}
}
