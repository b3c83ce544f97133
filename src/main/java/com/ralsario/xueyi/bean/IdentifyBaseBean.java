/*
 * Identity list response with a code, a code message and IdentifyBean rows.
 */
package com.ralsario.xueyi.bean;

import java.util.ArrayList;

public class IdentifyBaseBean extends BaseBean{

	public int code;
	public String codeMsg;
	public ArrayList<IdentifyBean> data;
}
