/*
 * Serializable holder for the outcome of a push registration: a success flag, a channel number, a
 * result message and a platform-success value kept as a String. It has only getters and setters,
 * and its fields stay false, 0 and null until they are set.
 */
package com.ralsario.entities;

import java.io.Serializable;

public class PushRegisterBean implements Serializable {
    private boolean isRegisterSuccess;
    private int msgChannel;
    String messageRsult;
    private String isplatformSuccess;

    public int getMsgChannel() {
        return msgChannel;
    }

    public void setMsgChannel(int msgChannel) {
        this.msgChannel = msgChannel;
    }

    public boolean isRegisterSuccess() {
        return isRegisterSuccess;
    }

    public void setRegisterSuccess(boolean registerSuccess) {
        isRegisterSuccess = registerSuccess;
    }

    public String getMessageRsult() {
        return messageRsult;
    }

    public void setMessageRsult(String messageRsult) {
        this.messageRsult = messageRsult;
    }

    public String getIsplatformSuccess() {
        return isplatformSuccess;
    }

    public void setIsplatformSuccess(String isplatformSuccess) {
        this.isplatformSuccess = isplatformSuccess;
    }
}
