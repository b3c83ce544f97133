/*
 * Returns the reply's "codeMsg" value as a string instead of a bean and posts outcomes as
 * HttpResponseEvent with first value 92.
 */
package com.ralsario.xueyi.handler;

import com.ralsario.xueyi.event.HttpResponseEvent;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理机构认证接口的返回内容
 *
 */
public class IdentityOrgHandler extends BaseHandler {
    @Override
    public void postSuccess(Object object) {
        EventBus.getDefault().post(new HttpResponseEvent(92, 200, object));
    }

    @Override
    public void postError(int state, String msg) {
        EventBus.getDefault().post(new HttpResponseEvent(92, state, msg));
    }

    @Override
    public void postFailure(int state, String msg) {
        EventBus.getDefault().post(new HttpResponseEvent(92, state, msg));
    }

    @Override
    public Object parseResponse(JSONObject jsonObject) {
        Object msg = null;
        try {
            // get throws JSONException when "codeMsg" is missing; it is caught, msg stays null,
            // and null is returned rather than a string.
            msg = jsonObject.get("codeMsg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return msg == null ? null : msg.toString();
    }
}
