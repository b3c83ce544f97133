package com.ralsario.entities;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * A push as the channels hand it on: its id, the channel it came by and its content, a JSON text
 * of its own.
 */
public class PushMessageBean implements Serializable {
    private String msgId;
    private int msgChannel;
    private String msg;

    /** The bean from a push's JSON ({"msgId", "msgChannel", "msg"}); a push that is no JSON keeps only its text. */
    public static PushMessageBean parseMsgForBroadcastRes(String message) {
        PushMessageBean bean = new PushMessageBean();
        try {
            JSONObject json = new JSONObject(message);
            bean.msgId = json.optString("msgId");
            bean.msgChannel = json.optInt("msgChannel");
            Object msg = json.opt("msg");
            // msg becomes text whether it is a JSON string or a nested object. A missing key
            // leaves msg null.
            bean.msg = msg == null ? null : msg.toString();
        } catch (JSONException e) {
            // Not JSON: the whole text is the message, with msgId null and msgChannel 0.
            bean.msg = message;
        }
        return bean;
    }

    public String getMsgId() {
        return msgId;
    }

    public int getMsgChannel() {
        return msgChannel;
    }

    public String getMsg() {
        return msg;
    }
}
