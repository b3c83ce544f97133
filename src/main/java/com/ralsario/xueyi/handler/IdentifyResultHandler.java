/*
 * Maps the reply's "data" object onto an IdentifyMessageBean with Gson and posts outcomes as
 * HttpResponseEvent with first value 23.
 */
package com.ralsario.xueyi.handler;

import com.ralsario.xueyi.bean.IdentifyMessageBean;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * 身份认证结果Handler
 *
 */
public class IdentifyResultHandler extends BaseHandler {

    @Override
    public void postSuccess(Object object) {

        EventBus.getDefault().post(new HttpResponseEvent(23, 200, object));
    }

    @Override
    public void postError(int state, String msg) {
        EventBus.getDefault().post(new HttpResponseEvent(23, state, msg));
    }

    @Override
    public void postFailure(int state, String msg) {
        EventBus.getDefault().post(new HttpResponseEvent(23, state, msg));
    }

    @Override
    public Object parseResponse(JSONObject jsonObject) {

        // Null when "data" is absent or not an object, which makes the toString call below throw.
        JSONObject data = jsonObject.optJSONObject("data");
        IdentifyMessageBean identifyMessageBean = null;
        Gson gson = new Gson();
        try {
            identifyMessageBean = gson.fromJson(data.toString(), IdentifyMessageBean.class);
        } catch (Exception e) {
            // Only printed; the method then returns null, the value set before the try.
            e.printStackTrace();
        }

        return identifyMessageBean;
    }
}
