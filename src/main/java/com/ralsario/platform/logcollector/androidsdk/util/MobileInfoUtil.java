/*
 * Static getters for device facts, each read fresh from Build, the resources, WebSettings or
 * PushHelp, except the device id, which is fixed.
 */
package com.ralsario.platform.logcollector.androidsdk.util;

import android.content.Context;
import android.os.Build;
import android.webkit.WebSettings;

import com.ralsario.pushUtils.PushHelp;

import java.util.UUID;

/** Device facts for the common log. */
public class MobileInfoUtil {
    /**
     * Made once when the class loads: a random UUID as 32 hex characters without dashes, so it
     * changes with every new process.
     */
    private static final String DEVICE_ID = UUID.randomUUID().toString().replace("-", "");

    public static String getImei(Context context) {
        return PushHelp.getIMEI(context);
    }

    /** A random id for this process. */
    public static String getDeviceId() {
        return DEVICE_ID;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int getScreenWidth(Context context) {
        // Taken from the current display metrics, so width and height follow the configuration the
        // resources report.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static String getUserAgent(Context context) {
        return WebSettings.getDefaultUserAgent(context);
    }
}
