/*
 * Service choice with an int id and a name.
 */
package com.ralsario.xueyi.bean;

public class CourserTypeBean extends BaseBean {

	/**
	 * 服务id
	 */
	public int id;
	/**
	 * 服务名
	 */
	public String name;

}
