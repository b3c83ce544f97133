/*
 * A titled group of BaseInfo rows.
 */
package com.ralsario.xueyi.bean;

import java.util.ArrayList;

public class IconBean {

	public String title;
	
	public ArrayList<BaseInfo> baseInfo;
}
