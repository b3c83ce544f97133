package com.ralsario.xueyi.bean;

/**
 * 认证
 */
public class VerfifyBean extends BaseBean {

    /**
     * 0 is both the default and "not verified", so a missing value reads as "not verified".
     */
    public int status;//默认 0(未认证) 1（审核中），2（审核未通过），3（审核通过）

    public String type, name, note, statusStr;
}
