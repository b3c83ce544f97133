/*
 * Parses the "data" object of an HTTP JSON response into a JieOrJuBean with Gson and sends each
 * outcome to the default EventBus as an HttpResponseEvent tagged 36; error and failure codes are
 * forwarded as received.
 */
package com.ralsario.xueyi.handler;

import com.ralsario.xueyi.bean.JieOrJuBean;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * - 预约时间变更、取消预约
 */
public class UpdateTimeHandler extends BaseHandler {
    @Override
    public void postSuccess(Object response) {
        EventBus.getDefault().post(new HttpResponseEvent(36, 200, response));
    }

    @Override
    public void postError(int statusCode, String errorMsg) {
        EventBus.getDefault().post(new HttpResponseEvent(36, statusCode, errorMsg));
    }

    @Override
    public void postFailure(int failureCode, String msg) {
        EventBus.getDefault().post(new HttpResponseEvent(36, failureCode, msg));
    }

    @Override
    public Object parseResponse(JSONObject response) {

        JSONObject dataJson = response.optJSONObject("data");
        JieOrJuBean bean = null;
        Gson gson = new Gson();
        try {
            // Any exception here, including the NullPointerException raised when "data" is absent,
            // is only printed, and null is returned in place of a bean.
            bean = gson.fromJson(dataJson.toString(), JieOrJuBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }
}
