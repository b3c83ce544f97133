/*
 * Course editing form data: service and category ids, service tag values, schedule, service area
 * list and hint, address, unit and total limits, introduction, album photos, title and cover. It
 * also holds the display labels and hint texts for each section. Each paired MinCount/MaxCount
 * field is named after the value beside it.
 */
package com.ralsario.xueyi.bean;

import java.util.ArrayList;

public class CourseDetailBean extends BaseBean{
	public int serviceId ;
	
	public int categoryId;
	
	public String teachService;
	
	public String teachServiceDesc;
	
	/** 服务标签类型*/
	public ArrayList<ServiceTypValBean> serviceTypeVal;
	
	public ScheduleTimeBean schedule;

	public String tip ;
	
	/** 服务区域*/
	public ArrayList<TypeBean> serviceTypeList;
	
	/**服务区域提示*/
	public String serviceTip;
	
	/** 详细地址*/
	public AddressBean address;
	
	/**
	 * Per-unit limit, paired by name with unitLimitMinCount, unitLimitMaxCount and unitLimitTitle
	 * below.
	 */
	public long unitLimit;
	
	public int unitLimitMinCount;
	
	public int unitLimitMaxCount;
	
	/**
	 * Total units, paired by name with totalUnitMinCount, totalUnitMaxCount and totalUnitTitle.
	 */
	public long totalUnit;
	
	public int totalUnitMinCount;
	
	public int totalUnitMaxCount;
	
	public int approvalStatus;
	
	public String approvalStatusDesc;
	
	public String unitLimitTitle;
	
	public String totalUnitTitle ;
	

	/**介绍*/
	public String introduce;
	
	public int introduceMinCount;
	
	public int introductMaxCount;
	
	public String introduceTip;
	
	public ArrayList<AlbumBean> albums;
	
	public String photoTip; 
	
	public int photoMaxCount;
	
	public String coverSize;
	
	public String coverPhotoTip;
	
	public String uploadPhotoTip;
	
	/** 课程名称*/
	public String title;
	
	public String titleTip;
	
	public int titleMinCount;
	
	public int titleMaxCount;
	
	public String productCover;
	
	/** 显示数据*/
	public String productTitle;
	public String productAddressTitle;
	public String productInfoTitle;
	public String productServiceTitle;
	public String productIntroduceTitle;
	public String productPhotoTitle;
	public String productScheduleTitle;
	public String productPriceUnit;
	public String productUnit;
}
