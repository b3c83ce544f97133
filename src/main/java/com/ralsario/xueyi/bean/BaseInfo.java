/*
 * One info row with title, icon, field name and a Personality value.
 */
package com.ralsario.xueyi.bean;

public class BaseInfo {

	public String title;
	public String icon;
	public String fieldName;
	public Personality personality;
	
}
