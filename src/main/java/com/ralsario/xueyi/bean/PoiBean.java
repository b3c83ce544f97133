/*
 * A public-field point holder. lat and lng are strings, so any numeric use needs parsing, and id
 * is an int that defaults to 0.
 */
package com.ralsario.xueyi.bean;

/**
 * 地址解析
 */
public class PoiBean extends BaseBean {

    /**
     * 序列化的id
     */
    private static final long serialVersionUID = 1L;
    public String address;
    public String lat; //纬度
    public String lng; //经度
    public int id;
    public String name;
    public String location;
    public String mobile;//电话
    public String place;//地址Str

}
