/*
 * Mutable holder for a server reply's result code and time. Its toString prints both for logging,
 * for example BaseCallbackEntity{responseCode=0, timestamp=5}.
 */
package com.ralsario.platform.msgchannel.bean;

import java.io.Serializable;

/**
 * The server's answer to a request: its result code (0 is success) and time.
 */
public class BaseCallbackEntity implements Serializable {
    private int responseCode;
    /**
     * Kept as the server sends it; no unit is fixed in this class.
     */
    private long timestamp;

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return "BaseCallbackEntity{responseCode=" + responseCode + ", timestamp=" + timestamp + "}";
    }
}
