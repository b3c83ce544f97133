package com.ralsario.xueyi.bean;

/**
 * exprId is the key used to edit or delete an entry; dates come as strings.
 */
public class ExperienceBean extends BaseBean{

	/**当前ID*/
	public long customId;
	
	/**工作经历ID，用于修改删除 */
	public long exprId;
	
	/** 内容*/
	public String content;
	
	/**开始日期*/
	public String startDateStr;
	
	/**截止日期*/
	public String endDateStr;
	
	/** 日期*/
	public String exprDate;
}
