/*
 * Posts replies to the open-new-course request as HttpResponseEvents tagged 37. On a success code
 * BaseHandler passes the reply through parseResponse, which maps its data object onto a
 * CourseDetailBean with Gson, and that bean becomes the event's payload.
 */
package com.ralsario.xueyi.handler;

import com.ralsario.xueyi.bean.CourseDetailBean;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.ralsario.xueyi.util.DJDebug;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/** 开设新课程 */
public class AddNewCourseHandler extends BaseHandler {

	@Override
	public void postSuccess(Object result) {
		EventBus.getDefault().post(new HttpResponseEvent(37,200,result));
	}

	@Override
	public void postError(int customCode, String errorInfo) {
		EventBus.getDefault().post(new HttpResponseEvent(37,customCode,errorInfo));
	}

	@Override
	public void postFailure(int customCode, String errorInfo) {
		EventBus.getDefault().post(new HttpResponseEvent(37,customCode,errorInfo));
	}

	@Override
	public Object parseResponse(JSONObject responseData) {
		CourseDetailBean orderDetailBeans = null;
		JSONObject data = responseData.optJSONObject("data");
		Gson gson = new Gson();
		
		try{
			// If the reply has no data object, data is null and toString throws; that and any Gson
			// error are caught and logged, and null is returned.
			orderDetailBeans = gson.fromJson(data.toString(), CourseDetailBean.class);
		}catch(Exception e){
			e.printStackTrace();
			DJDebug.log("===========", e.toString());
		}

		return orderDetailBeans;
	}

}
