/*
 * Maps the reply to a photo submission onto a SubmitPhotoSuccessBean and publishes success, error
 * and failure on the default EventBus, each as an HttpResponseEvent tagged 21.
 */
package com.ralsario.xueyi.handler;

import com.ralsario.xueyi.bean.SubmitPhotoSuccessBean;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class MePhotoSubmitHandler extends BaseHandler {

	@Override
	public void postSuccess(Object result) {
		EventBus.getDefault().post(
				new HttpResponseEvent(21,
						200, result));
	}

	/**
	 * Error and failure pass their own code through where success uses 200.
	 */
	@Override
	public void postError(int errorId, String msg) {
		EventBus.getDefault().post(new HttpResponseEvent(
				21, errorId, msg));
	}

	@Override
	public void postFailure(int statusCode, String msg) {
		EventBus.getDefault().post(new HttpResponseEvent(
				21, statusCode, msg));
	}

	@Override
	public Object parseResponse(JSONObject responseJO) {
		Object result =null;
		Gson gson=new Gson();
		try {
			 // Parses the entire response object, and any exception is printed and null is
			 // returned instead.
			 result = gson.fromJson(responseJO.toString(), SubmitPhotoSuccessBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

}
