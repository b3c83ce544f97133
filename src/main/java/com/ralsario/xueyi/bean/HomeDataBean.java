package com.ralsario.xueyi.bean;

import java.util.ArrayList;

/**
 * Home screen data; currentCount 0 with totalStatus 1 means no course is set.
 */
public class HomeDataBean extends BaseBean{
	
	/**  totalStatus = 0 --》课程表关闭
	    totalStatus = 1 --》课程表开启 判断currentCount =0 并且 totalStatus  = 1 --》无设置课程
	      currentCount = 0
      totalStatus = 2  --》 无上线课程*/
	public int currentCount;
	/**
	 * totalCount sits next to currentCount; its bound is not enforced here.
	 */
	public int totalCount;
	public ArrayList<OrderTimeBean> eachDayOrderList;
	public int totalStatus;
	public String orderMessage;
	
	public UserBean custom;
	
	public String msg;
	public String banner;
	
	public int contractStatus;
	public int contractType;
	
	public int addrCount;
	public int identityStatus;
	/** 0未认证 1审核中 2未通过 3已通过 */
	public String identityStatusDesc;//认证状态描述
	
	public String identityUrl;
	
	public String verifyMessage;
	
	public ArrayList<VerfifyBean> verifyList;
	
	public BlacklistVo blacklistVo;
	
	/**
	 * Integer codes from 0 to 2; soft blacklist 2 differs from normal blacklist 1.
	 */
	public int inBlacklist;  // 0 非黑名单， 1 正常黑名单  2 软黑名单

	public String	longitude;
	public String	latitude;
}
