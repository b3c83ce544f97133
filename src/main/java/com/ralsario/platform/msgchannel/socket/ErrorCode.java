/*
 * Integer status codes used by MCSocket and ReceiveThread when they call
 * ISocketCallbackListener.onError. Connection success is also delivered through onError, as
 * SOCKET_CONNECT_SUCCESS.
 */
package com.ralsario.platform.msgchannel.socket;

/**
 * 错误码.
 */
public class ErrorCode {

    /**
     * 成功.
     */
    public static final int OK = 0;

    /**
     * Socket连接成功.
     */
    public static final int SOCKET_CONNECT_SUCCESS = 100000;

    /**
     * Socket连接失败.
     */
    public static final int SOCKET_CONNECT_FAIL = 100001;

    /**
     * Socket发送失败.
     */
    public static final int SOCKET_SEND_ERROR = 1000002;

    /**
     * Socket接收失败(一般是由于网络故障).
     */
    public static final int SOCKET_RECEIVE_ERROR = 100003;

    /**
     * Reported with seq -1 by the receive thread when a header fails to parse, carries the wrong
     * magic number, or has a version below Header.VERSION. The connection is marked disconnected
     * at the same time.
     */
    public static final int SOCKET_PROTOCOL_ERROR = 100004;

    /**
     * 请求超时（服务器无响应）.
     */
    public static final int REQUEST_TIME_OUT = 100005;

    /**
     * IP/Port不正确.
     */
    public static final int REQUEST_IP_PORT_ERROR = 100006;

    /**
     * PB协议转换错误.
     */
    public static final int PB_RESP_ERROR = 100007;

    /**
     * 未经过初始化.
     */
    public static final int APP_CODE_UN_INITIALIZE = 101002;

    /**
     * 未经过登录.
     */
    public static final int USER_UN_LOGIN = 101001;

    /**
     * 请求参数非法.
     */
    public static final int REQUEST_PARAM_ILLEGAL = 101003;

}
