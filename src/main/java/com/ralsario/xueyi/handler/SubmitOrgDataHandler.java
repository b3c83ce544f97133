/*
 * Returns codeMsg from the reply to an organization data submission as a string and posts each
 * outcome on the default EventBus tagged 90.
 */
package com.ralsario.xueyi.handler;

import com.ralsario.xueyi.event.HttpResponseEvent;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 机构提交信息接口
 *
 */
public class SubmitOrgDataHandler extends BaseHandler {

	@Override
	public void postSuccess(Object result) {
		EventBus.getDefault().post(
				new HttpResponseEvent(90,
						200, result));
	}

	@Override
	public void postError(int errorId, String msg) {
		EventBus.getDefault().post(new HttpResponseEvent(
				90, errorId, msg));
	}

	@Override
	public void postFailure(int statusCode, String msg) {
		EventBus.getDefault().post(new HttpResponseEvent(
				90, statusCode, msg));
	}

	@Override
	public Object parseResponse(JSONObject responseJO) {
		Object result =null;
		try {
			// A missing codeMsg throws JSONException, which is printed and leaves result null.
			result=responseJO.get("codeMsg");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Values that are not strings are turned into text by toString, and null passes through.
		return result == null ? null : result.toString();
	}

}
