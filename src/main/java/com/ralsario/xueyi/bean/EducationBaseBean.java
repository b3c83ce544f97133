/*
 * Education list response with a code, a code message and EducationBean rows.
 */
package com.ralsario.xueyi.bean;

import java.util.ArrayList;

public class EducationBaseBean extends BaseBean{

	public int code;
	public String codeMsg;
	public ArrayList<EducationBean> data;
}
