package com.ralsario.pushUtils;

import android.content.Intent;

/**
 * Callback that receives the Intent of a clicked notification.
 */
public interface NotificationCallback {
    /**
     * 通知点击回调
     */
   void notificationClick(Intent data);

}
