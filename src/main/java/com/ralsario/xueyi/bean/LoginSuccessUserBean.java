/*
 * Login result: a customId string, customType, token and the account's CustomAuthorityBean
 * permissions.
 */
package com.ralsario.xueyi.bean;

public class LoginSuccessUserBean extends BaseBean{
	public String customId;
	/** 1个人，2机构*/
	public int customType;
	public String token;
	public CustomAuthorityBean customAuthority;
}
