/*
 * Maps the reply's "data" object onto a PersonDataBean with Gson and posts outcomes as
 * HttpResponseEvent with first value 8.
 */
package com.ralsario.xueyi.handler;

import com.ralsario.xueyi.bean.PersonDataBean;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.ralsario.xueyi.util.DJDebug;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * 个人中心获取个人信息Handler
 *
 */
public class MeHandler extends BaseHandler {

    @Override
    public void postSuccess(Object object) {

        EventBus.getDefault().post(new HttpResponseEvent(8, 200, object));
    }

    @Override
    public void postError(int state, String msg) {
        EventBus.getDefault().post(new HttpResponseEvent(8, state, msg));
    }

    @Override
    public void postFailure(int state, String msg) {
        EventBus.getDefault().post(new HttpResponseEvent(8, state, msg));
    }

    @Override
    public Object parseResponse(JSONObject jsonObject) {

        JSONObject data = jsonObject.optJSONObject("data");
        PersonDataBean info = null;
        Gson gson = new Gson();
        try {
            // With "data" absent, data is null and this throws; the exception is printed, logged
            // via DJDebug with a marker prefix, and null is returned, as for a layout Gson cannot
            // map.
            info = gson.fromJson(data.toString(), PersonDataBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            DJDebug.log("===========", "===========" + e.toString());
        }

        return info;
    }

}
