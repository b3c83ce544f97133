/*
 * Parses a reply listing cancellation reasons into a ReasonListBean and broadcasts every outcome
 * on the default EventBus as an HttpResponseEvent tagged 16.
 */
package com.ralsario.xueyi.handler;

import com.ralsario.xueyi.bean.ReasonListBean;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * 技师取消理由接口
 *
 */
public class ReasonListHandler extends BaseHandler {

	@Override
	public void postSuccess(Object result) {
		EventBus.getDefault().post(
				new HttpResponseEvent(16,
						200, result));
	}

	/**
	 * Error and failure carry the caller's id or status code where success carries 200.
	 */
	@Override
	public void postError(int errorId, String msg) {
		EventBus.getDefault().post(new HttpResponseEvent(
				16, errorId, msg));
	}

	@Override
	public void postFailure(int statusCode, String msg) {
		EventBus.getDefault().post(new HttpResponseEvent(
				16, statusCode, msg));
	}

	@Override
	public Object parseResponse(JSONObject responseJO) {
		Object result = null;
		JSONObject jsonObject = responseJO.optJSONObject("data");
		Gson gson = new Gson();
		try {
			// Gson reads the full response object, so the bean's fields must match top-level keys,
			// and null comes back if the mapping throws.
			result = gson.fromJson(responseJO.toString(), ReasonListBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

}
