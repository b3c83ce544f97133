/*
 * A self-nesting tree node: serviceList holds child ServiceListBean entries beside level, id and
 * name.
 */
package com.ralsario.xueyi.bean;

import java.util.ArrayList;

public class ServiceListBean extends BaseBean {
    public ArrayList<ServiceListBean> serviceList;
    public int level, id;
    public String name;
}
