/*
 * Turns the "data" array of a service list reply into an ArrayList of ServiceListBean and posts
 * success, error or failure on the default EventBus as an HttpResponseEvent tagged 39.
 */
package com.ralsario.xueyi.handler;

import com.ralsario.xueyi.bean.ServiceListBean;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.ralsario.xueyi.util.DJDebug;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 服务列表
 */
public class ServiceListHandler extends BaseHandler {

	@Override
	public void postSuccess(Object result) {
		EventBus.getDefault().post(
				new HttpResponseEvent(39,
						200, result));
	}

	@Override
	public void postError(int errorId, String msg) {
		EventBus.getDefault().post(new HttpResponseEvent(
				39, errorId, msg));
	}

	@Override
	public void postFailure(int statusCode, String msg) {
		EventBus.getDefault().post(new HttpResponseEvent(
				39, statusCode, msg));
	}

	@Override
	public Object parseResponse(JSONObject responseJO) {
		Object result = null;
		// optJSONArray gives null when "data" is absent or is not an array, so toString then
		// throws inside the try and the method returns null.
		JSONArray jsonArray = responseJO.optJSONArray("data");
		Gson gson = new Gson();
		try {
			// The anonymous TypeToken subclass keeps the generic element type, which a plain class
			// literal would lose to erasure, so Gson builds real ServiceListBean elements.
			result = gson.fromJson(jsonArray.toString(),
					new TypeToken<ArrayList<ServiceListBean>>() {
					}.getType());
		} catch (Exception e) {
			e.printStackTrace();
			  // The exception text also goes to DJDebug.log.
			  DJDebug.log("===========", e.toString());
		}
		return result;
	}

}
