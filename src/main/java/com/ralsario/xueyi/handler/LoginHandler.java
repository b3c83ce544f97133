/*
 * Builds a LoginSuccessUserBean by hand from the reply: customId and customType from "data", token
 * from the top level, and customAuthority through Gson. Outcomes are posted as HttpResponseEvent
 * with first value 2.
 */
package com.ralsario.xueyi.handler;

import com.ralsario.xueyi.bean.CustomAuthorityBean;
import com.ralsario.xueyi.bean.LoginSuccessUserBean;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * 登陆处理返回
 *
 */
public class LoginHandler extends BaseHandler {

    @Override
    public void postSuccess(Object object) {
        EventBus.getDefault().post(new HttpResponseEvent(2, 200, object));
    }

    @Override
    public void postError(int state, String msg) {
        EventBus.getDefault().post(new HttpResponseEvent(2, state, msg));
    }

    @Override
    public void postFailure(int state, String msg) {
        EventBus.getDefault().post(new HttpResponseEvent(2, state, msg));
    }

    @Override
    public Object parseResponse(JSONObject jsonObject) {

        LoginSuccessUserBean loginSuccessUserBean = new LoginSuccessUserBean();
        CustomAuthorityBean customAuthorityBean;
        JSONObject data = jsonObject.optJSONObject("data");
        // An empty object replaces a missing "data" so the opt calls below return their defaults
        // instead of throwing.
        if (data == null) {
            data = new JSONObject();
        }
        JSONObject customAuthority = data.optJSONObject("customAuthority");
        loginSuccessUserBean.customId = data.optString("customId");
        // The token is read from the top level of the reply, not from "data"; optString gives an
        // empty string if it is absent.
        loginSuccessUserBean.token = jsonObject.optString("token");
        loginSuccessUserBean.customType = data.optInt("customType");

        Gson gson = new Gson();
        try {
            // Throws when "customAuthority" is absent, leaving that field unset while the fields
            // already read are still returned.
            customAuthorityBean = gson.fromJson(customAuthority.toString(), CustomAuthorityBean.class);
            loginSuccessUserBean.customAuthority = customAuthorityBean;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return loginSuccessUserBean;
    }

}
