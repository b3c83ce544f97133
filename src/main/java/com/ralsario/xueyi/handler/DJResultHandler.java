/*
 * Adapts the HTTP client's JSON callbacks to two abstract methods: a parsed JSON success goes to
 * handleResult, and both failure forms go to handleNetworkError.
 */
package com.ralsario.xueyi.handler;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Turns the HTTP client's callbacks into a JSON result or a network error.
 */
public abstract class DJResultHandler extends JsonHttpResponseHandler {

	public abstract void handleResult(int key, JSONObject responseData);

	public abstract void handleNetworkError(int customCode, JSONObject responseData);

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		// The key passed on is the HTTP status code, such as 200.
		handleResult(statusCode, response);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		handleNetworkError(statusCode, errorResponse);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		// A failure whose body is not JSON passes null, so handleNetworkError must accept a null
		// response.
		handleNetworkError(statusCode, null);
	}
}
