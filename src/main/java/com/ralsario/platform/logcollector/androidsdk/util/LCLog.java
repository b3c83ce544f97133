/*
 * Thin wrappers that send the collector's debug and error lines to Android's Log under the
 * caller's tag.
 */
package com.ralsario.platform.logcollector.androidsdk.util;

import android.util.Log;

/** The collector's own log lines. */
public class LCLog {

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void errorWithThrowable(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
