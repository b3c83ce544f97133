/*
 * Callback a request's sender supplies; it receives the result code, reply header and parsed
 * server message.
 */
package com.ralsario.platform.msgchannel.control;

import com.ralsario.platform.msgchannel.protobuf.BaseMessage.ServerMessage;
import com.ralsario.platform.msgchannel.socket.Header;

/**
 * desc: 请求响应回调接口，如登录请求、登出请求、用户发送C2C消息、Group消息等的请求响应
 */
public interface IControlCallbackListener {
    public void responseCallback(int resultCode, Header header, ServerMessage resp);
}
