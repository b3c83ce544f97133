/*
 * Reads the "data" object of an HTTP JSON response into a WithdrawResultBean with Gson and posts
 * every outcome to the default EventBus as an HttpResponseEvent whose first argument is 48.
 */
package com.ralsario.xueyi.handler;

import com.ralsario.xueyi.bean.WithdrawResultBean;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class WithdrawHandler extends BaseHandler {
    @Override
    public void postSuccess(Object response) {
        EventBus.getDefault().post(new HttpResponseEvent(48, 200, response));
    }

    @Override
    public void postError(int statusCode, String errorMsg) {
        EventBus.getDefault().post(new HttpResponseEvent(48, statusCode, errorMsg));
    }

    @Override
    public void postFailure(int failureCode, String msg) {
        EventBus.getDefault().post(new HttpResponseEvent(48, failureCode, msg));
    }

    @Override
    public Object parseResponse(JSONObject response) {
        JSONObject dataJson = response.optJSONObject("data");
        WithdrawResultBean bean = null;
        Gson gson = new Gson();
        try {
            // A missing "data" object or a Gson mapping error is caught and printed, so
            // parseResponse returns null rather than throwing.
            bean = gson.fromJson(dataJson.toString(), WithdrawResultBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }
}
