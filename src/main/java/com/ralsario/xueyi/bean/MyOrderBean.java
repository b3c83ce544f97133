/*
 * Holds one order's fields behind getters only; nothing in this class sets them, so any field left
 * unfilled reads as null for text and 0 for numbers.
 */
package com.ralsario.xueyi.bean;

/**
 * One order of the order lists.
 */
public class MyOrderBean extends BaseBean {
    /**
     * The order id and user id are text, not numbers, so they are compared as strings.
     */
    private String orderId;
    private String accountName;
    private String address;
    /**
     * These status and kind codes are plain ints that are not interpreted here; a missing code
     * reads as 0, which cannot be told apart from a real code 0.
     */
    private int appCode;
    private int communicationStatus;
    private int operateEnable;
    private String orderDesc;
    private int payStatus;
    private int productKind;
    private String productKindDesc;
    private String productTitle;
    private String serviceDesc;
    private String serviceUserName;
    /**
     * The total is kept as text exactly as given, with no numeric parsing or rounding in this
     * class.
     */
    private String totalMoney;
    private String userId;
    private String userName;
    private String userPhone;

    public String getOrderId() {
        return orderId;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAddress() {
        return address;
    }

    public int getAppCode() {
        return appCode;
    }

    public int getCommunicationStatus() {
        return communicationStatus;
    }

    public int getOperateEnable() {
        return operateEnable;
    }

    public String getOrderDesc() {
        return orderDesc;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public int getProductKind() {
        return productKind;
    }

    public String getProductKindDesc() {
        return productKindDesc;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public String getServiceDesc() {
        return serviceDesc;
    }

    public String getServiceUserName() {
        return serviceUserName;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhone() {
        return userPhone;
    }
}
