/*
 * Turns a server reply into an ExperienceBaseBean built by Gson from the reply's "data" object,
 * and reports each outcome on the default EventBus as an HttpResponseEvent whose first value is 12
 * in every case.
 */
package com.ralsario.xueyi.handler;

import com.ralsario.xueyi.bean.ExperienceBaseBean;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.ralsario.xueyi.util.DJDebug;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * 体验基本信息Handler
 *
 */
public class ExperienceHandler extends BaseHandler {

    @Override
    public void postSuccess(Object object) {

        EventBus.getDefault().post(new HttpResponseEvent(12, 200, object));
    }

    @Override
    public void postError(int state, String msg) {
        EventBus.getDefault().post(new HttpResponseEvent(12, state, msg));
    }

    @Override
    public void postFailure(int state, String msg) {
        EventBus.getDefault().post(new HttpResponseEvent(12, state, msg));
    }

    @Override
    public Object parseResponse(JSONObject jsonObject) {

        // optJSONObject gives null when "data" is absent or not an object; the toString call below
        // then throws inside the try, the catch prints it and logs it through DJDebug, and the
        // method returns null.
        JSONObject data = jsonObject.optJSONObject("data");
        ExperienceBaseBean experienceBaseBean = null;
        Gson gson = new Gson();
        try {
            experienceBaseBean = gson.fromJson(data.toString(), ExperienceBaseBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            DJDebug.log("===========", e.toString());
        }

        return experienceBaseBean;
    }

}
