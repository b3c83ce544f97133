/*
 * Decodes an order list reply by mapping its "data" object onto an OrderListBean, then publishes
 * success, error or failure on the default EventBus under the tag 6.
 */
package com.ralsario.xueyi.handler;

import com.ralsario.xueyi.bean.OrderListBean;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * 订单列表数据
 */
public class OrderHandler extends BaseHandler {
	
	
	@Override
	public void postSuccess(Object result) {
		EventBus.getDefault().post(
				new HttpResponseEvent(6,
						200, result));
	}

	@Override
	public void postError(int errorId, String msg) {
		EventBus.getDefault().post(
				new HttpResponseEvent(6,
						errorId, msg));
	}

	@Override
	public void postFailure(int statusCode, String msg) {
		EventBus.getDefault().post(
				new HttpResponseEvent(6,
						statusCode, msg));
	}
  
	/**
	 * Returns null rather than throwing when "data" is absent or Gson cannot map it, because both
	 * failures are raised inside the try and the catch absorbs them.
	 */
	@Override
	public Object parseResponse(JSONObject responseJO) {
		Object result =null;
		JSONObject jsonObject = responseJO.optJSONObject("data");
		Gson gson=new Gson();
		try {
			result = gson.fromJson(jsonObject.toString(), OrderListBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}




}
