/*
 * Mutable global settings: whether the TCP channel is online, and which app code to use.
 */
package com.ralsario.pushUtils;

import com.ralsario.platform.msgchannel.constant.AppCodeEnum;

/**
 * 常量管理类
 */
@SuppressWarnings("unchecked")
public class ReleaseConfig {

    public static boolean TCP_CHANNEL_IS_ONLINE = true;

    /**
     * Public and not final, so any code can change it at runtime.
     */
    public static AppCodeEnum APPCODE = AppCodeEnum.C2C_SJD;

}
