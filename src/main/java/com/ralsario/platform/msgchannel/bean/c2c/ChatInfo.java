/*
 * Serializable value object for one incoming chat message. It is built either empty and then
 * filled through setters, or whole through the four-argument constructor.
 */
package com.ralsario.platform.msgchannel.bean.c2c;

import com.ralsario.platform.msgchannel.constant.AppCodeEnum;

import java.io.Serializable;

/**
 * A chat message received: who sent it from which app, when, and its content.
 */
public class ChatInfo implements Serializable {
    private long fromUid;
    /**
     * The app the sender used; it stays null after the empty constructor until it is set.
     */
    private AppCodeEnum fromAppCodeEnum;
    private long timestamp;
    private String content;

    /**
     * Leaves the uid and the time at 0 and the two references null.
     */
    public ChatInfo() {
    }

    public ChatInfo(long fromUid, AppCodeEnum fromAppCodeEnum, long timestamp, String content) {
        this.fromUid = fromUid;
        this.fromAppCodeEnum = fromAppCodeEnum;
        this.timestamp = timestamp;
        this.content = content;
    }

    public long getFromUid() {
        return fromUid;
    }

    public void setFromUid(long fromUid) {
        this.fromUid = fromUid;
    }

    public AppCodeEnum getFromAppCodeEnum() {
        return fromAppCodeEnum;
    }

    public void setFromAppCodeEnum(AppCodeEnum fromAppCodeEnum) {
        this.fromAppCodeEnum = fromAppCodeEnum;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        // Prints the app through the enum's own toString, and the content in full, so a long
        // message gives a long log line.
        return "ChatInfo{fromUid=" + fromUid + ", fromApp=" + fromAppCodeEnum + ", timestamp=" + timestamp
                + ", content=" + content + "}";
    }
}
