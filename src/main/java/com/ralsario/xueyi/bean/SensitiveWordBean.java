package com.ralsario.xueyi.bean;

/**
 * 敏感词汇
 */
public class SensitiveWordBean extends BaseBean {

    public String msg; //标示类型：sensitive 是敏感词，overFlow 超了上限
    /**
     * Only meaningful when msg is "sensitive"; it may be null otherwise.
     */
    public String fields[]; //敏感词汇数组

}
