/*
 * Bank choice with id, name and url; checked is a per-row selection flag.
 */
package com.ralsario.xueyi.bean;

public class BankBean extends BaseBean{

	public int id;
	public String name;
	public String url;
	public boolean checked;
}
