/*
 * Wallet summary: balance and income amounts held as strings, a list of AccountMoneyBean income
 * entries, an int entry count, and the inherited error fields.
 */
package com.ralsario.xueyi.bean;

import java.util.ArrayList;

public class AccountMoneyBaseBean extends BaseBean{
	
	/**待提现金额*/
	public String availableWithdraw;
	/**本周收益*/
	public String curWeekIncome;
	/**本月收益*/
	public String curMonthIncome;
	
	/**累计收入*/
	public String totalIncome;
	
	/**已提现*/
	public String haveWithdraw;
	
	/**冻结提现金额 */
	public String freezingMoney;

	public ArrayList<AccountMoneyBean> incomeDetail;
	
	/**账务数量*/
	public int accountCount;
}
