/*
 * Holds a single url string and adds nothing else to BaseBean.
 */
package com.ralsario.xueyi.bean;

/**
 * 图片信息
 */
public class PicBean extends BaseBean {

    public String url;  //图片的URL地址
}
