/*
 * Carries one batch of order results: a list of MyOrderBean in data, plus three int counts, each
 * with a plain getter and setter.
 */
package com.ralsario.xueyi.bean;

import java.util.ArrayList;

public class OrderListBean {

    /**
     * Null until setData is called. getData returns this same list, so edits made through it
     * change the bean.
     */
    private ArrayList<MyOrderBean> data;
    /**
     * The three counts are independent ints defaulting to 0; nothing here checks them against the
     * size of data.
     */
    private int goingCount;
    private int notEvaluateCount;
    private int notHandledCount;

    public ArrayList<MyOrderBean> getData() {
        return data;
    }

    public void setData(ArrayList<MyOrderBean> data) {
        this.data = data;
    }

    public int getGoingCount() {
        return goingCount;
    }

    public void setGoingCount(int goingCount) {
        this.goingCount = goingCount;
    }

    public int getNotEvaluateCount() {
        return notEvaluateCount;
    }

    public void setNotEvaluateCount(int notEvaluateCount) {
        this.notEvaluateCount = notEvaluateCount;
    }

    public int getNotHandledCount() {
        return notHandledCount;
    }

    public void setNotHandledCount(int notHandledCount) {
        this.notHandledCount = notHandledCount;
    }
}
