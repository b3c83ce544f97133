/*
 * Base for screens that receive HTTP results as events. onEventMainThread unpacks an
 * HttpResponseEvent and sends the first data element to the abstract onHttpResponse on HTTP 200,
 * or sends an error message to onHttpError otherwise. Any other event goes to onOtherEvent. It
 * logs an app launch once per foreground session using the static appLaunched flag: onResume sets
 * the flag, and onStop clears it when the app's process is no longer in the foreground.
 */
package com.ralsario.xueyi.activity;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;

import com.ralsario.platform.logcollector.androidsdk.collector.LogCollector;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.ralsario.xueyi.util.DJActivityStackManager;
import com.ralsario.xueyi.util.DJNetworkUtil;
import com.ralsario.xueyi.util.JzimInitUtil;
import com.ralsario.xueyi.util.ToastUtil;

import de.greenrobot.event.EventBusException;

import java.net.HttpURLConnection;
import java.util.List;

public abstract class BaseActivity extends DJAbsActivity {
    public static final String TAG = BaseActivity.class.getSimpleName();
    /**
     * Static, so the flag is shared by every activity in the process and a move between the app's
     * own screens does not log a new launch.
     */
    public static boolean appLaunched = false;

    public abstract void onHttpResponse(HttpResponseEvent event, Object response);

    @SuppressLint("NewApi")
    @Override
    public void onEventMainThread(Object event) {
        if (event instanceof HttpResponseEvent) {
            // The progress dialog is dismissed before dispatch for every HTTP event, whatever its
            // status.
            dismissProgressDialog();
            HttpResponseEvent responseEvent = (HttpResponseEvent) event;
            if (responseEvent.statusCode == HttpURLConnection.HTTP_OK) {
                if (responseEvent.data == null || responseEvent.data.length <= 0) {
                    // A 200 reply with no data throws instead of reaching onHttpResponse.
                    throw new EventBusException("事件对象不能为空");
                } else {
                    // Only the first element of data is passed on.
                    onHttpResponse(responseEvent, responseEvent.data[0]);
                }
            } else {
                // A failed response with a null or empty message is passed on with a generic
                // message, so subclasses always get to end their refresh state.
                if (responseEvent.errorMessage != null && !responseEvent.errorMessage.isEmpty()) {
                    onHttpError(responseEvent, responseEvent.errorMessage);
                } else {
                    onHttpError(responseEvent, "请求失败");
                }
            }
        } else {
            onOtherEvent(event);
        }
    }

    public void onOtherEvent(Object event) {

    }

    @Override
    public void onResume() {
        if (!appLaunched) {
            appLaunched = true;
            LogCollector.logNativeResume(this, "app_launch", null);
        }
        super.onResume();
        if (!DJNetworkUtil.isNetworkAvailable(appContext)) {
            ToastUtil.showToast("当前网络不可用");
        }
    }

    /**
     * 程序是否在前台运行
     */
    public boolean isAppInForeground() {
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        // A null process list counts as not in the foreground.
        if (appProcesses == null)
            return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    protected void onStop() {
        // When another of the app's activities takes over, the process is still foreground, so the
        // launch flag stays set.
        if (!isAppInForeground()) {
            appLaunched = false;
        }
        super.onStop();
    }

    public void onHttpError(HttpResponseEvent event, String error) {
        dismissProgressDialog();
        // Errors for request type 49 are not toasted, but the dialog is still dismissed.
        if (event.requestType != 49) {
            ToastUtil.showToast(error);
        }
    }

    @Override
    public void onExitConfirmed() {
        // Logs out first, then finishes every activity on the stack.
        JzimInitUtil.logout2();
        DJActivityStackManager.getInstance().finishAll();
    }

}
