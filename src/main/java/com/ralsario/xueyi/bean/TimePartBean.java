/*
 * Holds an int interval and a list of time strings.
 */
package com.ralsario.xueyi.bean;

import java.util.ArrayList;

/**
 * 上课时间段
 */
public class TimePartBean extends BaseBean {

    public int interval;  //时间间隔
    public ArrayList<String> time;

}
