/*
 * Home schedule summary: current and total counts, the per-day order list, totalStatus and an
 * order message.
 */
package com.ralsario.xueyi.bean;

import java.util.ArrayList;

public class HomePageDataBean extends BaseBean {

	//totalStatus    1.有课程  2没课程
	public int currentCount;
	public int totalCount;
	public ArrayList<OrderTimeBean> eachDayOrderList;
	public int totalStatus;
	public String orderMessage;
	
}
