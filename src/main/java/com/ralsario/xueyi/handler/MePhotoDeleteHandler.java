/*
 * Maps the whole reply onto a SubmitPhotoSuccessBean with Gson and posts outcomes as
 * HttpResponseEvent with first value 33.
 */
package com.ralsario.xueyi.handler;

import com.ralsario.xueyi.bean.SubmitPhotoSuccessBean;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * 删除相册照片用handler
 *
 */
public class MePhotoDeleteHandler extends BaseHandler {

    @Override
    public void postSuccess(Object object) {

        // Success always carries state 200; the error and failure posts pass on the caller's state
        // and message.
        EventBus.getDefault().post(new HttpResponseEvent(33, 200, object));
    }

    @Override
    public void postError(int state, String msg) {
        EventBus.getDefault().post(new HttpResponseEvent(33, state, msg));
    }

    @Override
    public void postFailure(int state, String msg) {
        EventBus.getDefault().post(new HttpResponseEvent(33, state, msg));
    }

    @Override
    public Object parseResponse(JSONObject jsonObject) {

        Gson gson = new Gson();
        SubmitPhotoSuccessBean submitPhotoSuccessBean = null;
        try {
            // A reply Gson cannot map is printed and yields null.
            submitPhotoSuccessBean = gson.fromJson(jsonObject.toString(), SubmitPhotoSuccessBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return submitPhotoSuccessBean;
    }
}
