package com.ralsario.xueyi.util;

import android.util.Log;

import com.ralsario.xueyi.DJBaseConstants;

/**
 * Debug log, written only in debug builds. Given an exception, the tag is the place that
 * created it.
 */
public class DJDebug {

    public static void log(String tag, String msg) {
        if (DJBaseConstants.isDebug) {
            // With a null msg, Log.d would throw; valueOf logs "null" instead.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void log(Exception where, String msg) {
        // Pass a new Exception() at the call site: its first frame names the calling method, for
        // example "com.x.Foo.bar". An empty trace falls back to "DJDebug".
        StackTraceElement[] trace = where.getStackTrace();
        log(trace.length > 0 ? trace[0].getClassName() + "." + trace[0].getMethodName() : "DJDebug", msg);
    }

    public static void logError(String tag, String msg, Throwable t) {
        if (DJBaseConstants.isDebug) {
            Log.e(tag, String.valueOf(msg), t);
        }
    }
}
