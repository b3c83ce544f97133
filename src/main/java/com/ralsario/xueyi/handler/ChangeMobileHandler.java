/*
 * Posts replies to the change-mobile request as HttpResponseEvents tagged 102. parseResponse
 * returns null, so a success event carries no payload and tells subscribers only that the code was
 * empty or 0.
 */
package com.ralsario.xueyi.handler;

import com.ralsario.xueyi.event.HttpResponseEvent;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/** 修改手机号 */
public class ChangeMobileHandler extends BaseHandler {
	@Override
	public void postSuccess(Object result) {
		EventBus.getDefault().post(new HttpResponseEvent(102,200,result));
	}

	@Override
	public void postError(int customCode, String errorInfo) {
		EventBus.getDefault().post(new HttpResponseEvent(102,customCode,errorInfo));
	}
	
	@Override
	public void postFailure(int customCode, String errorInfo) {
		EventBus.getDefault().post(new HttpResponseEvent(102,customCode,errorInfo));
	}

	@Override
	public Object parseResponse(JSONObject responseData) {
		return null;
	}

}
