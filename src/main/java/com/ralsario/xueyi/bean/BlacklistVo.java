/*
 * Blacklist notice with message and banner text; the fields are public and the getters only read
 * them.
 */
package com.ralsario.xueyi.bean;

public class BlacklistVo {
	// msg": "自用户有订单未完结"banner":"买卖不成仁义在！服务尚且缺一门，学艺学什么都不难，来来来，年不我待，威震江湖从此刻！赶快去这里报名吧"

	public String msg;
	public String banner;

	public String getMsg() {
		return msg;
	}

	public String getBanner() {
		return banner;
	}
}
