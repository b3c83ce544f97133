/*
 * Posts delete-address replies as HttpResponseEvents tagged 96; on a success code the payload is
 * the reply's codeMsg value converted to a string.
 */
package com.ralsario.xueyi.handler;

import com.ralsario.xueyi.event.HttpResponseEvent;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/** 删除地址 */
public class DelAddressHandler extends BaseHandler {

	@Override
	public void postSuccess(Object result) {
		EventBus.getDefault().post(new HttpResponseEvent(96,200,result));
	}

	@Override
	public void postError(int customCode, String errorInfo) {
		EventBus.getDefault().post(new HttpResponseEvent(96,customCode,errorInfo));
	}

	@Override
	public void postFailure(int customCode, String errorInfo) {
		EventBus.getDefault().post(new HttpResponseEvent(96,customCode,errorInfo));
	}

	@Override
	public Object parseResponse(JSONObject responseData) {
		Object msg = null;
		try {
			// get throws JSONException when codeMsg is absent; the exception is printed and msg
			// stays null.
			msg = responseData.get("codeMsg");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return msg.toString();
	}

}
