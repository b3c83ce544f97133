/*
 * Maps the reply's "data" object onto a JieOrJuBean with Gson and posts outcomes as
 * HttpResponseEvent with first value 27, the same parsing as JieHandler with a different value.
 */
package com.ralsario.xueyi.handler;

import com.ralsario.xueyi.bean.JieOrJuBean;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * 拒单
 *
 */
public class JuHandler extends BaseHandler {
    @Override
    public void postSuccess(Object object) {
        EventBus.getDefault().post(new HttpResponseEvent(27, 200, object));
    }

    @Override
    public void postError(int state, String msg) {
        EventBus.getDefault().post(new HttpResponseEvent(27, state, msg));
    }

    @Override
    public void postFailure(int state, String msg) {
        EventBus.getDefault().post(new HttpResponseEvent(27, state, msg));
    }

    @Override
    public Object parseResponse(JSONObject jsonObject) {
        JSONObject data = jsonObject.optJSONObject("data");
        JieOrJuBean jieOrJuBean = null;
        Gson gson = new Gson();
        try {
            // A missing "data" object or a layout Gson cannot map throws here; it is printed and
            // the method returns null.
            jieOrJuBean = gson.fromJson(data.toString(), JieOrJuBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jieOrJuBean;
    }
}
