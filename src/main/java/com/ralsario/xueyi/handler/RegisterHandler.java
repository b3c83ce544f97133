/*
 * Builds a LoginSuccessUserBean from a registration reply, taking customId and customType from
 * "data", the token from the top level and customAuthority from a nested object, then posts
 * outcomes on the default EventBus tagged 3.
 */
package com.ralsario.xueyi.handler;

import com.ralsario.xueyi.bean.CustomAuthorityBean;
import com.ralsario.xueyi.bean.LoginSuccessUserBean;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class RegisterHandler extends BaseHandler {

	@Override
	public void postSuccess(Object result) {
		EventBus.getDefault().post(new HttpResponseEvent(3, 200, result));
	}

	@Override
	public void postError(int errorId, String msg) {
		EventBus.getDefault().post(new HttpResponseEvent(3, errorId, msg));
	}

	@Override
	public void postFailure(int statusCode, String msg) {
		EventBus.getDefault().post(new HttpResponseEvent(3, statusCode, msg));
	}

	@Override
	public Object parseResponse(JSONObject responseJO) {
			Object result=new LoginSuccessUserBean();
		
			// Requires a "data" object, because these lookups run outside the try and a reply
			// without it throws out of parseResponse.
			JSONObject dataJo = responseJO.optJSONObject("data");
			// Missing keys fall back to an empty string for customId and token and to 0 for
			// customType, as optString and optInt do.
			JSONObject customAuthorityJo = dataJo.optJSONObject("customAuthority");
			((LoginSuccessUserBean)result).customId=dataJo.optString("customId");
			((LoginSuccessUserBean)result).customType=dataJo.optInt("customType");
			((LoginSuccessUserBean)result).token=responseJO.optString("token");
				Gson gson=new Gson();
				// Only the customAuthority step is guarded, so a missing nested object or a
				// mapping error leaves just that field unset.
				try {
					 ((LoginSuccessUserBean)result).customAuthority = gson.fromJson(customAuthorityJo.toString(), CustomAuthorityBean.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
		return result;
	}

}
