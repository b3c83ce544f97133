/*
 * Parses the "data" object of a time slot reply into a TimePartBean and posts each outcome on the
 * default EventBus tagged 101.
 */
package com.ralsario.xueyi.handler;

import com.ralsario.xueyi.bean.TimePartBean;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 *获取时间段
 */
public class ScheduleTimeHandler extends BaseHandler {

	@Override
	public void postSuccess(Object result) {
		EventBus.getDefault().post(
				new HttpResponseEvent(101,
						200, result));
	}

	@Override
	public void postError(int errorId, String msg) {
		EventBus.getDefault().post(new HttpResponseEvent(
				101, errorId, msg));
	}

	@Override
	public void postFailure(int statusCode, String msg) {
		EventBus.getDefault().post(new HttpResponseEvent(
				101, statusCode, msg));
	}

	@Override
	public Object parseResponse(JSONObject responseJO) {
		 // Preset to an empty TimePartBean, so a missing "data" object or a mapping error returns
		 // that empty bean instead of null.
		 Object result=new TimePartBean();
		
		JSONObject jsonObject = responseJO.optJSONObject("data");
		Gson gson=new Gson();
		try {
			
			 result = gson.fromJson(jsonObject.toString(), TimePartBean.class);
			
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

}
