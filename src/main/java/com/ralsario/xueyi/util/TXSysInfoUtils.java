package com.ralsario.xueyi.util;

import android.content.Context;
import android.os.Build;

import com.ralsario.pushUtils.PushHelp;

/**
 * Device facts sent with each request.
 */
public class TXSysInfoUtils {

    /** The Android version, such as "15". */
    public static String getSysInfo(Context context) {
        return Build.VERSION.RELEASE;
    }

    public static String getImei(Context context) {
        return PushHelp.getIMEI(context);
    }

    /** The token push registers the device under: its id. */
    public static String getDeviceToken(Context context) {
        // The same value as getImei, so the push token and the IMEI always match.
        return PushHelp.getIMEI(context);
    }
}
