/*
 * Parses the whole reply, not a "data" member, into a Bean with Gson and posts each outcome as an
 * HttpResponseEvent whose first value is 44.
 */
package com.ralsario.xueyi.handler;

import com.ralsario.xueyi.bean.Bean;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

//找回密码

public class FindPasHandler extends BaseHandler {

    @Override
    public void postSuccess(Object object) {

        EventBus.getDefault().post(new HttpResponseEvent(44, 200, object));
    }

    @Override
    public void postError(int state, String msg) {

        EventBus.getDefault().post(new HttpResponseEvent(44, state, msg));
    }

    @Override
    public void postFailure(int state, String msg) {

        EventBus.getDefault().post(new HttpResponseEvent(44, state, msg));
    }

    @Override
    public Object parseResponse(JSONObject jsonObject) {

        // Starts as an empty Bean so that a reply Gson cannot map still yields a non-null result
        // instead of null.
        Bean bean = new Bean();
        Gson gson = new Gson();
        try {
            bean = gson.fromJson(jsonObject.toString(), Bean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bean;
    }
}
