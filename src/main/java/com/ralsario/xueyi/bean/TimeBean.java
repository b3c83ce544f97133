package com.ralsario.xueyi.bean;

import java.util.ArrayList;

/**
 * The times an order can be scheduled at: the days, and the minutes of each.
 */
public class TimeBean extends BaseBean {
    /**
     * Any of these may be null when never set. The getters hand out the lists themselves, so
     * changes made through them reach this bean.
     */
    private String currentDate;
    private ArrayList<String> dateList;
    private ArrayList<String> minutesList;
    private ArrayList<String> currentMinutesList;
    private ArrayList<String> commonMinutesList;

    public String getCurrentDate() {
        return currentDate;
    }

    public ArrayList<String> getDateList() {
        return dateList;
    }

    public ArrayList<String> getMinutesList() {
        return minutesList;
    }

    public ArrayList<String> getCurrentMinutesList() {
        return currentMinutesList;
    }

    public ArrayList<String> getCommonMinutesList() {
        return commonMinutesList;
    }
}
