/*
 * Income summary: balance, weekly, monthly, withdrawn and total amounts as strings, plus
 * AccountMoneyBean income entries.
 */
package com.ralsario.xueyi.bean;

import java.util.ArrayList;

public class IdentifyResultBean extends BaseBean{

	/** 可用余额*/
	public String availableWithdraw;
	
	/**本周收益*/
	public String curWeekIncome;
	
	/**本月收益*/
	public String curMonthIncome;
	
	/**已提现金额*/
	public String haveWithdraw;
	
	/**累计销售额*/
	public String totalIncome;
	
	public ArrayList<AccountMoneyBean> incomeDetail;
}
