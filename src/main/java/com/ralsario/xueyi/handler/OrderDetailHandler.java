/*
 * Extracts the "data" object of an order detail reply into an OrderDetailBean and broadcasts each
 * outcome on the default EventBus as an HttpResponseEvent whose first argument is 32.
 */
package com.ralsario.xueyi.handler;

import com.ralsario.xueyi.bean.OrderDetailBean;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class OrderDetailHandler extends BaseHandler {

	@Override
	public void postSuccess(Object result) {
		EventBus.getDefault().post(
				new HttpResponseEvent(32,
						200, result));
	}

	@Override
	public void postError(int errorId, String msg) {
		EventBus.getDefault().post(
				new HttpResponseEvent(32,
						errorId, msg));
	}

	@Override
	public void postFailure(int statusCode, String msg) {
		EventBus.getDefault().post(
				new HttpResponseEvent(32,
						statusCode, msg));
	}

	@Override
	public Object parseResponse(JSONObject responseJO) {
		Object result = null;
		// optJSONObject returns null when "data" is missing or is not an object, so the toString
		// call below throws inside the try and the method returns null.
		JSONObject jsonObject = responseJO.optJSONObject("data");
		Gson gson = new Gson();
		try {
			result = gson.fromJson(jsonObject.toString(), OrderDetailBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

}
