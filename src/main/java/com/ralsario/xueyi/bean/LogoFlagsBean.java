package com.ralsario.xueyi.bean;

import java.io.Serializable;

/**
 * Flags for unsaved edits; 1 means unsaved, 0 or 2 means saved, and each starts at 0.
 */
public class LogoFlagsBean implements Serializable {
	public int CUSTOM_FLAG;//变量1**** 代表个人编辑状态有没有保存
	public int CUSTOM_WORK_CYCLE_FLAG;  //变量2***  代表个人工作周期编辑有没有保存
	public int CUSTOM_ALBUM_FLAG;  //变量3*** 代表个人相册编辑有没有保存  即添加头像
	public int CUSTOM_LOCAL_FLAG; //变量4*** 代表个人修改地址有没有保存
	/**
	 * Despite its name, PRODUCT_FLAG tracks organisation address edits.
	 */
	public int PRODUCT_FLAG; //变量5*** 代表机构修改地址有没有保存
//1 代表编辑状态没有保存   0、2 代表保存状态   初始设置位0
}
