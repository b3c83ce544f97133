/*
 * Posts add-address replies on the default EventBus as HttpResponseEvents tagged 94, with status
 * 200 on success. BaseHandler.handleResult drives it by calling parseResponse and then postSuccess
 * when the code is empty or 0.
 */
package com.ralsario.xueyi.handler;

import com.ralsario.xueyi.event.HttpResponseEvent;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/** 添加地址 */
public class AddAddressHandler extends BaseHandler {

	@Override
	public void postSuccess(Object result) {
		EventBus.getDefault().post(new HttpResponseEvent(94,200,result));
	}

	@Override
	public void postError(int customCode, String errorInfo) {
		EventBus.getDefault().post(new HttpResponseEvent(94,customCode,errorInfo));
	}

	@Override
	public void postFailure(int customCode, String errorInfo) {
		EventBus.getDefault().post(new HttpResponseEvent(94,customCode,errorInfo));
	}

	@Override
	public Object parseResponse(JSONObject responseData) {
		Object msg = null;
		try {
			// get throws JSONException if codeMsg is missing; msg then stays null and null is
			// returned instead of its text.
			msg = responseData.get("codeMsg");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return msg != null ? msg.toString() : null;
	}

}
