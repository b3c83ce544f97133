/*
 * Posts edit-course replies as HttpResponseEvents tagged 38. Parsing matches AddNewCourseHandler:
 * the data object is mapped onto a CourseDetailBean, which becomes the success payload.
 */
package com.ralsario.xueyi.handler;

import com.ralsario.xueyi.bean.CourseDetailBean;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.ralsario.xueyi.util.DJDebug;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/** 编辑课程 */
public class EditCourseHandler extends BaseHandler {

	@Override
	public void postSuccess(Object result) {
		EventBus.getDefault().post(new HttpResponseEvent(38,200,result));
	}

	@Override
	public void postError(int customCode, String errorInfo) {
		EventBus.getDefault().post(new HttpResponseEvent(38,customCode,errorInfo));
	}

	@Override
	public void postFailure(int customCode, String errorInfo) {
		EventBus.getDefault().post(new HttpResponseEvent(38,customCode,errorInfo));
	}

	@Override
	public Object parseResponse(JSONObject responseData) {
		CourseDetailBean orderDetailBeans = null;
		JSONObject data = responseData.optJSONObject("data");
		Gson gson = new Gson();
		
		try{
			// A reply without a data object leaves data null, so toString throws; that and any
			// Gson error are caught and logged through DJDebug, and the result stays null.
			orderDetailBeans = gson.fromJson(data.toString(), CourseDetailBean.class);
		}catch(Exception e){
			e.printStackTrace();
			DJDebug.log("===========", e.toString());
		}

		return orderDetailBeans;
	}

}
