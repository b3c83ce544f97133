/*
 * Course listing entry: approval and product status codes with description texts, ids, kind,
 * title, introduction, picture and preview strings, and per-service type and price rows.
 */
package com.ralsario.xueyi.bean;

import java.util.ArrayList;

public class CourserBean extends BaseBean {
	
	public int approvalStatus ;

	public int categoryId;

	public long customId;

	public String introduce;

	public int isShowBt;

	public String pic;

	public String previewUri;

	public long productId;

	public int productKind;

	public String productKindDesc;

	public int productStatus;

	public String productStatusDesc;

	public ArrayList<TypeAndPriceBean> serviceList;

	public String title;

	/**
	 * Starts as an empty list rather than null until something reassigns it.
	 */
	public ArrayList<String> pics = new ArrayList<String>();

}
