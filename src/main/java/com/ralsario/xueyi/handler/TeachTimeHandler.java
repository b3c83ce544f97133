/*
 * Maps an HTTP JSON response to a TeachTimeBaseBean with Gson and reports each outcome on the
 * default EventBus as an HttpResponseEvent whose first argument is always 14.
 */
package com.ralsario.xueyi.handler;

import com.ralsario.xueyi.bean.TeachTimeBaseBean;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.ralsario.xueyi.util.DJDebug;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class TeachTimeHandler extends BaseHandler {
    @Override
    public void postSuccess(Object response) {
        // Success always reports status 200, whatever the server sent, and passes the payload
        // through unchanged.
        EventBus.getDefault().post(new HttpResponseEvent(14, 200, response));
    }

    @Override
    public void postError(int statusCode, String errorMsg) {
        EventBus.getDefault().post(new HttpResponseEvent(14, statusCode, errorMsg));
    }

    @Override
    public void postFailure(int failureCode, String msg) {
        EventBus.getDefault().post(new HttpResponseEvent(14, failureCode, msg));
    }

    @Override
    public Object parseResponse(JSONObject response) {
        TeachTimeBaseBean bean = null;
        Gson gson = new Gson();
        try {
            // The whole response is mapped here, not a "data" field; any Gson failure is logged
            // and leaves bean null, so callers get null instead of an exception.
            bean = gson.fromJson(response.toString(), TeachTimeBaseBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            DJDebug.log("===========", "===========" + e.toString());
        }
        return bean;
    }
}
