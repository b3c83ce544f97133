/*
 * Turns a photo lookup reply into a PhotoBaseBean and posts every outcome on the default EventBus
 * as an HttpResponseEvent whose first argument is 22.
 */
package com.ralsario.xueyi.handler;

import com.ralsario.xueyi.bean.PhotoBaseBean;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * 获取认证照片接口
 */
public class MePhotoHandler extends BaseHandler {

	/**
	 * Success always reports 200 as the second argument, next to the parsed object.
	 */
	@Override
	public void postSuccess(Object result) {
		EventBus.getDefault().post(
				new HttpResponseEvent(22,
						200, result));
	}

	@Override
	public void postError(int errorId, String msg) {
		EventBus.getDefault().post(new HttpResponseEvent(
				22, errorId, msg));
	}

	@Override
	public void postFailure(int statusCode, String msg) {
		EventBus.getDefault().post(new HttpResponseEvent(
				22, statusCode, msg));
	}

	@Override
	public Object parseResponse(JSONObject responseJO) {
		Object result =null;
		Gson gson=new Gson();
		try {
			 // Gson maps the whole response onto the bean, not a "data" sub-object, and a mapping
			 // failure is printed while result stays null.
			 result = gson.fromJson(responseJO.toString(), PhotoBaseBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

}
