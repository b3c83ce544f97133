/*
 * Maps the "data" object of the reply to an organization ID number duplicate check onto an
 * OrgRenZhengBean and publishes each outcome on the default EventBus tagged 93.
 */
package com.ralsario.xueyi.handler;

import com.ralsario.xueyi.bean.OrgRenZhengBean;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * 机构身份证查重接口
 */
public class SearchIdentityOrgHandler extends BaseHandler {

	@Override
	public void postSuccess(Object result) {
		EventBus.getDefault().post(
				new HttpResponseEvent(93,
						200, result));
	}

	@Override
	public void postError(int errorId, String msg) {
		EventBus.getDefault().post(new HttpResponseEvent(
				93, errorId, msg));
	}

	@Override
	public void postFailure(int statusCode, String msg) {
		EventBus.getDefault().post(new HttpResponseEvent(
				93, statusCode, msg));
	}

	@Override
	public Object parseResponse(JSONObject responseJO) {
		Object result =null;
		JSONObject jsonObject = responseJO.optJSONObject("data");
		Gson gson=new Gson();
		try {
			 // Null comes back when "data" is absent or Gson throws.
			 result = gson.fromJson(jsonObject.toString(), OrgRenZhengBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

}
