/*
 * A read-only order summary for the workbench whose id, title, address and start date are all
 * text; with no setters, any field left unfilled reads as null.
 */
package com.ralsario.xueyi.bean;

/**
 * An order waiting for service, on the workbench.
 */
public class OrderForService extends BaseBean {
    private String orderId;
    private String productTitle;
    private String address;
    private String startDate;

    public String getOrderId() {
        return orderId;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public String getAddress() {
        return address;
    }

    public String getStartDate() {
        return startDate;
    }
}
