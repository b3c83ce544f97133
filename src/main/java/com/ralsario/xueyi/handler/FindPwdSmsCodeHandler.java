/*
 * Shows the reply's "codeMsg" text as a toast while parsing and posts outcomes as
 * HttpResponseEvent with first value 31; no parsed object is produced.
 */
package com.ralsario.xueyi.handler;

import com.ralsario.xueyi.event.HttpResponseEvent;
import com.ralsario.xueyi.util.ToastUtil;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * 找回密码发送短信验证码
 *
 */
public class FindPwdSmsCodeHandler extends BaseHandler {

    @Override
    public void postSuccess(Object object) {

        EventBus.getDefault().post(new HttpResponseEvent(31, 200, object));
    }

    @Override
    public void postError(int state, String msg) {
        EventBus.getDefault().post(new HttpResponseEvent(31, state, msg));
    }

    @Override
    public void postFailure(int state, String msg) {
        EventBus.getDefault().post(new HttpResponseEvent(31, state, msg));
    }

    @Override
    public Object parseResponse(JSONObject jsonObject) {

        // optString yields an empty string when "codeMsg" is absent, so the toast is still shown,
        // just empty; null is always returned.
        String status = jsonObject.optString("codeMsg");
        ToastUtil.showToast(status);
        return null;
    }
}
