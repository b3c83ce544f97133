package com.ralsario.xueyi.bean;

/**
 * A single ledger line; sourceType selects which kind of record it is, using the code table below.
 */
public class AccountMoneyBean extends BaseBean{
	
	/**收益金额*/
	public String earnMoney;
	
	/**标题*/
	public String title;
	
	/**描述*/
	public String desc;
	
	/**订单类型 */
	public int orderType;
	
	/** 日期*/
	public String earnDate;
	
	/** 数量*/
	public String productNumDesc;
	/**
	 *  1 = 我的托管  2 = 系统赠送   3 = 基础收益  4 = 钱包充值   5 = 提现  6 = 服务收益  7 = 额外收益
	 *  8 = 缴纳保证金    9 =退还保证金   10 特殊赠送   13 特殊扣费   14 错单退款  101 = 订单退款   102=提现失败  103=下线
	 * */
	public int sourceType;	
	
	
	/** 规格描述 */
	public String specDesc;
	
	/** 服务名称*/
	public String serviceTypeDesc;
}
