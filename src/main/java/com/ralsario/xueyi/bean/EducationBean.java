package com.ralsario.xueyi.bean;

/**
 * Education choice; checked marks the selected row.
 */
public class EducationBean extends BaseBean{

	public int id;
	public String name;
	public boolean checked;
}
