/*
 * Identity choice with id, name and a per-row checked flag.
 */
package com.ralsario.xueyi.bean;

public class IdentifyBean extends BaseBean{

	public int id;
	public String name;
	public boolean checked;
}
