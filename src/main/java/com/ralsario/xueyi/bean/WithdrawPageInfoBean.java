/*
 * Holds the data for a withdrawal page: a result code and message, the bank card number, an int
 * hasCard, tip and button URL strings, and items as a list of CardDescBean lists. All fields are
 * private and are read or set through plain accessors with no checks.
 */
package com.ralsario.xueyi.bean;

import java.util.List;

public class WithdrawPageInfoBean extends BaseBean {

    private int resultCode;
    private String resultMsg;
    private String bankCardNumber;//银行卡账号
    private int hasCard;//是否有银行卡
    private String tip;//提示
    private String buttonUrl;//按钮
    /**
     * Two levels of lists: the outer list holds the inner lists, and each inner list holds
     * CardDescBean entries. Either level may be null, and getItems returns the stored reference.
     */
    private List<List<CardDescBean>> items;


    public int getHasCard() {
        return hasCard;
    }

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public void setBankCardNumber(String bankCardNumber) {
        this.bankCardNumber = bankCardNumber;
    }


    /**
     * Returns the same int as getHasCard despite the is prefix; both read hasCard directly.
     */
    public int isHasCard() {
        return hasCard;
    }

    public void setHasCard(int hasCard) {
        this.hasCard = hasCard;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public String getButtonUrl() {
        return buttonUrl;
    }

    public void setButtonUrl(String buttonUrl) {
        this.buttonUrl = buttonUrl;
    }


    public List<List<CardDescBean>> getItems() {
        return items;
    }

    public void setItems(List<List<CardDescBean>> items) {
        this.items = items;
    }
}
