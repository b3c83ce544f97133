/*
 * Handles the reply to the organization verification SMS and posts success, error and failure on
 * the default EventBus as HttpResponseEvents tagged 100.
 */
package com.ralsario.xueyi.handler;

import com.ralsario.xueyi.bean.VerifyCodeBean;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * 验证码短信发送(机构认证)
 */
public class OrgRegisterSMSHandler extends BaseHandler {

	@Override
	public void postSuccess(Object result) {
		// Success pairs the result with a fixed status of 200.
		EventBus.getDefault().post(
				new HttpResponseEvent(
						100, 200, result));
	}

	@Override
	public void postError(int errorId, String msg) {
		EventBus.getDefault().post(
				new HttpResponseEvent(
						100, errorId, msg));
	}

	@Override
	public void postFailure(int statusCode, String msg) {
		EventBus.getDefault().post(new HttpResponseEvent(
						100, statusCode,
						msg));
	}

	@Override
	public Object parseResponse(JSONObject responseJO) {
		// Returns a new VerifyCodeBean for every response, whatever the response holds.
		VerifyCodeBean sendResult = new VerifyCodeBean();
		JSONObject jsonObject = responseJO.optJSONObject("data");
		Gson gson = new Gson();
		return sendResult;
	}

}
