/*
 * Reports whether a service class is running by asking the ActivityManager for the running
 * services and matching each one's class name against the full name of the given class.
 */
package com.ralsario.platform.msgchannel.util;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.content.Context;

/**
 * app 常用方法工具类
 */
public class AppUtil {
	
	/**
	 * 检查服务是否启动
	 */
	public static boolean isMyServiceRunning(Context context,Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE sets no practical limit on how many running services are returned.
        for (RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
