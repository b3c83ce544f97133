/*
 * Maps the whole reply onto a BankBaseBean with Gson and posts outcomes as HttpResponseEvent with
 * first value 34.
 */
package com.ralsario.xueyi.handler;

import com.ralsario.xueyi.bean.BankBaseBean;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * 提交身份认证信息的handler
 *
 */
public class IdentifySubmitHandler extends BaseHandler {

    @Override
    public void postSuccess(Object object) {

        EventBus.getDefault().post(new HttpResponseEvent(34, 200, object));
    }

    @Override
    public void postError(int state, String msg) {

        EventBus.getDefault().post(new HttpResponseEvent(34, state, msg));
    }

    @Override
    public void postFailure(int state, String msg) {

        EventBus.getDefault().post(new HttpResponseEvent(34, state, msg));
    }

    @Override
    public Object parseResponse(JSONObject jsonObject) {

        Gson gson = new Gson();
        BankBaseBean baseBean = null;
        try {
            // The full reply is parsed, not its "data" member, so BankBaseBean must match the
            // top-level layout; on a mismatch the exception is printed and null is returned.
            baseBean = gson.fromJson(jsonObject.toString(), BankBaseBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return  baseBean;
    }

}
