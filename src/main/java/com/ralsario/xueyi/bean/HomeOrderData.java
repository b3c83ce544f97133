/*
 * Home order page data: an int count and an OrderForService list, each behind a plain getter and
 * setter.
 */
package com.ralsario.xueyi.bean;

import java.util.ArrayList;

public class HomeOrderData {
	private int count;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public ArrayList<OrderForService> getOrderList() {
		return orderList;
	}

	public void setOrderList(ArrayList<OrderForService> orderList) {
		this.orderList = orderList;
	}

	private ArrayList<OrderForService> orderList;
}
