/*
 * City choice with id, name and a per-row checked selection flag.
 */
package com.ralsario.xueyi.bean;

public class CityBean extends BaseBean{

	public long id;
	public String name;
	public boolean checked;
}
