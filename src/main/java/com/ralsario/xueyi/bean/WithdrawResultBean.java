/*
 * A result holder with an int resultCode and url, resultMsg, tip and msg strings.
 */
package com.ralsario.xueyi.bean;

public class WithdrawResultBean extends BaseBean {
    public int resultCode;
    public String url;
    public String resultMsg;
    public String tip;
    public String msg;
}
