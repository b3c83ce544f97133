/*
 * Parses the "data" object of an HTTP JSON response into a JieOrJuBean, the same bean type
 * UpdateTimeHandler uses, and posts outcomes to the default EventBus as HttpResponseEvent objects
 * carrying 42.
 */
package com.ralsario.xueyi.handler;

import com.ralsario.xueyi.bean.JieOrJuBean;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class YiJianFanKuiHandler extends BaseHandler {
    @Override
    public void postSuccess(Object response) {
        // 200 is hard-coded for success; error and failure forward their own codes and messages.
        EventBus.getDefault().post(new HttpResponseEvent(42, 200, response));
    }

    @Override
    public void postError(int statusCode, String errorMsg) {
        EventBus.getDefault().post(new HttpResponseEvent(42, statusCode, errorMsg));
    }

    @Override
    public void postFailure(int failureCode, String msg) {
        EventBus.getDefault().post(new HttpResponseEvent(42, failureCode, msg));
    }

    @Override
    public Object parseResponse(JSONObject response) {

        JSONObject dataJson = response.optJSONObject("data");
        JieOrJuBean bean = null;
        Gson gson = new Gson();
        try {
            // Exceptions, including the one from a null dataJson, are only printed, and null is
            // returned.
            bean = gson.fromJson(dataJson.toString(), JieOrJuBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }
}
