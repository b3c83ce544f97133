/*
 * Logs a user in and out over the message channel socket, using the inherited mControl,
 * appCodeEnum and mUserLoginRequest. userLogin validates its input, asks mControl to connect for
 * the uid, and only after the connect callback reports success builds a protobuf login body and a
 * header that share one sequence number, writes a log record, and sends them. A server code
 * between 301000 and 301099 caches the request in mUserLoginRequest and starts the heartbeat
 * alarm; any other reply clears the cache. userLogout does nothing unless that cache holds a
 * positive uid, so it only acts after a successful login.
 */
package com.ralsario.platform.msgchannel.view;

import android.util.Log;

import com.ralsario.platform.msgchannel.bean.user.UserLoginRequest;
import com.ralsario.platform.msgchannel.bean.user.UserLoginResponse;
import com.ralsario.platform.msgchannel.constant.AppCodeEnum;
import com.ralsario.platform.msgchannel.constant.CmdEnum;
import com.ralsario.platform.msgchannel.control.IControlCallbackListener;
import com.ralsario.platform.msgchannel.protobuf.BaseMessage.ServerMessage;
import com.ralsario.platform.msgchannel.protobuf.ProtocolLogin;
import com.ralsario.platform.msgchannel.schedule.AlarmManager;
import com.ralsario.platform.msgchannel.socket.Header;
import com.ralsario.platform.msgchannel.util.GenerateSeq;
import com.ralsario.platform.msgchannel.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户逻辑处理
 */
public class UserLogic extends BaseLogic {

    /**
     * Runtime simple class name, so subclasses log under their own name.
     */
    final String mTag = getClass().getSimpleName();

    /**
     * 用户登录
     */
    public void userLogin(UserLoginRequest userLoginRequest, final int maxTime,
            final MCLogicCallbackListener listener) {
        // The check is needed because transferToHeader and getLogoutHeader read appCodeEnum
        // directly; the caller gets code 101002 and no connection is attempted.
        if (appCodeEnum == null) {
            Log.e(mTag, "appCode未初始化");
            if (listener != null) {
                listener.responseErrorCodeCallback(101002);
            }
            return;
        }
        // A null request, a uid of 0 or less, or a null or empty token is rejected with 101003
        // before any network work.
        if (userLoginRequest == null || userLoginRequest.getUid() <= 0
                || userLoginRequest.getTokenObj() == null
                || userLoginRequest.getTokenObj().length() <= 0) {
            Log.e(mTag, "请求参数有误:" + userLoginRequest);
            if (listener != null) {
                listener.responseErrorCodeCallback(101003);
            }
            return;
        }
        final UserLoginRequest request = userLoginRequest;
        // Set before connecting so a connection that fails during login is retried.
        ReConnectLogic.getInstance().setTryReconnect(true);// 设置失败后一直尝试重连
        mControl.connServer(request.getUid(), new ISocketConnectStatusListener() {
            @Override
            public void connectStatus(int resultCode) {
                // Only 100000 counts as connected; any other code goes to the listener unchanged
                // and no login is sent.
                if (resultCode != 100000) {
                    if (listener != null) {
                        listener.responseErrorCodeCallback(resultCode);
                    }
                    return;
                }

                // The same seq goes into the debug log and the header, so a request can be matched
                // to its log line.
                final int seq = GenerateSeq.getSeq();

                // 日志
                Log.d(mTag, " desc=userLogIn" + " uid=" + request.getUid() + " seq=" + seq);
                // 转换成pblogin
                ProtocolLogin.PBLoginReq pbLoginReq = transferToPBLoginReq(request);
                // Body length is the size of the serialized login message and stays 0 only if that
                // message or its bytes are null.
                int bodyLength = 0;
                if (pbLoginReq != null && pbLoginReq.toByteArray() != null) {
                    bodyLength = pbLoginReq.toByteArray().length;
                }
                // 转换成头
                Header header = transferToHeader(request, seq, bodyLength);

                // 写日志代码：
                Map<String, String> params = new HashMap<>();
                params.put("uid", request.getUid() + "");// 用户Id
                params.put("appCode", AppCodeEnum.SY_SJD.getAppcode() + ""); // 渠道号
                params.put("channelId", "");// 用户渠道号
                params.put("cmd", CmdEnum.LOGIN.getCmd() + "");
                params.put("msgtype", "");// 协议
                params.put("c2sclientlogtime", System.currentTimeMillis() + "");// 发生时间

                LogUtil.writeLog(params);

                // maxTime is passed to the control layer unchanged as this request's time limit.
                mControl.sendUserLogin(header, pbLoginReq, maxTime, new IControlCallbackListener() {
                    @Override
                    public void responseCallback(int resultCode, Header header, ServerMessage pbServer) {
                        // Success needs a header, a server message and a code inside
                        // 301000..301099. For example, 301005 succeeds, while 301100 or a null
                        // pbServer fails.
                        if (header != null && pbServer != null && pbServer.getCode() >= 301000
                                && pbServer.getCode() <= 301099) {
                            // 缓存用户的登录信息
                            mUserLoginRequest = request;

                            // 在登录成功后，启动定时应答客户端服务心跳
                            AlarmManager.getInstance().setAlarm(getContext());

                            // 回调
                            if (listener != null) {
                                // The response carries the server's code and timestamp, not
                                // resultCode.
                                UserLoginResponse userLoginResponse = new UserLoginResponse();
                                userLoginResponse.setResponseCode(pbServer.getCode());
                                userLoginResponse.setTimestamp(pbServer.getTimestamp());
                                listener.responseCallback(userLoginResponse);
                            }
                        } else {
                            // Clearing the cache here makes a later userLogout return early
                            // without sending anything.
                            mUserLoginRequest = null;
                            //登陆失败
                            // 回调
                            if (listener != null) {
                                // On failure the listener gets the control layer's resultCode, not
                                // the server's code.
                                listener.responseErrorCodeCallback(resultCode);
                            }
                        }
                    }
                });
            }
        });

    }

    /**
     * 用户登出
     */
    public void userLogout() {
        if (appCodeEnum == null) {
            Log.e(mTag, "appCode未初始化");

            return;
        }
        // A null request or a uid of 0 or less means no login was cached, so nothing is sent.
        if (mUserLoginRequest == null || mUserLoginRequest.getUid() <= 0) {
            Log.e(mTag, "用户未登录:" + mUserLoginRequest);

            return;
        }
        final int seq = GenerateSeq.getSeq();
        // The header must be built before mUserLoginRequest is cleared below, because
        // getLogoutHeader reads its uid and would throw on null.
        final Header header = getLogoutHeader(seq);
        Map<String, String> params = new HashMap<>();
        params.put("uid", header.getUid() + "");// 用户Id
        params.put("appCode", AppCodeEnum.SY_SJD.getAppcode() + ""); // 渠道号
        params.put("channelId", "");// 用户渠道号
        params.put("cmd", CmdEnum.LOGOUT.getCmd() + "");
        params.put("msgtype", "");// 协议
        params.put("c2sclientlogtime", System.currentTimeMillis() + "");// 发生时间

        LogUtil.writeLog(params);
        // 日志
        Log.d(mTag, " desc=userLogOut" + " uid=" + header.getUid() + " seq=" + seq);
        // Local state is cleared before the server answers, so the user counts as logged out even
        // if the logout message fails.
        mUserLoginRequest = null;

        // 在登出后，停止定时应答客户端服务心跳
        AlarmManager.getInstance().cancelAlarm(getContext());
        ReConnectLogic.getInstance().setTryReconnect(false);// 设置失败后不需要重连
        mControl.sendUserLogOut(header, new IControlCallbackListener() {
            @Override
            public void responseCallback(int resultCode, Header header, ServerMessage pbServer) {
                // The socket is closed whatever resultCode the logout reply carries.
                mControl.closeSocket();
            }
        });
    }

    /**
     * 转换登录请求实体到pb协议实体
     */
    final ProtocolLogin.PBLoginReq transferToPBLoginReq(UserLoginRequest request) {
        // The timestamp is the client's clock at build time, not the time of the request object.
        ProtocolLogin.PBLoginReq.Builder build = ProtocolLogin.PBLoginReq.newBuilder();
        build.setToken(request.getTokenObj()); // token
        build.setVid(request.getClientVersion()); // 版本号
        build.setTimestamp(System.currentTimeMillis()); // 时间戳
        return build.build();
    }

    /**
     * 转换登录请求实体到头实体
     */
    final Header transferToHeader(UserLoginRequest request, int seq, int length) {
        // This header's cmd is LOGIN, and it takes the uid from the request and the body length
        // from the caller.
        Header header = new Header();
        header.setSeq(seq);
        header.setBodyLength(length);
        header.setCmd(CmdEnum.LOGIN.getCmd());
        header.setAppCode(appCodeEnum.getAppcode());
        header.setUid(request.getUid());

        return header;
    }

    /**
     * 登出头
     */
    private Header getLogoutHeader(int seq) {
        // Logout sends a header only, so the body length is 0.
        Header logoutHeader = new Header();
        logoutHeader.setSeq(seq);
        logoutHeader.setBodyLength(0);
        logoutHeader.setCmd(CmdEnum.LOGOUT.getCmd());
        logoutHeader.setAppCode(appCodeEnum.getAppcode());
        logoutHeader.setUid(mUserLoginRequest.getUid());

        return logoutHeader;
    }
}
