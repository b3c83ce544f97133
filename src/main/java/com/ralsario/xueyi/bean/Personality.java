/*
 * Coordinates are kept as longitude and latitude strings, beside int commentType and status and
 * several text fields.
 */
package com.ralsario.xueyi.bean;

/**
 * 个性化JS接口传递的参数
 */
public class Personality {

    public int commentType, status;
    public String waiterPhone, extractDesc, cityName, maxCount, attrVal;
    public String longitude, latitude;
    public String url;
}
