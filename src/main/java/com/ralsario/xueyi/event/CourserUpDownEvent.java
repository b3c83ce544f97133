/*
 * Holds a load direction code and a long time value, both public.
 */
package com.ralsario.xueyi.event;

/**
 * 课程详情，上拉下拉加载
 */
public class CourserUpDownEvent {
    /**
     * 上拉-下拉加载
     */
    public int direction;
    public long time;
}
