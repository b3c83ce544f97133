/*
 * A public-field holder that pairs a date string with its OrderBean list and a message.
 */
package com.ralsario.xueyi.bean;

import java.util.ArrayList;

public class OrderTimeBean extends BaseBean {
    public String dateStr;
    public ArrayList<OrderBean> orders;//订单列表
    public String orderMessage;
}
