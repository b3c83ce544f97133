/*
 * Posts replies as HttpResponseEvents tagged 53, whose success payload is the reply's data object
 * mapped by Gson onto a CourserTasteTipBean.
 */
package com.ralsario.xueyi.handler;

import com.ralsario.xueyi.bean.CourserTasteTipBean;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class CourserTasteTipHandler extends BaseHandler {

	@Override
	public void postSuccess(Object result) {
		EventBus.getDefault().post(new HttpResponseEvent(53,200,result));
	}

	@Override
	public void postError(int customCode, String errorInfo) {
		EventBus.getDefault().post(new HttpResponseEvent(53,customCode,errorInfo));
	}

	@Override
	public void postFailure(int customCode, String errorInfo) {
		EventBus.getDefault().post(new HttpResponseEvent(53,customCode,errorInfo));
	}

	@Override
	public Object parseResponse(JSONObject responseData) {
		// The bean starts as a fresh empty instance. If data is missing, toString throws before
		// Gson's result can replace it, so the catch keeps that empty instance and it is returned
		// instead of null.
		CourserTasteTipBean bean = new CourserTasteTipBean();
		JSONObject data = responseData.optJSONObject("data");
		Gson gson = new Gson();
		
		try{
			bean = gson.fromJson(data.toString(), CourserTasteTipBean.class);
		}catch(Exception e){
			e.printStackTrace();
		}

		return bean;
	}

}
