/*
 * Maps the reply's "data" object onto a JieOrJuBean with Gson and posts outcomes as
 * HttpResponseEvent with first value 28; JuHandler parses the same bean type but posts 27.
 */
package com.ralsario.xueyi.handler;

import com.ralsario.xueyi.bean.JieOrJuBean;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * 接单
 *
 */
public class JieHandler extends BaseHandler {

    @Override
    public void postSuccess(Object object) {
        EventBus.getDefault().post(new HttpResponseEvent(28, 200, object));
    }

    @Override
    public void postError(int state, String msg) {
        EventBus.getDefault().post(new HttpResponseEvent(28, state, msg));
    }

    @Override
    public void postFailure(int state, String msg) {
        EventBus.getDefault().post(new HttpResponseEvent(28, state, msg));
    }

    @Override
    public Object parseResponse(JSONObject jsonObject) {

        JSONObject data = jsonObject.optJSONObject("data");
        JieOrJuBean jieOrJuBean = null;
        Gson gson = new Gson();
        try {
            // Throws when "data" was missing, since data is then null; the exception is only
            // printed and null is returned.
            jieOrJuBean = gson.fromJson(data.toString(), JieOrJuBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jieOrJuBean;
    }

}
