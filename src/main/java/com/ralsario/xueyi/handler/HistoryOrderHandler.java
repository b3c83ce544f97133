/*
 * Maps the reply's "data" object onto a HistoryOrderBean with Gson and posts success, error and
 * failure as HttpResponseEvent with first value 15.
 */
package com.ralsario.xueyi.handler;

import com.ralsario.xueyi.bean.HistoryOrderBean;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * 历史订单
 *
 */
public class HistoryOrderHandler extends BaseHandler {

    @Override
    public void postSuccess(Object object) {
        EventBus.getDefault().post(new HttpResponseEvent(15, 200, object));
    }

    @Override
    public void postError(int state, String msg) {
        EventBus.getDefault().post(new HttpResponseEvent(15, state, msg));
    }

    @Override
    public void postFailure(int state, String msg) {
        EventBus.getDefault().post(new HttpResponseEvent(15, state, msg));
    }

    @Override
    public Object parseResponse(JSONObject jsonObject) {

        JSONObject data = jsonObject.optJSONObject("data");
        HistoryOrderBean historyOrderBean = null;
        Gson gson = new Gson();
        try {
            // A missing "data" object makes data null so this throws; any such exception is only
            // printed and null is returned, so callers must expect null.
            historyOrderBean = gson.fromJson(data.toString(), HistoryOrderBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return historyOrderBean;
    }
}
