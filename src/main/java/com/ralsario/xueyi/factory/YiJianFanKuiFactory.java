/*
 * Builds the form parameters for submitting a customer's feedback text. It also fills the public
 * map with the same two keys, each value prefixed with Constants.sessionKey.
 */
package com.ralsario.xueyi.factory;

import android.content.Context;

import com.ralsario.xueyi.Constants;
import com.loopj.android.http.RequestParams;

import java.util.HashMap;

/**
 * 意见反馈数据提交
 * 
 */
public class YiJianFanKuiFactory extends BaseFactory {

	public HashMap<String, Object> map;

	public RequestParams buildFeedbackParams(Context context, String customId,
			String message) {
		RequestParams params = new RequestParams();
		// The map is recreated on every call, so it holds only the latest submission.
		map = new HashMap<>();
		params.put("customId", customId);
		params.put("content", message);
		map.put("customId", Constants.sessionKey + customId);
		map.put("content", Constants.sessionKey + message);

		return params;
	}

}
