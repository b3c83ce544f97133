/*
 * Posts subject-list replies as HttpResponseEvents tagged 51; on a success code parseResponse maps
 * the data array into CourserTypeBean items with Gson.
 */
package com.ralsario.xueyi.handler;

import com.ralsario.xueyi.bean.CourserTypeBean;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/** 科目列表 */
public class CourserTypeHandler extends BaseHandler {

	@Override
	public void postSuccess(Object result) {
		EventBus.getDefault().post(new HttpResponseEvent(51,200,result));
	}

	@Override
	public void postError(int customCode, String errorInfo) {
		EventBus.getDefault().post(new HttpResponseEvent(51,customCode,errorInfo));
	}

	@Override
	public void postFailure(int customCode, String errorInfo) {
		EventBus.getDefault().post(new HttpResponseEvent(51,customCode,errorInfo));
	}

	@Override
	public Object parseResponse(JSONObject responseData) {
		// The list starts empty, so a reply without data yields an empty list: get then throws
		// JSONException, which is the only exception caught here.
		java.util.ArrayList<CourserTypeBean> bean = new java.util.ArrayList<CourserTypeBean>();
		java.lang.reflect.Type type = new TypeToken<List<CourserTypeBean>>() {}.getType();
		Gson gson = new Gson(); 
			try {
				// On success Gson's own list replaces the empty starting list.
				bean = gson.fromJson(responseData.get("data").toString(), type);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		return bean;
	}

}
