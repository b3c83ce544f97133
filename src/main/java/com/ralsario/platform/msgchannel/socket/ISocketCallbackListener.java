package com.ralsario.platform.msgchannel.socket;

/**
 * 网络请求回调
 */
public interface ISocketCallbackListener {

    /**
     * 接收网络返回
     * @param header
     * @param body
     */
    void onReceive(Header header, byte[] body);

    /**
     * 错误回调
     * @param errorCode
     * @param seq
     */
    void onError(int errorCode, int seq);
}
