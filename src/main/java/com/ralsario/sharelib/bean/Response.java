/*
 * A mutable result holder with a share type, an error code and a flag for whether a snapshot is
 * sent, all read and written through getters and setters.
 */
package com.ralsario.sharelib.bean;

/**
 * Response返回数据
 */
public class Response {
    private int shareType;//分享类型
    private int errorCode;//错误类型
    private boolean isSendSnapShot;//是否发送快照

    public Response() {
    }

    /**
     * Sets only the share type; errorCode stays 0 and isSendSnapShot false until set.
     */
    public Response(int shareType) {
        this.shareType = shareType;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public boolean getIsSendSnapShot() {
        return isSendSnapShot;
    }

    public void setIsSendSnapShot(boolean isSendSnapShot) {
        this.isSendSnapShot = isSendSnapShot;
    }
}
