/*
 * Posts replies to the commit-course request as HttpResponseEvents tagged 25; parseResponse
 * returns null, so success events carry no payload and only the tag and status 200 matter to
 * subscribers.
 */
package com.ralsario.xueyi.handler;

import com.ralsario.xueyi.event.HttpResponseEvent;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/** 提交课程 */
public class CommitCourseHandler extends BaseHandler {

	@Override
	public void postSuccess(Object result) {
		EventBus.getDefault().post(new HttpResponseEvent(25,200,result));
	}

	@Override
	public void postError(int customCode, String errorInfo) {
		EventBus.getDefault().post(new HttpResponseEvent(25,customCode,errorInfo));
	}

	@Override
	public void postFailure(int customCode, String errorInfo) {
		EventBus.getDefault().post(new HttpResponseEvent(25,customCode,errorInfo));
	}

	@Override
	public Object parseResponse(JSONObject responseData) {
		return null;
	}

}
