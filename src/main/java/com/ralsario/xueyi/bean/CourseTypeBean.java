/*
 * Course category entry with id, name and isOpen as an int flag.
 */
package com.ralsario.xueyi.bean;

public class CourseTypeBean extends BaseBean{

	public long id;
	public String name;
	public int isOpen;
}
