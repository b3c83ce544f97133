/*
 * Maps the whole reply onto a SubmitPhotoSuccessBean with Gson and posts outcomes as
 * HttpResponseEvent with first value 45.
 */
package com.ralsario.xueyi.handler;

import com.ralsario.xueyi.bean.SubmitPhotoSuccessBean;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * 提交相册用handler
 *
 */
public class MePhotoAlbumSubmitHandler extends BaseHandler {

    @Override
    public void postSuccess(Object object) {

        EventBus.getDefault().post(new HttpResponseEvent(45, 200, object));
    }

    @Override
    public void postError(int state, String msg) {
        EventBus.getDefault().post(new HttpResponseEvent(45, state, msg));
    }

    @Override
    public void postFailure(int state, String msg) {
        EventBus.getDefault().post(new HttpResponseEvent(45, state, msg));
    }

    @Override
    public Object parseResponse(JSONObject jsonObject) {

        Gson gson = new Gson();
        SubmitPhotoSuccessBean submitPhotoSuccessBean = null;
        try {
            // The full reply, not a "data" member, is parsed; a mismatch is printed and null is
            // returned. MePhotoDeleteHandler parses the same way but posts 33.
            submitPhotoSuccessBean = gson.fromJson(jsonObject.toString(), SubmitPhotoSuccessBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return submitPhotoSuccessBean;
    }
}
