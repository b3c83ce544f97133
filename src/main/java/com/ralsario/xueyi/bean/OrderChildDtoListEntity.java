/*
 * Child order row whose private fields sit behind getters and setters. It holds the child order id
 * and num as strings, the product count as an int beside its description text, the date, a status
 * code with its description, and an isEdit flag.
 */
package com.ralsario.xueyi.bean;

public class OrderChildDtoListEntity{

	/**
	 * Kept as a String here, while OrderBean holds childOrderId as a long, so moving the value
	 * between them needs parsing.
	 */
	private String childOrderId;//子单号

	private String num;

	private int productNum;

	public int getProductNum() {
		return productNum;
	}

	public void setProductNum(int productNum) {
		this.productNum = productNum;
	}

	private String productNumDesc;

	private String childOrderStatusDesc;

	private String productDate;

	private int childOrderStatus;

	/**
	 * An int flag, not a boolean; setIsEdit does no range check, so any int passes through.
	 */
	private int isEdit;

	public int getIsEdit() {
		return isEdit;
	}

	public void setIsEdit(int isEdit) {
		this.isEdit = isEdit;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getChildOrderStatusDesc() {
		return childOrderStatusDesc;
	}

	public void setChildOrderStatusDesc(String childOrderStatusDesc) {
		this.childOrderStatusDesc = childOrderStatusDesc;
	}

	public int getChildOrderStatus() {
		return childOrderStatus;
	}

	public void setChildOrderStatus(int childOrderStatus) {
		this.childOrderStatus = childOrderStatus;
	}

	public String getProductDate() {
		return productDate;
	}

	public void setProductDate(String productDate) {
		this.productDate = productDate;
	}

	public String getProductNumDesc() {
		return productNumDesc;
	}

	public void setProductNumDesc(String productNumDesc) {
		this.productNumDesc = productNumDesc;
	}

	public String getChildOrderId() {
		return childOrderId;
	}

	public void setChildOrderId(String childOrderId) {
		this.childOrderId = childOrderId;
	}
}
