/*
 * Integer codes naming push channels (Xiaomi, Getui, TCP) and push events such as registration and
 * keeping the service alive.
 */
package com.ralsario.pushUtils;

/**
 * 推送常量
 */
@SuppressWarnings("unchecked")
public class PushReleaseConfig {
    /** 小米 **/
    public static final int XIAOMIREGISTER = 0;
    /**
     * Registration and type codes are separate values for the same provider.
     */
    public static final int XIAOMITYP = 1;

    /** 个推 **/
    public static final int GETUITYP = 2;

    /** TCP **/
    public static final int TCPTYP = 4;

    /** TCP注册成功 **/
    public static final int TCPREGISTER = 5;

    /** 注册推送 **/
    public static final int PLATFORMREGISTER = 6;

    /** 保持服务 **/
    public static final int KEEPSERVICE = 7;

}
