/*
 * Handles an organization registration reply by saving the token, customer id and customer type
 * through DJShareFileUtil, then returning the CustomAuthorityBean parsed from "data" with codeMsg
 * attached, and posting outcomes on the default EventBus tagged 99.
 */
package com.ralsario.xueyi.handler;

import com.ralsario.xueyi.Constants;
import com.ralsario.xueyi.bean.CustomAuthorityBean;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.ralsario.xueyi.util.DJShareFileUtil;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * 机构认证共申请接口
 */
public class OrgRegisterHandler extends BaseHandler {

	@Override
	public void postSuccess(Object result) {
		EventBus.getDefault().post(
				new HttpResponseEvent(99,
						200, result));
	}

	@Override
	public void postError(int errorId, String msg) {
		EventBus.getDefault().post(new HttpResponseEvent(
				99, errorId, msg));
	}

	@Override
	public void postFailure(int statusCode, String msg) {
		EventBus.getDefault().post(new HttpResponseEvent(
				99, statusCode, msg));
	}

	@Override
	public Object parseResponse(JSONObject responseJO) {
		// Starts as an empty bean, so a failure at any step still returns a non-null object.
		CustomAuthorityBean resultData=new CustomAuthorityBean();
		Gson gson=new Gson();
		try {

			// A missing key throws here or below and skips every later step, and only the values
			// already stored are kept.
			JSONObject subJson=responseJO.getJSONObject("data");
			
			DJShareFileUtil.getInstance().putString(Constants.userTokenKey,
					responseJO.get("token").toString());
			DJShareFileUtil.getInstance().putString(Constants.userIdKey,
					subJson.get("customId").toString());
			DJShareFileUtil.getInstance().putInt(
					Constants.customerTypeKey,
					Integer.parseInt(subJson.get("customType").toString()));
			 resultData = gson.fromJson(subJson.get("customAuthority").toString(), CustomAuthorityBean.class);
			 // Throws ClassCastException if codeMsg is not a JSON string, and the bean then keeps
			 // its parsed fields without codeMsg.
			 resultData.codeMsg=(String) responseJO.get("codeMsg");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultData;
	}

}
