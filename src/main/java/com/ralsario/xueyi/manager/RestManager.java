/*
 * Sends HTTP requests through the shared DJHttpUtilNew client, setting its timeout before each
 * send.
 */
package com.ralsario.xueyi.manager;

import android.content.Context;

import com.ralsario.xueyi.handler.DJResultHandler;
import com.ralsario.xueyi.util.DJHttpUtilNew;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

public class RestManager {

	public static void sendRequest(Context mActivity, String functionName,
            Header[] header, RequestParams params,
            DJResultHandler result) {
		// Sets the shared client's timeout before each send: 30 seconds, in
		// milliseconds.
		DJHttpUtilNew.getInstance().setTimeout(30*1000);
		// Passes "Content-Type" alongside the headers and params, and the result handler receives
		// the response.
		DJHttpUtilNew.getInstance().sendRequest(mActivity, functionName, header, params, "Content-Type", result);
	}
}
