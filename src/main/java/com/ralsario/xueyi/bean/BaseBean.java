/*
 * Serializable base that gives its subclasses the errcode, errmsg, showtype and showurl fields.
 */
package com.ralsario.xueyi.bean;

import java.io.Serializable;

public class BaseBean implements Serializable{

	private static final long serialVersionUID = 1L;
	public String errcode;
	public String errmsg;
	public String showtype;
	public String showurl;
}
