/*
 * Builds the form parameters for submitting an organization's portrait URL, introduction and name,
 * tagged with the saved user id.
 */
package com.ralsario.xueyi.factory;

import com.ralsario.xueyi.Constants;
import com.ralsario.xueyi.util.DJShareFileUtil;
import com.loopj.android.http.RequestParams;

/**
 * 机构数据提交
 * 
 */
public class SubmitOrgDataFactory extends BaseFactory {

	public RequestParams buildSubmitOrgParams(String icon, String introduction,
			String name) {
		RequestParams params = new RequestParams();

		// Reads the user id from shared storage; when none is saved, the fixed fallback string is
		// sent instead.
		params.put("customId", DJShareFileUtil.getInstance().getString(Constants.userIdKey,
				"50000000000000"));
		params.put("portraitUrl", icon);
		params.put("introduce", introduction);
		params.put("orgName", name);

		return params;
	}

}
