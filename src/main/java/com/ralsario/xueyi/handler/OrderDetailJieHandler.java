/*
 * Parses the "data" object of a reply into a JieOrJuBean and posts each result or error on the
 * default EventBus as an HttpResponseEvent carrying 29.
 */
package com.ralsario.xueyi.handler;

import com.ralsario.xueyi.bean.JieOrJuBean;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class OrderDetailJieHandler extends BaseHandler {

	@Override
	public void postSuccess(Object result) {
		// Success fixes 200 as the second argument, while postError and postFailure forward the
		// given id or status code along with the message.
		EventBus.getDefault().post(
				new HttpResponseEvent(29,
						200, result));
	}

	@Override
	public void postError(int errorId, String msg) {
		EventBus.getDefault().post(
				new HttpResponseEvent(29,
						errorId, msg));
	}

	@Override
	public void postFailure(int statusCode, String msg) {
		EventBus.getDefault().post(
				new HttpResponseEvent(29,
						statusCode, msg));
	}

	@Override
	public Object parseResponse(JSONObject responseJO) {
		Object result = null;
		JSONObject jsonObject = responseJO.optJSONObject("data");
		Gson gson = new Gson();
		try {
			// A missing "data" object or a mapping error is caught here and yields null.
			result = gson.fromJson(jsonObject.toString(), JieOrJuBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

}
