/*
 * Maps the "data" object of an HTTP JSON response to an UpdateBean with Gson and publishes each
 * outcome on the default EventBus as an HttpResponseEvent carrying 47; success is always reported
 * with status 200.
 */
package com.ralsario.xueyi.handler;

import com.ralsario.xueyi.bean.UpdateBean;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.ralsario.xueyi.util.DJDebug;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * 描述：.检查更新
 */
public class UpdateHandler extends BaseHandler {
    @Override
    public void postSuccess(Object response) {
        EventBus.getDefault().post(new HttpResponseEvent(47, 200, response));
    }

    @Override
    public void postError(int statusCode, String errorMsg) {
        EventBus.getDefault().post(new HttpResponseEvent(47, statusCode, errorMsg));
    }

    @Override
    public void postFailure(int failureCode, String msg) {
        EventBus.getDefault().post(new HttpResponseEvent(47, failureCode, msg));
    }

    @Override
    public Object parseResponse(JSONObject response) {

        JSONObject dataJson = response.optJSONObject("data");
        UpdateBean bean = null;
        Gson gson = new Gson();
        try {
            // A missing or non-object "data" makes dataJson null, so toString throws here; that
            // and any Gson mapping error are logged via DJDebug and the method returns null.
            bean = gson.fromJson(dataJson.toString(), UpdateBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            DJDebug.log("===========", e.toString());
        }
        return bean;
    }
}
