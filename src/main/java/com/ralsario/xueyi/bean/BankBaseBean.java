/*
 * Bank list response with a numeric code, a code message and BankBean rows.
 */
package com.ralsario.xueyi.bean;

import java.util.ArrayList;

public class BankBaseBean extends BaseBean{
	public int code;
	public String codeMsg;
	public ArrayList<BankBean> data;
}
