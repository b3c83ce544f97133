/*
 * Wrapper for a CourserBean list; getCourserBeanList and setCourserBeanList read and replace the
 * data field directly.
 */
package com.ralsario.xueyi.bean;

import java.util.ArrayList;

public class CourserBaseBean extends BaseBean{

	public ArrayList<CourserBean> data;
	
	public ArrayList<CourserBean> getCourserBeanList() {
		return data;
	}
	public void setCourserBeanList(ArrayList<CourserBean> courserBeanList) {
		this.data = courserBeanList;
	}
	
}
