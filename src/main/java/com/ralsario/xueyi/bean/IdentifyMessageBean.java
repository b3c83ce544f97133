/*
 * Identity verification record: real name, ID card number, image URLs, approval status and
 * customId.
 */
package com.ralsario.xueyi.bean;

import java.util.ArrayList;

public class IdentifyMessageBean extends BaseBean{

	public String realName;
	public String idCard;
	public ArrayList<String> imageUrlList;
	public int approvalStatus;
	public long customId;
}
