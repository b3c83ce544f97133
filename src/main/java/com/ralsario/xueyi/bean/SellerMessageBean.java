package com.ralsario.xueyi.bean;

/**
 * 提卖理由
 */
public class SellerMessageBean extends BaseBean {

    public String content; //提卖内容
    public long customId, exprId; //接单人ID ，教育经历ID
    /**
     * Start and end are long values, and their unit is not fixed by this class.
     */
    public long startDate, endDate;//提卖的起始时间、终止时间
}
