/*
 * Carries one status string, kept as text rather than as a number.
 */
package com.ralsario.xueyi.bean;

/**
 * 图片提交成功的基类
 */
public class SubmitPhotoSuccessBean extends BaseBean {
    public String status;

}
