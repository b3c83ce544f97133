/*
 * Wraps a PhotoBean list with an int code and a codeMsg string.
 */
package com.ralsario.xueyi.bean;

import java.util.ArrayList;

/**
 * 图片的基类
 */
public class PhotoBaseBean extends BaseBean {

    public int code;
    public ArrayList<PhotoBean> data;
    public String codeMsg;

}
