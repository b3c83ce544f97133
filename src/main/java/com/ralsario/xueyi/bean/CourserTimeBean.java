/*
 * Time slot entry: time and week strings, an int type and the isSelect flag.
 */
package com.ralsario.xueyi.bean;

public class CourserTimeBean extends BaseBean{
	public String time;
	public int type;
	public boolean isSelect;
	public String week;
}
