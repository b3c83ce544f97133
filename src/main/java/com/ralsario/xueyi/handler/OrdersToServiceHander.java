/*
 * Maps the "data" object of an offer list reply onto a HomeOrderData and posts each outcome on the
 * default EventBus as an HttpResponseEvent tagged 107.
 */
package com.ralsario.xueyi.handler;

import com.ralsario.xueyi.bean.HomeOrderData;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * 要约列表
 */
public class OrdersToServiceHander extends BaseHandler {

	@Override
	public void postSuccess(Object result) {
		// Subscribers receive the parsed HomeOrderData, or null, as the payload with status 200.
		EventBus.getDefault().post(
				new HttpResponseEvent(107,
						200, result));
	}

	@Override
	public void postError(int errorId, String msg) {
		EventBus.getDefault().post(
				new HttpResponseEvent(107,
						errorId, msg));
	}

	@Override
	public void postFailure(int statusCode, String msg) {
		EventBus.getDefault().post(
				new HttpResponseEvent(107,
						statusCode, msg));
	}

	@Override
	public Object parseResponse(JSONObject responseJO) {
		Object result =null;
		// An absent "data" gives null here, so the toString below throws and the method returns
		// null.
		JSONObject jsonObject = responseJO.optJSONObject("data");
		Gson gson=new Gson();
		try {
			result = gson.fromJson(jsonObject.toString(), HomeOrderData.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

}
