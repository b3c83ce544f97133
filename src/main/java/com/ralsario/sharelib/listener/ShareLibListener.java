/*
 * Host-supplied hooks the share library uses to record user actions and show toasts.
 */
package com.ralsario.sharelib.listener;

import android.content.Context;

public interface ShareLibListener {
    /**
     * 写入用户行为日志
     * @param message 送入日志的message，用来记录行为
     */
    void onWriteLog(Context context, String msgKey, String message);

    /**
     * 展示Toast
     */
    void showToast(Context context, String txt);
}
