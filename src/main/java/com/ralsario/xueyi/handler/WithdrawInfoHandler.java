/*
 * Maps the "data" object of an HTTP JSON response to a WithdrawPageInfoBean with Gson and
 * broadcasts success (always status 200), error and failure on the default EventBus as
 * HttpResponseEvent objects carrying 49.
 */
package com.ralsario.xueyi.handler;

import com.ralsario.xueyi.bean.WithdrawPageInfoBean;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class WithdrawInfoHandler extends BaseHandler {
    @Override
    public void postSuccess(Object response) {
        EventBus.getDefault().post(new HttpResponseEvent(49, 200, response));
    }

    @Override
    public void postError(int statusCode, String errorMsg) {
        EventBus.getDefault().post(new HttpResponseEvent(49, statusCode, errorMsg));
    }

    @Override
    public void postFailure(int failureCode, String msg) {
        EventBus.getDefault().post(new HttpResponseEvent(49, failureCode, msg));
    }

    @Override
    public Object parseResponse(JSONObject response) {
        // optJSONObject returns null rather than throwing when "data" is missing; that null then
        // fails at toString below and ends in a null result.
        JSONObject dataJson = response.optJSONObject("data");
        WithdrawPageInfoBean bean = null;
        Gson gson = new Gson();
        try {
            bean = gson.fromJson(dataJson.toString(), WithdrawPageInfoBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }
}
