/*
 * Order summary: address, service time and type, parent and child order ids, spec description,
 * contact name, product title and number, and order type.
 */
package com.ralsario.xueyi.bean;

public class OrderBean extends BaseBean {

	public String address;
	public String serviceTime;
	public String serviceType;
	/** 父订单ID */
	public long orderId;
	/**
	 *  规格描述
	 */
	public String specDesc;
	/**
	 * 联系人
	 */
	public String userName;
	
	/** 标题*/
	public String productTitle;
	
	/** 数量*/
	public String productNum;
	
	/**
	 * 订单类型
	 */
	public int orderType;
	
	/** 子订单ID*/
	public long childOrderId;
}
