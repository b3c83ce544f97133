/*
 * Holds a title and a tip text, and nothing else.
 */
package com.ralsario.xueyi.bean;

public class CourserTasteTipBean extends BaseBean{

	public String title;
	public String tip;
}
