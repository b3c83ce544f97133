/*
 * Maps the reply's "data" object onto a HomePageDataBean with Gson and posts outcomes as
 * HttpResponseEvent with first value 7.
 */
package com.ralsario.xueyi.handler;

import com.ralsario.xueyi.bean.HomePageDataBean;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.ralsario.xueyi.util.DJDebug;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class HomePageHandler extends BaseHandler {

    @Override
    public void postSuccess(Object object) {

        // Success always reports state 200; error and failure pass through the state given by the
        // caller.
        EventBus.getDefault().post(new HttpResponseEvent(7, 200, object));
    }

    @Override
    public void postError(int state, String msg) {
        EventBus.getDefault().post(new HttpResponseEvent(7, state, msg));
    }

    @Override
    public void postFailure(int state, String msg) {
        EventBus.getDefault().post(new HttpResponseEvent(7, state, msg));
    }

    @Override
    public Object parseResponse(JSONObject jsonObject) {

        JSONObject data = jsonObject.optJSONObject("data");
        HomePageDataBean info = null;
        Gson gson = new Gson();
        try {
            // Throws when "data" is missing or does not match the bean; the catch prints and logs
            // it via DJDebug and null is returned.
            info = gson.fromJson(data.toString(), HomePageDataBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            DJDebug.log("===========", e.toString());
        }

        return info;
    }

}
