/*
 * Maps the whole reply, not its "data" member, onto an IdentifyBaseBean with Gson and posts
 * outcomes as HttpResponseEvent with first value 11.
 */
package com.ralsario.xueyi.handler;

import com.ralsario.xueyi.bean.IdentifyBaseBean;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.ralsario.xueyi.util.DJDebug;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * 身份认证界面Handler
 *
 */
public class IdentifyHandler extends BaseHandler {

    @Override
    public void postSuccess(Object object) {
        EventBus.getDefault().post(new HttpResponseEvent(11, 200, object));
    }

    @Override
    public void postError(int state, String msg) {
        EventBus.getDefault().post(new HttpResponseEvent(11, state, msg));
    }

    @Override
    public void postFailure(int state, String msg) {
        EventBus.getDefault().post(new HttpResponseEvent(11, state, msg));
    }

    @Override
    public Object parseResponse(JSONObject jsonObject) {
        Gson gson = new Gson();
        IdentifyBaseBean identifyBaseBean = null;
        try {
            // The full reply text goes to Gson, so the bean must mirror the top-level fields; a
            // mismatch is printed, logged via DJDebug and yields null.
            identifyBaseBean = gson.fromJson(jsonObject.toString(), IdentifyBaseBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            DJDebug.log("===========", e.toString());
        }

        return identifyBaseBean;
    }
}
