package com.ralsario.xueyi.bean;

import java.io.Serializable;

/**
 * Title VerifyCodeBean <br>
 * 描述：验证码 <br>
 */
public class VerifyCodeBean implements Serializable {

    /**
     * A fixed serialVersionUID keeps older serialized copies readable after the fields change.
     */
    private static final long serialVersionUID = 8673717631970260117L;
    public String verifyCode;
    /**
     * 手机号是否已被注册：1 已注册，0 未注册
     */
    public int isExistPhone;
}
