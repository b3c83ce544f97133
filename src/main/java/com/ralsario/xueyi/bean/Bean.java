package com.ralsario.xueyi.bean;

/**
 * The answer to a password change: its result text.
 */
public class Bean extends BaseBean {
    /**
     * This class only reads it; it has no setter.
     */
    private String codeMsg;

    public String getCodeMsg() {
        return codeMsg;
    }
}
