/*
 * Handles a profile update reply by mapping its "data" object onto the same PersonZiLiaoBean that
 * PersonHandler produces, and posts outcomes on the default EventBus tagged 19.
 */
package com.ralsario.xueyi.handler;

import com.ralsario.xueyi.bean.PersonZiLiaoBean;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.ralsario.xueyi.util.DJDebug;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * 修改个人资料接口
 *
 */
public class SavePersonHandler extends BaseHandler {

	@Override
	public void postSuccess(Object result) {
		EventBus.getDefault().post(
				new HttpResponseEvent(19,
						200, result));
	}

	@Override
	public void postError(int errorId, String msg) {
		EventBus.getDefault().post(new HttpResponseEvent(
				19, errorId, msg));
	}

	/**
	 * Failure forwards the status code and message unchanged.
	 */
	@Override
	public void postFailure(int statusCode, String msg) {
		EventBus.getDefault().post(new HttpResponseEvent(
				19, statusCode, msg));
	}

	@Override
	public Object parseResponse(JSONObject responseJO) {
		Object result =null;
				JSONObject jsonObject = responseJO.optJSONObject("data");
				Gson gson=new Gson();
				// A missing "data" or a mapping error is caught, printed and passed to
				// DJDebug.log, and null is returned.
				try {
					 result = gson.fromJson(jsonObject.toString(), PersonZiLiaoBean.class);
				} catch (Exception e) {
					e.printStackTrace();
					  DJDebug.log("===========", "===========" + e.toString());
				}
		return result;
	}

}
