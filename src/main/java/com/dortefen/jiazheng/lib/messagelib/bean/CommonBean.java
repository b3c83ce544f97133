/*
 * Plain data holder for a parsed network response. It keeps the raw result string, the status code
 * and its message, and the data and type payloads as unconsumed JSONTokener readers. It also has
 * paging, price, tag, random and two free-form Object slots. Every field is reached only through a
 * matching getter and setter with no checks, so callers decide what each value holds.
 */
package com.dortefen.jiazheng.lib.messagelib.bean;

import org.json.JSONTokener;

public class CommonBean {

	private static final long serialVersionUID = 1L;

	/**
	 * 实体类
	 */
	private Object bean;

	public Object getBean() {
		return bean;
	}

	public void setBean(Object bean) {
		this.bean = bean;
	}

	private Object extra;

	/**
	 * 附加数据
	 */
	public Object getExtra() {
		return extra;
	}

	public void setExtra(Object extra) {
		this.extra = extra;
	}

	/**
	 * Stored as a JSONTokener, not a parsed value, so whoever obtains it does the parsing; a
	 * tokener keeps a read position that advances as it is consumed.
	 */
	private JSONTokener orderStatus;

	/**
	 * 获取订单状态
	 */
	public JSONTokener getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(JSONTokener orderStatus) {
		this.orderStatus = orderStatus;
	}

	private String random;

	public String getRandom() {
		return random;
	}

	public void setRandom(String random) {
		this.random = random;
	}

	private String tag;

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	/**
	 * 最后一页页码
	 */
	private int lastPage;

	public int getLastPage() {
		return lastPage;
	}

	public void setLastPage(int lastPage) {
		this.lastPage = lastPage;
	}

	/**
	 * 用以返回网络请求结果串
	 */
	private String sHttpResult;

	public String getsHttpResult() {
		return sHttpResult;
	}

	public void setsHttpResult(String sHttpResult) {
		this.sHttpResult = sHttpResult;
	}

	/**
	 * 网络请求结果状态
	 */
	private int code;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	/**
	 * 网络请求状态码数值描述
	 */
	private String codeMsg;

	public String getCodeMsg() {
		return codeMsg;
	}

	public void setCodeMsg(String codeMsg) {
		this.codeMsg = codeMsg;
	}

	/**
	 * 请求结果data数据
	 */
	private JSONTokener data;

	public JSONTokener getData() {
		return data;
	}
    private JSONTokener types;

	public JSONTokener getTypes() {
		return types;
	}

	public void setTypes(JSONTokener types) {
		this.types = types;
	}

	public void setData(JSONTokener data) {
		this.data = data;
	}
    private double price;

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	/**
	 * Only the result string, code, price, message and data appear in the text; the other fields
	 * are left out.
	 */
	@Override
	public String toString() {
		return "CommonBean [sHttpResult=" + sHttpResult + ", code=" + code + ",price="+ price+", codeMsg=" + codeMsg
				+ ", data=" + data + "]";
	}

	
}
