/*
 * Posts bank-list replies as HttpResponseEvents tagged 20, with the parsed BankBaseBean as the
 * success payload.
 */
package com.ralsario.xueyi.handler;

import com.ralsario.xueyi.bean.BankBaseBean;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/** 银行列表 */
public class BankListHandler extends BaseHandler {

	@Override
	public void postSuccess(Object result) {
		EventBus.getDefault().post(new HttpResponseEvent(20,200,result));
	}

	@Override
	public void postError(int customCode, String errorInfo) {
		EventBus.getDefault().post(new HttpResponseEvent(20,customCode,errorInfo));
	}

	@Override
	public void postFailure(int customCode, String errorInfo) {
		EventBus.getDefault().post(new HttpResponseEvent(20,customCode,errorInfo));
	}

	@Override
	public Object parseResponse(JSONObject responseData) {
		BankBaseBean bankBeans = null;

		Gson gson = new Gson();
		
		try{
			// The whole reply object, not just its data field, is handed to Gson, so
			// BankBaseBean's fields are matched against the top-level keys; any parse error is
			// caught and yields null.
			bankBeans = gson.fromJson(responseData.toString(), BankBaseBean.class);
		}catch(Exception e){
			e.printStackTrace();
		}

		return bankBeans;
	}

}
