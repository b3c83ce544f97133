/*
 * Gives a single Handler bound to the main looper, so posted callbacks run on the UI thread.
 */
package com.ralsario.updatelib.utlis;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程Handler
 */

public class HandlerUtils {

    private static Handler handler;

    public static Handler getMainHandler(){
        // Created on first call and reused after that.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
