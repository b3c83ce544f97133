/*
 * Three app codes, each bound to a private integer code from 1 to 3.
 */
package org.dortefen.photolib.Control;

public enum AppCode {
	APPCODE_XUYI(1),APP_CODE_RALSARIO(2),APP_CODE_SUYUN(3);
	
	private int code;
	
	private AppCode(int code) {
		this.code = code;
	}
}
