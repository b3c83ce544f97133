/*
 * Maps the "data" object of the verification SMS reply onto a VerifyCodeBean and posts each
 * outcome on the default EventBus as an HttpResponseEvent tagged 30.
 */
package com.ralsario.xueyi.handler;

import com.ralsario.xueyi.bean.VerifyCodeBean;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * 验证码短信发送
 */
public class SmsCodeSendHandler extends BaseHandler {

	@Override
	public void postSuccess(Object result) {
		EventBus.getDefault().post(
				new HttpResponseEvent(30,
						200, result));
	}

	@Override
	public void postError(int errorId, String msg) {
		EventBus.getDefault().post(new HttpResponseEvent(
				30, errorId, msg));
	}

	@Override
	public void postFailure(int statusCode, String msg) {
		EventBus.getDefault().post(new HttpResponseEvent(
				30, statusCode, msg));
	}

	@Override
	public Object parseResponse(JSONObject responseJO) {
		// Starts as a default VerifyCodeBean, which is returned unchanged when "data" is missing
		// or Gson throws.
		Object result =new VerifyCodeBean();
		JSONObject jsonObject = responseJO.optJSONObject("data");
		Gson gson = new Gson();
		try {
				result = gson.fromJson(jsonObject.toString(), VerifyCodeBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

}
