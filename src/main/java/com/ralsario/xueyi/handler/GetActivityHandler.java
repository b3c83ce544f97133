/*
 * Reads the reply's "data" array into a list of ActivityPagerBean with Gson and posts outcomes as
 * HttpResponseEvent with first value 104.
 */
package com.ralsario.xueyi.handler;

import com.ralsario.xueyi.bean.ActivityPagerBean;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 首页活动
 */
public class GetActivityHandler extends BaseHandler {

    @Override
    public void postSuccess(Object object) {

        EventBus.getDefault().post(new HttpResponseEvent(104, 200, object));
    }

    @Override
    public void postError(int state, String msg) {
        EventBus.getDefault().post(new HttpResponseEvent(104, state, msg));
    }

    @Override
    public void postFailure(int state, String msg) {
        EventBus.getDefault().post(new HttpResponseEvent(104, state, msg));
    }

    @Override
    public Object parseResponse(JSONObject jsonObject) {
        List<ActivityPagerBean> list = new ArrayList<ActivityPagerBean>();
        // A TypeToken subclass keeps the List<ActivityPagerBean> element type, which a plain
        // List.class would lose to erasure.
        Type type = new TypeToken<List<ActivityPagerBean>>() {
        }.getType();
        Gson gson = new Gson();
        try {
            // get throws JSONException if "data" is missing; that and any Gson mismatch are
            // caught, leaving the empty list made above as the result.
            list = gson.fromJson(jsonObject.get("data").toString(), type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

}
