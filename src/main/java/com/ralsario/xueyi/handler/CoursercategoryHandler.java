/*
 * Posts subject-category replies as HttpResponseEvents tagged 105. On a success code parseResponse
 * unpacks the data object into a map holding a tip string and a categoryList of CourseTypeBean,
 * and that map becomes the event payload.
 */
package com.ralsario.xueyi.handler;

import com.ralsario.xueyi.bean.CourseTypeBean;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 科目类别列表
 */
public class CoursercategoryHandler extends BaseHandler {

	@Override
	public void postSuccess(Object result) {
		EventBus.getDefault().post(new HttpResponseEvent(105,200,result));
	}

	@Override
	public void postError(int customCode, String errorInfo) {
		EventBus.getDefault().post(new HttpResponseEvent(105,customCode,errorInfo));
	}

	@Override
	public void postFailure(int customCode, String errorInfo) {
		EventBus.getDefault().post(new HttpResponseEvent(105,customCode,errorInfo));
	}

	@Override
	public Object parseResponse(JSONObject responseData) {
		java.lang.reflect.Type type = new TypeToken<List<CourseTypeBean>>() {
		}.getType();
		Gson gson = new Gson();
		// The map is created before parsing, so a failure still returns a map rather than null.
		Map<String,Object> category = new HashMap<String, Object>();
		
		
		try {
			
			  JSONObject  JsonOb= responseData.getJSONObject("data");
			  String tip=JsonOb.get("tip").toString();
			  List<CourseTypeBean> categoryList= gson.fromJson(JsonOb.get("categoryList").toString(), type);
			  // Both puts come after every read, so if data, tip or categoryList fails to parse,
			  // the exception skips both and the map comes back empty.
			  category.put("tip", tip);
			  category.put("categoryList", categoryList);
			
		} catch (Exception e) {
			e.printStackTrace();
		}

		return category;
	}

}
