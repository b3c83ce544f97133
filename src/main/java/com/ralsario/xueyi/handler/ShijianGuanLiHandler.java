/*
 * Parses the "data" object of the offer list used for time management into a JieOrJuBean, the same
 * bean OrderDetailJieHandler produces, and posts outcomes on the default EventBus tagged 41.
 */
package com.ralsario.xueyi.handler;

import com.ralsario.xueyi.bean.JieOrJuBean;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * 时间管理的要约列表
 * 
 *
 */
public class ShijianGuanLiHandler extends BaseHandler {

	@Override
	public void postSuccess(Object result) {
		EventBus.getDefault().post(
				new HttpResponseEvent(41,
						200, result));
	}

	@Override
	public void postError(int errorId, String msg) {
		EventBus.getDefault().post(new HttpResponseEvent(
				41, errorId, msg));
	}

	@Override
	public void postFailure(int statusCode, String msg) {
		// Failure forwards the status code and message unchanged.
		EventBus.getDefault().post(new HttpResponseEvent(
				41, statusCode, msg));
	}

	@Override
	public Object parseResponse(JSONObject responseJO) {
		Object result = null;
		JSONObject jsonObject = responseJO.optJSONObject("data");
		Gson gson = new Gson();
		try {
			// A missing "data" object or a mapping error is caught and yields null.
			result = gson
					.fromJson(jsonObject.toString(), JieOrJuBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

}
