/*
 * Plain data holder for one message-centre entry: ids, text, link, push time and two separate read
 * markers. Every field has a getter and all but msgtype have a setter, and every field is a
 * primitive or a String, so Java serialization can write it as it stands.
 */
package com.dortefen.jiazheng.lib.messagelib.bean;

import java.io.Serializable;

/**
 * A message of the message centre, as the server lists it and the local database keeps it.
 */
public class MessageBean implements Serializable {
    private long msgId;
    private String title;
    private String content;
    private String jumpUrl;
    private long pushTime;
    private int businessId;
    private int msgtype;
    /** 0 unread, 1 read, in the server's notice list. */
    private int status;
    /**
     * A local flag with its own setter; nothing in this class derives it from status, so a caller
     * that changes one sets the other itself.
     */
    private boolean read;

    public long getMsgId() { return msgId; }
    public void setMsgId(long msgId) { this.msgId = msgId; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getJumpUrl() { return jumpUrl; }
    public void setJumpUrl(String jumpUrl) { this.jumpUrl = jumpUrl; }
    public long getPushTime() { return pushTime; }
    public void setPushTime(long pushTime) { this.pushTime = pushTime; }
    public int getBusinessId() { return businessId; }
    public void setBusinessId(int businessId) { this.businessId = businessId; }
    public int getMsgtype() { return msgtype; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public boolean isRead() { return read; }
    public void setRead(boolean read) { this.read = read; }
}
