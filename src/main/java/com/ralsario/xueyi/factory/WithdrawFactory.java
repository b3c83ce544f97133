/*
 * Builds form parameters keyed by a customer id for three requests: withdrawing an amount to a
 * bank card, a plain id lookup, and a paged query of withdrawal records.
 */
package com.ralsario.xueyi.factory;

import com.loopj.android.http.RequestParams;

/**
 * 提现数据提交
 * 
 */
public class WithdrawFactory extends BaseFactory {

	public RequestParams buildWithdrawParams(String customId,
			String cardNumber, String value) {
		RequestParams params = new RequestParams();

		params.put("customId", customId);

		params.put("bankCardNumber", cardNumber);
		params.put("money", value);

		return params;
	}

	public RequestParams buildCustomIdParams(String customId) {
		RequestParams params = new RequestParams();
		params.put("customId", customId);
		return params;

	}
	
	//提现交易记录
	public RequestParams buildPageParams(String customId, int current,
			int page) {
		RequestParams params = new RequestParams();
		params.put("customId", customId);
		// pageNum is the page to fetch and pageSize the rows per page; both are sent as given,
		// with no range check.
		params.put("pageNum", current);
		params.put("pageSize", page);
		
		return params;
		
	}

}
