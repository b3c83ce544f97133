/*
 * Callbacks through which MessageCenterManager reports a newly stored message and per-type unread
 * counts; onMessageClick carries a message and its list position.
 */
package com.dortefen.jiazheng.lib.messagelib.listener;

import com.dortefen.jiazheng.lib.messagelib.bean.MessageBean;

public interface OnMessageListener {
    void onMessageUpdate();

    void onMessageClick(final MessageBean message, int pos);

    void onNewMessageUpdate(int msgtype, long count);
}
