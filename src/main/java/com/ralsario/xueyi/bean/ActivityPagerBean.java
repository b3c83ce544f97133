/*
 * Activity banner entry with id, title, banner string and jump URL.
 */
package com.ralsario.xueyi.bean;

public class ActivityPagerBean extends BaseBean{
	
	public String id;
	public String title;
	public String banner;
	
	public String jumpUrl;
}
