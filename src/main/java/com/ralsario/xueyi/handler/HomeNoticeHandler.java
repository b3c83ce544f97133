/*
 * Parses the "datalist" string inside the reply's "data" object into a list of MessageBean and
 * caches that same string in the "homepagedata" preferences under "noticedata", posting outcomes
 * as HttpResponseEvent with first value 108. It shares that preferences file with HomeHandler,
 * using a different key.
 */
package com.ralsario.xueyi.handler;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralsario.xueyi.event.HttpResponseEvent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dortefen.jiazheng.lib.messagelib.bean.MessageBean;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

/**
 * 首页公告信息获取
 *
 */
public class HomeNoticeHandler extends BaseHandler {
    private Context context;
    private String tag;

    public HomeNoticeHandler(Context context, String tag) {
        this.context = context;
        this.tag = tag;
    }

    @Override
    public void postSuccess(Object object) {

        EventBus.getDefault().post(new HttpResponseEvent(108, 200, object));
    }

    @Override
    public void postError(int state, String msg) {
        EventBus.getDefault().post(new HttpResponseEvent(108, state, msg));
    }

    @Override
    public void postFailure(int state, String msg) {
        EventBus.getDefault().post(new HttpResponseEvent(108, state, msg));
    }

    @Override
    public Object parseResponse(JSONObject jsonObject) {
        // The TypeToken keeps the generic MessageBean element type for Gson.
        Type listType = new TypeToken<List<MessageBean>>() {
        }.getType();
        JSONObject data = jsonObject.optJSONObject("data");
        List<MessageBean> list = null;
        Gson gson = new Gson();
        try {
            // If data is null or lacks "datalist", this throws and the catch returns null without
            // touching the cache; the list is parsed before saving, so unparsable text is not
            // cached.
            list = gson.fromJson(data.getString("datalist"), listType);
            SharedPreferences spf = context.getSharedPreferences("homepagedata", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = spf.edit();
            editor.putString("noticedata", data.getString("datalist"));
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
