/*
 * Maps the "data" object of a personal profile reply onto a PersonZiLiaoBean and posts each
 * outcome on the default EventBus as an HttpResponseEvent tagged 9.
 */
package com.ralsario.xueyi.handler;

import com.ralsario.xueyi.bean.PersonZiLiaoBean;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.ralsario.xueyi.util.DJDebug;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * 个人资料
 */
public class PersonHandler extends BaseHandler {

	@Override
	public void postSuccess(Object result) {
		EventBus.getDefault().post(
				new HttpResponseEvent(9,
						200, result));
	}

	@Override
	public void postError(int errorId, String msg) {
		EventBus.getDefault().post(new HttpResponseEvent(
				9, errorId, msg));
	}

	@Override
	public void postFailure(int statusCode, String msg) {
		EventBus.getDefault().post(new HttpResponseEvent(
				9, statusCode, msg));
	}

	/**
	 * Returns null when "data" is missing or cannot be mapped, because both cases throw inside the
	 * try.
	 */
	@Override
	public Object parseResponse(JSONObject responseJO) {
		Object result =null;
		JSONObject jsonObject=responseJO.optJSONObject("data");
		Gson gson=new Gson();
		try {
			 result = gson.fromJson(jsonObject.toString(), PersonZiLiaoBean.class);
		} catch (Exception e) {
			e.printStackTrace();
			  // Besides the stack trace, the exception text is also passed to DJDebug.log.
			  DJDebug.log("===========", "===========" + e.toString());
		}
		return result;
	}

}
