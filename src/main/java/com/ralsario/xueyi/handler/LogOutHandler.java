/*
 * Extracts the "status" string from the reply's "data" object and posts outcomes as
 * HttpResponseEvent with first value 24.
 */
package com.ralsario.xueyi.handler;

import com.ralsario.xueyi.event.HttpResponseEvent;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class LogOutHandler extends BaseHandler {

    @Override
    public void postSuccess(Object object) {
        EventBus.getDefault().post(new HttpResponseEvent(24, 200, object));
    }

    @Override
    public void postError(int state, String msg) {
        EventBus.getDefault().post(new HttpResponseEvent(24, state, msg));
    }

    @Override
    public void postFailure(int state, String msg) {
        EventBus.getDefault().post(new HttpResponseEvent(24, state, msg));
    }

    @Override
    public Object parseResponse(JSONObject jsonObject) {

        String status = "";
        try {
            // getJSONObject and getString throw JSONException when "data" or "status" is missing;
            // the catch keeps the empty-string default, so null is never returned.
            status = jsonObject.getJSONObject("data").getString("status");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return status;
    }
}
