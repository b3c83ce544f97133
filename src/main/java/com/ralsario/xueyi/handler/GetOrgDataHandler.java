/*
 * Maps the reply's "data" object onto an OrgBean with Gson and posts outcomes as HttpResponseEvent
 * with first value 91.
 */
package com.ralsario.xueyi.handler;

import com.ralsario.xueyi.bean.OrgBean;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.ralsario.xueyi.util.DJDebug;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * 获取机构数据
 *
 */
public class GetOrgDataHandler extends BaseHandler {

    @Override
    public void postSuccess(Object object) {
        EventBus.getDefault().post(new HttpResponseEvent(91, 200, object));
    }

    @Override
    public void postError(int state, String msg) {
        EventBus.getDefault().post(new HttpResponseEvent(91, state, msg));
    }

    @Override
    public void postFailure(int state, String msg) {
        EventBus.getDefault().post(new HttpResponseEvent(91, state, msg));
    }

    @Override
    public Object parseResponse(JSONObject jsonObject) {
        JSONObject data = jsonObject.optJSONObject("data");
        OrgBean orgBean = null;
        Gson gson = new Gson();
        try {
            // With no "data" object, data is null and this throws; the catch logs it through
            // DJDebug and the method returns null, as it does for JSON that does not fit OrgBean.
            orgBean = gson.fromJson(data.toString(), OrgBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            DJDebug.log("===========", e.toString());
        }

        return orgBean;
    }

}
