/*
 * Wraps a TeachTimeBean list with an int code and a codeMsg string.
 */
package com.ralsario.xueyi.bean;

import java.util.ArrayList;

/**
 * 可教授时间
 */
public class TeachTimeBaseBean extends BaseBean {

    public int code;
    public ArrayList<TeachTimeBean> data;
    public String codeMsg;
}
