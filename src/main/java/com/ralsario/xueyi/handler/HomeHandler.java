/*
 * Maps the reply's "data" object onto HomePageData and also stores that object's JSON text in the
 * "homepagedata" shared preferences under "homedata", then posts outcomes as HttpResponseEvent
 * with first value 5. The saved text sits in the same preferences file that HomeNoticeHandler
 * writes its notice list to, under a different key.
 */
package com.ralsario.xueyi.handler;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ralsario.xueyi.bean.HomePageData;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * 首页信息获取
 *
 */
public class HomeHandler extends BaseHandler {
    private Context context;
    private String tag;

    public HomeHandler(Context context, String str) {
        this.context = context;
        tag = str;
    }

    /**
     * Leaves context null, so in parseResponse the preference write throws after parsing and the
     * catch still returns the parsed bean.
     */
    public HomeHandler() {

    }

    @Override
    public void postSuccess(Object object) {
        EventBus.getDefault().post(new HttpResponseEvent(5, 200, object));
    }

    @Override
    public void postError(int state, String msg) {
        EventBus.getDefault().post(new HttpResponseEvent(5, state, msg));
    }

    @Override
    public void postFailure(int state, String msg) {
        EventBus.getDefault().post(new HttpResponseEvent(5, state, msg));
    }

    @Override
    public Object parseResponse(JSONObject jsonObject) {

        JSONObject data = jsonObject.optJSONObject("data");
        HomePageData homePageData = null;
        Gson gson = new Gson();
        try {
            homePageData = gson.fromJson(data.toString(), HomePageData.class);
            // Gson runs first, so a failed save never discards the bean, and text that fails to
            // parse is never saved.
            if (!TextUtils.isEmpty(data.toString())) {
                String home_data_str = data.toString();
                SharedPreferences spf = context.getSharedPreferences("homepagedata", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = spf.edit();
                editor.putString("homedata", home_data_str);
                editor.apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return homePageData;
    }
}
