/*
 * Returns the server's codeMsg text for a common address update and posts each outcome on the
 * default EventBus tagged 97.
 */
package com.ralsario.xueyi.handler;

import com.ralsario.xueyi.event.HttpResponseEvent;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置常用地址
 */
public class SetCommonAddressHandler extends BaseHandler {

	@Override
	public void postSuccess(Object result) {
		EventBus.getDefault().post(
				new HttpResponseEvent(97,
						200, result));
	}

	@Override
	public void postError(int errorId, String msg) {
		EventBus.getDefault().post(new HttpResponseEvent(
				97, errorId, msg));
	}

	@Override
	public void postFailure(int statusCode, String msg) {
		EventBus.getDefault().post(new HttpResponseEvent(
				97, statusCode, msg));
	}

	@Override
	public Object parseResponse(JSONObject responseJO) {
		Object result =null;
		try {
			// get throws JSONException when codeMsg is missing, which leaves result null.
			result=responseJO.get("codeMsg");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Converts any JSON value to its string form, so a numeric codeMsg of 5 becomes "5".
		return result == null ? null : result.toString();
	}

}
