/*
 * Holds the outcome of an upload request: a result code that stays -1 until it is set, the raw
 * response body, and the response text. toString reports only the code and the text, never the
 * body.
 */
package com.ralsario.platform.logcollector.androidsdk.entity;

public class PostResult {
	private int resultCode = -1; // 响应码
	private byte[] body; // 响应内容
	private String resultString;

	public int getResultCode() {
		return resultCode;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public void setBody(byte[] body) {
		this.body = body;
	}

	public String getResultString() {
		return resultString;
	}

	public void setResultString(String resultString) {
		this.resultString = resultString;
	}

	@Override
	public String toString() {
		return "PostResult{" +
				"resultCode=" + resultCode +
				", resultString='" + resultString + '\'' +
				'}';
	}
}
