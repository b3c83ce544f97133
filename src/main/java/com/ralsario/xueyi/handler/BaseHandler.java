/*
 * Shared reply dispatch for the handler subclasses. handleResult saves any fresh token, sends a
 * reply whose code is empty or 0 through parseResponse and postSuccess, and sends any other code
 * through status events and postFailure. Network errors go through handleNetworkError to
 * postError. Subclasses supply the three post methods and parseResponse, which builds the success
 * payload.
 */
package com.ralsario.xueyi.handler;

import android.text.TextUtils;

import com.ralsario.xueyi.Constants;
import com.ralsario.xueyi.event.SensitiveWordEvent;
import com.ralsario.xueyi.event.UserStatusEvent;
import com.ralsario.xueyi.util.DJDebug;
import com.ralsario.xueyi.util.DJShareFileUtil;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public abstract class BaseHandler extends DJResultHandler {

	@Override
	public void handleResult(int key,JSONObject responseData) {
		if(responseData == null){
		    return;
		}
		DJDebug.log("response", responseData.toString());
		String token = responseData.optString("token");
		String customCode = responseData.optString("code");

		// A token is saved only when present and not the literal string null, so replies without
		// one keep the stored token.
		if(!TextUtils.isEmpty(token)&&!token.equals("null") ){
			DJShareFileUtil.getInstance().putString(Constants.userTokenKey, token);
		}
		if (customCode == null || customCode.length() == 0 || "0".equals(customCode)) {
			postSuccess(parseResponse(responseData));
		} else {
			String errorInfo = responseData.optString("codeMsg");

			UserStatusEvent userStatusEvent = new UserStatusEvent();
			// For code 1008 the latestUrl from data travels in the event's token field.
			if("1008".equals(customCode)){
				JSONObject data = responseData.optJSONObject("data");
				userStatusEvent.token = data.optString("latestUrl");
			}
			userStatusEvent.customId = customCode;
			userStatusEvent.status = errorInfo;
			EventBus.getDefault().post(userStatusEvent);
			
			// postFailure runs after the UserStatusEvent is posted, and the 2011 sensitive-word
			// event follows it; a non-numeric code makes parseInt throw here, so neither of those
			// is posted.
			postFailure(Integer.parseInt(customCode),errorInfo);
			
			if("2011".equals(customCode)){//敏感词汇提醒
				SensitiveWordEvent sensitiveWordEvent = new SensitiveWordEvent();
				sensitiveWordEvent.replacement = errorInfo;
				sensitiveWordEvent.sensitiveWord = customCode;
				sensitiveWordEvent.json = responseData;
				EventBus.getDefault().post(sensitiveWordEvent);
			}
		}
	}

	public abstract void postSuccess(Object result);

	public abstract void postError(int key, String errorInfo);
	public abstract void postFailure(int key, String errorInfo);
	public abstract Object parseResponse(JSONObject responseData);
	
	@Override
	public void handleNetworkError(int customCode,JSONObject responseData) {
		postError(customCode, "网络异常");
	}
	

}
