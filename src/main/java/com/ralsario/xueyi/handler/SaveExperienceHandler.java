/*
 * Maps the "data" object of a work experience update reply onto an ExperienceBaseBean and posts
 * success, error or failure on the default EventBus as an HttpResponseEvent tagged 13.
 */
package com.ralsario.xueyi.handler;

import com.ralsario.xueyi.bean.ExperienceBaseBean;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.ralsario.xueyi.util.DJDebug;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * 修改工作经验
 */
public class SaveExperienceHandler extends BaseHandler {

	/**
	 * The parsed bean, which may be null, travels as the payload with status 200.
	 */
	@Override
	public void postSuccess(Object result) {
		EventBus.getDefault().post(
				new HttpResponseEvent(13,
						200, result));
	}

	@Override
	public void postError(int errorId, String msg) {
		EventBus.getDefault().post(new HttpResponseEvent(
				13, errorId, msg));
	}

	@Override
	public void postFailure(int statusCode, String msg) {
		EventBus.getDefault().post(new HttpResponseEvent(
				13, statusCode, msg));
	}

	@Override
	public Object parseResponse(JSONObject responseJO) {
		Object result = null;
		JSONObject jsonObject = responseJO.optJSONObject("data");
		Gson gson = new Gson();
		// If "data" is absent, jsonObject is null and toString throws here, so the method logs the
		// error and returns null.
		try {
			result = gson.fromJson(jsonObject.toString(),
					ExperienceBaseBean.class);
		} catch (Exception e) {
			e.printStackTrace();
			  // The exception text also goes to DJDebug.log.
			  DJDebug.log("===========", e.toString());
		}
		return result;
	}

}
