/*
 * Wraps a PoiBean list in poislist, which stays null until assigned.
 */
package com.ralsario.xueyi.bean;

import java.util.ArrayList;

/**
 * 地址解析
 */
public class PoiListBean extends BaseBean {
    /**
     * 序列化的id
     */
    private static final long serialVersionUID = 1L;

    public ArrayList<PoiBean> poislist;

}
