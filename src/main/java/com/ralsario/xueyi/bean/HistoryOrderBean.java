/*
 * Order history page: the cancelled and finished counts are kept as strings, plus the MyOrderBean
 * list. Each field sits behind a plain getter and setter.
 */
package com.ralsario.xueyi.bean;

import java.util.ArrayList;

public class HistoryOrderBean {
	private String cancelCount;
	private String finishedCount;

	public String getCancelCount() {
		return cancelCount;
	}

	public void setCancelCount(String cancelCount) {
		this.cancelCount = cancelCount;
	}

	public String getFinishedCount() {
		return finishedCount;
	}

	public void setFinishedCount(String finishedCount) {
		this.finishedCount = finishedCount;
	}

	public ArrayList<MyOrderBean> getData() {
		return data;
	}

	public void setData(ArrayList<MyOrderBean> data) {
		this.data = data;
	}

	private ArrayList<MyOrderBean> data;
}
