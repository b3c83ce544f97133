/*
 * Holds a schedule description, a tip and a CourserTimeBean list.
 */
package com.ralsario.xueyi.bean;

import java.util.ArrayList;

/**
 * 可约课时
 */
public class ScheduleTimeBean extends BaseBean {

    public String scheduleDesc, tip;
    public ArrayList<CourserTimeBean> scheduleVal;
}
