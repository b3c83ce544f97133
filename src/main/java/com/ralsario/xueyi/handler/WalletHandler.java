/*
 * Converts the "data" object of an HTTP JSON response into an AccountMoneyBaseBean with Gson and
 * relays success, error and failure to the default EventBus as HttpResponseEvent objects carrying
 * 18.
 */
package com.ralsario.xueyi.handler;

import com.ralsario.xueyi.bean.AccountMoneyBaseBean;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.ralsario.xueyi.util.DJDebug;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * - 获取我的钱包信息
 */
public class WalletHandler extends BaseHandler {
    @Override
    public void postSuccess(Object response) {
        // Status is fixed at 200 here; postError and postFailure instead pass the caller's code
        // through.
        EventBus.getDefault().post(new HttpResponseEvent(18, 200, response));
    }

    @Override
    public void postError(int statusCode, String errorMsg) {
        EventBus.getDefault().post(new HttpResponseEvent(18, statusCode, errorMsg));
    }

    @Override
    public void postFailure(int failureCode, String msg) {
        EventBus.getDefault().post(new HttpResponseEvent(18, failureCode, msg));
    }

    @Override
    public Object parseResponse(JSONObject response) {

        JSONObject dataJson = response.optJSONObject("data");
        AccountMoneyBaseBean baseBean = null;
        Gson gson = new Gson();
        try {
            // If "data" is absent, dataJson is null and this line throws; the catch logs through
            // DJDebug and the method returns null.
            baseBean = gson.fromJson(dataJson.toString(), AccountMoneyBaseBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            DJDebug.log("===========", e.toString());
        }
        return baseBean;
    }
}
