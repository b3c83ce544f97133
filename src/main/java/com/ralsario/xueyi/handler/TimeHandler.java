/*
 * Extracts the "data" object of an HTTP JSON response into a TimeBean with Gson and posts success,
 * error and failure outcomes to the default EventBus as HttpResponseEvent objects, each carrying
 * the constant 35.
 */
package com.ralsario.xueyi.handler;

import com.ralsario.xueyi.bean.TimeBean;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class TimeHandler extends BaseHandler {


    @Override
    public void postSuccess(Object response) {
        EventBus.getDefault().post(new HttpResponseEvent(35, 200, response));
    }

    @Override
    public void postError(int statusCode, String errorMsg) {
        EventBus.getDefault().post(new HttpResponseEvent(35, statusCode, errorMsg));
    }

    @Override
    public void postFailure(int failureCode, String msg) {
        EventBus.getDefault().post(new HttpResponseEvent(35, failureCode, msg));
    }

    @Override
    public Object parseResponse(JSONObject response) {

        // optJSONObject yields null when "data" is missing or not an object; the toString call
        // below then throws, the catch absorbs it and the method returns null.
        JSONObject dataJson = response.optJSONObject("data");
        TimeBean bean = null;
        Gson gson = new Gson();
        try {
            bean = gson.fromJson(dataJson.toString(), TimeBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }
}
