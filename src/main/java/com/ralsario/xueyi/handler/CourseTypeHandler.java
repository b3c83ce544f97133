/*
 * Posts course-category replies as HttpResponseEvents tagged 105, the same tag
 * CoursercategoryHandler uses; on success the payload is a List<CourseTypeBean> mapped from the
 * data array.
 */
package com.ralsario.xueyi.handler;

import com.ralsario.xueyi.bean.CourseTypeBean;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.json.JSONObject;

/** 课程分类 */
public class CourseTypeHandler extends BaseHandler {

	@Override
	public void postSuccess(Object result) {
		EventBus.getDefault().post(new HttpResponseEvent(105, 200, result));
	}

	@Override
	public void postError(int customCode, String errorInfo) {
		EventBus.getDefault().post(new HttpResponseEvent(105, customCode, errorInfo));
	}

	@Override
	public void postFailure(int customCode, String errorInfo) {
		EventBus.getDefault().post(new HttpResponseEvent(105, customCode, errorInfo));
	}

	@Override
	public Object parseResponse(JSONObject responseData) {
		// The anonymous TypeToken subclass preserves List<CourseTypeBean> at runtime, so Gson
		// creates CourseTypeBean elements.
		java.lang.reflect.Type type = new TypeToken<List<CourseTypeBean>>() {
		}.getType();
		Gson gson = new Gson();
		List<CourseTypeBean> courseTypeList = null;

		try {
			// A missing data key or a mapping error is caught and leaves the result null.
			courseTypeList = gson.fromJson(responseData.get("data").toString(), type);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return courseTypeList;
	}

}
