package com.ralsario.xueyi.bean;

/**
 * One sub-order of an order.
 */
public class ChildBean extends BaseBean {
}
