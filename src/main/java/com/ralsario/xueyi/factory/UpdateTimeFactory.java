/*
 * Builds the form parameters for changing an order's expected time and product count. Alongside
 * them it fills the public map with the same five keys, each value prefixed with
 * Constants.sessionKey.
 */
package com.ralsario.xueyi.factory;

import android.content.Context;

import com.ralsario.xueyi.Constants;
import com.loopj.android.http.RequestParams;

import java.util.HashMap;

/**
 * 更新时间
 * 
 */
public class UpdateTimeFactory extends BaseFactory {

	public HashMap<String, Object> map;

	public RequestParams buildUpdateTimeParams(Context context, String orderId,
			String childId, String expectTime, String expectMinutes,
			int numOfTime) {
		RequestParams params = new RequestParams();
		// A new map replaces the old one on every call, so map only reflects the most recent
		// build.
		map = new HashMap<>();
		params.put("orderId", orderId);
		params.put("childOrderId", childId);
		params.put("expectTime", expectTime);
		params.put("productNum", numOfTime);
		params.put("expectMinutes", expectMinutes);

		map.put("orderId", Constants.sessionKey + orderId);
		map.put("childOrderId", Constants.sessionKey + childId);
		map.put("expectTime", Constants.sessionKey + expectTime);
		map.put("expectMinutes", Constants.sessionKey + expectMinutes);
		// The count is turned into text so it can be joined to the prefix; for example, 3 becomes
		// the prefix followed by "3".
		map.put("productNum", Constants.sessionKey +Integer.toString(numOfTime));

		return params;
	}

}
