/*
 * Organisation manager contact record: name, contact value and its type code, remaining edit
 * count, coordinates as strings, and the fieldName and extractDesc texts.
 */
package com.ralsario.xueyi.bean;

public class ManagerBean extends BaseBean{

	/**
	 * 机构管理者信息
	 */
	public String name;
	/**
	 * 机构管理者联系信息
	 */
	public String attrVal;
	/**
	 * 联系类型  (UNKNOWN_TYPE(-1,"未知"),REALNAME(1,"真实姓名"),PHONE_TYPE(2,"电话号码"),EMAIL_TYPE(3,"邮箱号码"),UNION_PAY_TYPE(4,"银行卡"),
	 */
	public int status;
	/**
	 * 剩余限修次数
	 */
	public int maxCount;

	/**
	 * X轴坐标
	 */
	public String longitude;

	/**
	 * Y轴坐标
	 */
	public String latitude;

	/**
	 * 大客户是否可编辑
	 */
	public String fieldName;
	/**
	 * 提取形式，即提供什么手机型号和登录版本
	 */
	public String extractDesc;
}
