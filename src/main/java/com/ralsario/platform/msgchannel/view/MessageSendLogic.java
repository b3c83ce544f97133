/*
 * Sends one client-to-server message. After checking init, the message and the login, it encodes
 * the content and the current time as a C2SReq protobuf. It then builds a Header with the C2S
 * command, app code, message type, uid, a fresh sequence number and the body length, writes a log
 * record, and hands header and body to mControl. The control-layer reply becomes either a
 * BaseCallbackEntity or an error code for the caller's listener.
 */
package com.ralsario.platform.msgchannel.view;

import android.util.Log;

import com.ralsario.platform.msgchannel.bean.BaseCallbackEntity;
import com.ralsario.platform.msgchannel.bean.c2s.ClientMessage;
import com.ralsario.platform.msgchannel.constant.AppCodeEnum;
import com.ralsario.platform.msgchannel.constant.CmdEnum;
import com.ralsario.platform.msgchannel.control.IControlCallbackListener;
import com.ralsario.platform.msgchannel.protobuf.BaseMessage;
import com.ralsario.platform.msgchannel.protobuf.C2S;
import com.ralsario.platform.msgchannel.socket.Header;
import com.ralsario.platform.msgchannel.util.GenerateSeq;
import com.ralsario.platform.msgchannel.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

/****
 * 消息发送服务
 * 
 * @see MCLogicManager#sendMessage(ClientMessage, int,
 *      MCLogicCallbackListener)
 */

public class MessageSendLogic extends BaseLogic {

    private final String mTag = this.getClass().getSimpleName();

    /***
     * 消息发送服务，发送消息
     * 
     * @param message 封装ClientMessage对象
     * @param timeOut 超时时间，可以填0
     * @param listener 结果返回回调
     */
    public void sendMessage(final ClientMessage message, int timeOut,
            final MCLogicCallbackListener listener) {

        // The checks run in this order, and the first failure returns: 101002 without init, then
        // 101003 for a null message, then 101001 without a login. A null message before init
        // therefore yields 101002. With a null listener, failures are only logged.
        if (appCodeEnum == null) {
            Log.e(mTag, "appCode\u672a\u521d\u59cb\u5316");
            LogUtil.writeActionLog("MessageSendLogic sendMessage appCode\u672a\u521d\u59cb\u5316");
            if (listener != null) {
                listener.responseErrorCodeCallback(101002);
            }
            return;
        }
        // 参数判断
        if (message == null) {
            Log.e(mTag, "\u8bf7\u6c42\u53c2\u6570\u6709\u8bef");
            if (listener != null) {
                listener.responseErrorCodeCallback(101003);
            }
            return;
        }
        // A stored request whose uid is 0 counts the same as no login at all.
        if (mUserLoginRequest == null || (mUserLoginRequest.getUid() == 0)) {
            Log.e(mTag, "\u7528\u6237\u672a\u767b\u5f55\u6216uid\u672a\u521d\u59cb\u5316");
            LogUtil.writeActionLog("MessageSendLogic sendMessage \u7528\u6237\u672a\u767b\u5f55\u6216uid\u672a\u521d\u59cb\u5316");
            if (listener != null) {
                listener.responseErrorCodeCallback(101001);
            }
            return;
        }

        int seq = GenerateSeq.getSeq();

        // 封装C2S请求参数体pb
        final C2S.C2SReq.Builder c2sReqBuilder = C2S.C2SReq.newBuilder();
        c2sReqBuilder.setContent(message.getContent());
        c2sReqBuilder.setTimestamp(System.currentTimeMillis());
        C2S.C2SReq c2sReq = c2sReqBuilder.build();
        // The Header built next records pb.length, so the body is serialized once here and sent
        // unchanged.
        byte[] pb = c2sReq.toByteArray();

        // 封装头部字段
        Header header = new Header(CmdEnum.C2S.getCmd(), appCodeEnum.getAppcode(),
                message.getMsgType(), mUserLoginRequest.getUid(), seq, pb.length);

        // The logged appCode comes from the SY_SJD constant rather than from the appCodeEnum set
        // by init, and the log time is read separately from the protobuf timestamp.
        Map<String, String> kvs = new HashMap<String, String>();
        kvs.put("uid", "" + mUserLoginRequest.getUid());
        kvs.put("appCode", "" + AppCodeEnum.SY_SJD.getAppcode());
        kvs.put("channelId", "");
        kvs.put("cmd", "" + CmdEnum.C2S.getCmd());
        kvs.put("msgtype", "" + message.getMsgType());
        kvs.put("c2sclientlogtime", "" + System.currentTimeMillis());
        LogUtil.writeLog(kvs);

        // 发送消息
        mControl.sendMessage(header, pb, timeOut, new IControlCallbackListener() {

            @Override
            public void responseCallback(int responseErrorCode, Header header,
                    BaseMessage.ServerMessage serverMessage) {
                // A result entity is made only when both serverMessage and header are present, and
                // it carries the server's code and timestamp. Otherwise the control layer's error
                // code is passed on unchanged. A null listener drops the reply.
                if (listener != null) {
                    if (serverMessage != null && header != null) {
                        BaseCallbackEntity callbackEntity = new BaseCallbackEntity();
                        callbackEntity.setResponseCode(serverMessage.getCode());
                        callbackEntity.setTimestamp(serverMessage.getTimestamp());
                        listener.responseCallback(callbackEntity);
                    } else {
                        listener.responseErrorCodeCallback(responseErrorCode);
                    }
                }
            }
        });

    }
}
