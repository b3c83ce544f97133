/*
 * Wraps a single public long, orderCount; it has no methods.
 */
package com.ralsario.xueyi.event;

/**
 *订单未读数量
 */
public class OrderCountEvent {
    public long orderCount;
}
