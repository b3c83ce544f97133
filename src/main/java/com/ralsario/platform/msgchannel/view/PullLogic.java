/*
 * Fetches offline one-to-one chat messages in a single request. After checking listener, init and
 * login, it sends a PullReq for offset 0 and at most 50 messages under the PULL command with
 * message type 1. The reply's pbContent is parsed as a PullResp, and each Pull.Msg becomes a
 * ChatInfo in server order. The list is returned in a PullMsg carrying the outer ServerMessage's
 * code and timestamp.
 */
package com.ralsario.platform.msgchannel.view;

import android.util.Log;

import com.ralsario.platform.msgchannel.bean.c2c.ChatInfo;
import com.ralsario.platform.msgchannel.bean.pull.PullMsg;
import com.ralsario.platform.msgchannel.constant.AppCodeEnum;
import com.ralsario.platform.msgchannel.constant.CmdEnum;
import com.ralsario.platform.msgchannel.control.IControlCallbackListener;
import com.ralsario.platform.msgchannel.protobuf.BaseMessage;
import com.ralsario.platform.msgchannel.protobuf.Pull;
import com.ralsario.platform.msgchannel.socket.Header;
import com.ralsario.platform.msgchannel.util.GenerateSeq;
import com.ralsario.platform.msgchannel.util.LogUtil;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/****
 * 拉取离线消息服务
 * 
 * @see MCLogicManager#pullOfflineMessage(MCLogicCallbackListener)
 */
public class PullLogic extends BaseLogic {
    final String mTag = this.getClass().getSimpleName();

    /***
     * 拉取离线消息，偏移量固定为0
     * 
     * @param listener 拉取结果回调
     */
    public void pullMessage(final MCLogicCallbackListener listener) {
        // Every outcome is reported through the listener, so a null one stops the call before
        // anything is sent. The next checks give 101002 without init, then 101001 without a login
        // or with uid 0.
        if (listener == null) {
            Log.e(mTag, "\u56de\u8c03\u4e3a\u7a7a");
            return;
        }
        if (appCodeEnum == null) {
            Log.e(mTag, "appCode\u672a\u521d\u59cb\u5316");
            listener.responseErrorCodeCallback(101002);
            return;
        }
        if (mUserLoginRequest == null || (mUserLoginRequest.getUid() == 0)) {
            Log.e(mTag, "\u7528\u6237\u672a\u767b\u5f55\u6216uid\u672a\u521d\u59cb\u5316");
            listener.responseErrorCodeCallback(101001);
            return;
        }

        // 封装PullReq请求参数体pb
        Pull.PullReq.Builder pullReqBuilder = Pull.PullReq.newBuilder();
        // Offset is always 0, so each call asks from the start rather than continuing an earlier
        // pull.
        pullReqBuilder.setOffset(0L);
        pullReqBuilder.setLimit(50);

        Pull.PullReq pullReq = pullReqBuilder.build();
        byte[] pb = pullReq.toByteArray();

        int seq = GenerateSeq.getSeq();

        // 封装头部字段
        Header header = new Header(CmdEnum.PULL.getCmd(), appCodeEnum.getAppcode(), 1,
                mUserLoginRequest.getUid(), seq, pb.length);

        Map<String, String> kvs = new HashMap<String, String>();
        kvs.put("uid", "" + mUserLoginRequest.getUid());
        kvs.put("appCode", "" + AppCodeEnum.SY_SJD.getAppcode());
        kvs.put("channelId", "");
        kvs.put("cmd", "" + CmdEnum.PULL.getCmd());
        // Matches the fixed message type 1 put into the header.
        kvs.put("msgtype", "1");
        kvs.put("c2sclientlogtime", "" + System.currentTimeMillis());
        LogUtil.writeLog(kvs);

        // 发送消息
        mControl.sendMessage(header, pb, 0, new IControlCallbackListener() {

            @Override
            public void responseCallback(int responseErrorCode, Header header,
                    BaseMessage.ServerMessage serverMessage) {
                // Without a server message, the control layer's error code is forwarded as-is.
                if (serverMessage == null) {
                    listener.responseErrorCodeCallback(responseErrorCode);
                } else {
                    Pull.PullResp pullResp = null;

                    // A body that fails to parse leaves pullResp null after the exception is given
                    // to LogUtil.getStackTraceString, so the check below reports 100007.
                    try {
                        pullResp = Pull.PullResp.parseFrom(serverMessage.getPbContent());

                    } catch (InvalidProtocolBufferException e) {
                        LogUtil.getStackTraceString(e);
                    }
                    if (pullResp == null) {
                        listener.responseErrorCodeCallback(100007);
                    } else {
                        Log.d(mTag, pullResp.toString());
                        Log.d(mTag, pullResp.getMsgListList().toString());

                        // An empty message list still reaches responseCallback, as a PullMsg with
                        // an empty list.
                        List<ChatInfo> chatInfos = new ArrayList<ChatInfo>();
                        ChatInfo info = null;
                        for (Pull.Msg msg : pullResp.getMsgListList()) {
                            info = new ChatInfo();
                            info.setFromUid(msg.getFromUid());
                            // The numeric sender app code is mapped through
                            // AppCodeEnum.getAppByCode and stored as returned.
                            info.setFromAppCodeEnum(AppCodeEnum.getAppByCode(msg.getFromAppCode()));
                            info.setTimestamp(msg.getTimestamp());
                            info.setContent(msg.getContent());
                            chatInfos.add(info);
                        }
                        PullMsg pullMsg = new PullMsg();
                        pullMsg.setMsgList(chatInfos);
                        // Code and timestamp come from the outer ServerMessage, not from the
                        // PullResp.
                        pullMsg.setResponseCode(serverMessage.getCode());
                        pullMsg.setTimestamp(serverMessage.getTimestamp());

                        listener.responseCallback(pullMsg);
                    }

                }

            }
        });
    }

}
