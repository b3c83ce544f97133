/*
 * Posts course-list replies as HttpResponseEvents tagged 17, with a CourserBaseBean built from the
 * reply as the success payload.
 */
package com.ralsario.xueyi.handler;

import com.ralsario.xueyi.bean.CourserBaseBean;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.ralsario.xueyi.util.DJDebug;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/** 课程列表 */
public class CourseListHandler extends BaseHandler {

	@Override
	public void postSuccess(Object result) {
		EventBus.getDefault().post(new HttpResponseEvent(17,200,result));
	}

	@Override
	public void postError(int customCode, String errorInfo) {
		EventBus.getDefault().post(new HttpResponseEvent(17,customCode,errorInfo));
	}

	@Override
	public void postFailure(int customCode, String errorInfo) {
		EventBus.getDefault().post(new HttpResponseEvent(17,customCode,errorInfo));
	}

	@Override
	public Object parseResponse(JSONObject responseData) {
		CourserBaseBean courserBaseBean = null;

		Gson gson = new Gson();
		
		try{
			// Gson maps the whole reply rather than its data field, so CourserBaseBean's fields
			// line up with top-level keys; on a parse error the exception is logged through
			// DJDebug and null is returned.
			courserBaseBean = gson.fromJson(responseData.toString(), CourserBaseBean.class);
		}catch(Exception e){
			e.printStackTrace();
			DJDebug.log("===========", e.toString());
		}

		return courserBaseBean;
	}

}
