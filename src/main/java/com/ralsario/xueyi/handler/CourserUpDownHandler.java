/*
 * Posts replies to the course listing and delisting request as HttpResponseEvents tagged 52.
 */
package com.ralsario.xueyi.handler;

import com.ralsario.xueyi.event.HttpResponseEvent;
import com.ralsario.xueyi.util.ToastUtil;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/** 课程上下架 */
public class CourserUpDownHandler extends BaseHandler {
	@Override
	public void postSuccess(Object result) {
		EventBus.getDefault().post(new HttpResponseEvent(52,200,result));
	}
	
	
	@Override
	public void postError(int customCode, String errorInfo) {
		EventBus.getDefault().post(new HttpResponseEvent(52,customCode,errorInfo));
	}
	
	@Override
	public void postFailure(int customCode, String errorInfo) {
		EventBus.getDefault().post(new HttpResponseEvent(52,customCode,errorInfo));
	}

	@Override
	public Object parseResponse(JSONObject responseData) {
		// On a success code the codeMsg text is toasted during parsing, before postSuccess posts
		// an event whose payload is null.
		ToastUtil.showToast(responseData.optString("codeMsg"));
		return null;
	}

}
