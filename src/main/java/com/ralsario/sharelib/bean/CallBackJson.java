package com.ralsario.sharelib.bean;

/**
 * What the share library hands back to the page that asked: its message key and the panels shared to.
 */
public class CallBackJson {
    /**
     * Both fields stay null until set, and nothing here checks them.
     */
    private String msgKey;
    private CbMsgDataBean msgData;

    public String getMsgKey() {
        return msgKey;
    }

    public void setMsgKey(String msgKey) {
        this.msgKey = msgKey;
    }

    public CbMsgDataBean getMsgData() {
        return msgData;
    }

    public void setMsgData(CbMsgDataBean msgData) {
        this.msgData = msgData;
    }
}
