/*
 * Maps the reply to an address change onto a BankBaseBean and posts each outcome on the default
 * EventBus as an HttpResponseEvent tagged 40.
 */
package com.ralsario.xueyi.handler;

import com.ralsario.xueyi.bean.BankBaseBean;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * 修改地址
 */
public class SaveAddressHandler  extends BaseHandler {

	@Override
	public void postSuccess(Object result) {
		EventBus.getDefault().post(
				new HttpResponseEvent(40,
						200, result));
	}

	/**
	 * Error and failure forward their code and message unchanged.
	 */
	@Override
	public void postError(int errorId, String msg) {
		EventBus.getDefault().post(new HttpResponseEvent(
				40, errorId, msg));
	}

	@Override
	public void postFailure(int statusCode, String msg) {
		EventBus.getDefault().post(new HttpResponseEvent(
				40, statusCode, msg));
	}

	@Override
	public Object parseResponse(JSONObject responseJO) {
		Object result=null;
		Gson gson=new Gson();
		try {
			 // The whole response, not "data", feeds Gson, and a mapping error is printed and null
			 // returned.
			 result = gson.fromJson(responseJO.toString(), BankBaseBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

}
