/*
 * Wraps a ReasonBean list in data. The sample inside the class shows entries as code and msg
 * pairs, with codes written as quoted strings.
 */
package com.ralsario.xueyi.bean;

import java.util.ArrayList;

public class ReasonListBean {
    /*[{"code":"1","msg":"定位不准不能去"},{"code":"2","msg":"跟同行竞争"},{"code":"3","msg":"时间冲突，无法抽身"},{"code":"4","msg":"定位不准不能去"},{"code":"5","msg":"跟同行竞争"},{"code":"6","msg":"时间冲突，无法抽身"}]*/
    private ArrayList<ReasonBean> data;

    /**
     * Returns null until setData runs; otherwise it returns the stored list itself.
     */
    public ArrayList<ReasonBean> getData() {
        return data;
    }

    public void setData(ArrayList<ReasonBean> data) {
        this.data = data;
    }
}
