/*
 * Coordinates one message channel: it looks up the server address over HTTP, opens the socket,
 * queues outgoing packets and dispatches incoming packets and errors. Senders put
 * MessageQueueObjects into the MessageQueueManager, and a SendMessageThread drains that queue to
 * the socket, dropping entries that waited longer than sixty seconds. Socket events return through
 * IMSocketCallback, which posts them as Android Messages to the static CallBackHandler, so
 * handleMessage runs on that handler's Looper thread; what 0 carries a received packet and other
 * values carry a status. Responses are matched to their request by sequence number and removed
 * from the queue manager before the stored callback runs. init must run before connServer or any
 * send, because both use the socket and queue manager it creates.
 */
package com.ralsario.platform.msgchannel.control;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ralsario.platform.msgchannel.constant.AppCodeEnum;
import com.ralsario.platform.msgchannel.constant.CmdEnum;
import com.ralsario.platform.msgchannel.protobuf.BaseMessage.MessageType;
import com.ralsario.platform.msgchannel.protobuf.BaseMessage.ServerMessage;
import com.ralsario.platform.msgchannel.protobuf.C2C.C2CNotify;
import com.ralsario.platform.msgchannel.protobuf.C2C.C2CReq;
import com.ralsario.platform.msgchannel.protobuf.ProtocolLogin;
import com.ralsario.platform.msgchannel.protobuf.Pull.PullReq;
import com.ralsario.platform.msgchannel.protobuf.Pull.PullResp;
import com.ralsario.platform.msgchannel.socket.Header;
import com.ralsario.platform.msgchannel.socket.ISocketCallbackListener;
import com.ralsario.platform.msgchannel.socket.MCSocket;
import com.ralsario.platform.msgchannel.util.HttpUtil;
import com.ralsario.platform.msgchannel.util.LogUtil;
import com.ralsario.platform.msgchannel.view.ISocketConnectStatusListener;
import com.ralsario.lib.web.ServerAddress;
import com.google.protobuf.InvalidProtocolBufferException;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息通道 业务处理总体调度中心，负责登录、发包、收包等业务处理
 */
public class MCControlManager {
    final String mTag = getClass().getSimpleName();
    /**
     * Lazily created singleton; the constructor is private so getInstance is the only way to
     * obtain it.
     */
    private static MCControlManager instance;

    private MCControlManager() {
    }

    /**
     * 单例获取 MCControlManager
     * @return MCControlManager instance
     */
    public static MCControlManager getInstance() {
        // The second null check inside the lock stops two threads that both saw null from each
        // creating an instance.
        if (instance == null) {
            synchronized (MCControlManager.class) {
                if (instance == null) {
                    instance = new MCControlManager();
                }
            }
        }
        return instance;
    }

    /**
     * Receives pushed notifications after their ack is queued; set by init.
     */
    private IControlNotify mNotify = null;
    /**
     * Gets only the connect-phase statuses 100000, 100001 and 100006 reported while connServer
     * runs.
     */
    private ISocketConnectStatusListener initConnectListener;
    /**
     * Gets statuses from failures after connecting; cleared by logout and closeSocket so later
     * errors are not forwarded.
     */
    private ISocketConnectStatusListener reConnectListener;
    /**
     * Null until init and again after closeSocket, which is why each send checks it first.
     */
    MCSocket mSocket = null;
    ISocketCallbackListener mSocketCallback = null;
    private SendMessageThread mSendMessageThread;
    MessageQueueManager mMessageQueueManager = null;
    /**
     * Chooses between the HTTP address lookup and a fixed test gateway in connServer.
     */
    boolean isOnline = false;
    /**
     * Sent as app_version in the address lookup query.
     */
    String appVersion = "0.0.0";

    /**
     * 判断连接是否正常
     * @return boolean 是否连接正常
     */
    public boolean isConnect() {
        // Reports false when init has not run or the channel was closed, instead of failing on a
        // null socket.
        boolean flag = false;
        if (mSocket != null) {
            flag = mSocket.isConnect();
        }
        return flag;
    }

    /**
     * 实例化socket ，消息队列管理者
     * @param notify IControlNotify
     * @param listener  ISocketConnectStatusListener
     * @param isOnline 是否是线上
     * @throws Exception socket 异常
     */
    public void init(IControlNotify notify, ISocketConnectStatusListener listener, boolean isOnline, String appVersion) throws Exception {
        Log.d(mTag, "desc=initIMControlManager init=socket_msgQueManager");
        // Calling init again first shuts down the running send thread, queue manager and old
        // socket before they are replaced.
        if (mSocket != null) {
            closeSocket();
        }
        mSocketCallback = new IMSocketCallback(this);
        mNotify = notify;
        reConnectListener = listener;
        this.isOnline = isOnline;
        this.appVersion = appVersion;
        // The queue manager is fetched only while the field is null, so later inits reuse it;
        // closeSocket closes it but does not clear the field.
        if (mMessageQueueManager == null) {
            mMessageQueueManager = MessageQueueManager.getInstance(mSocketCallback);
        }
        mSocket = new MCSocket(mSocketCallback);
    }

    /**
     * 连接消息通道业务服务器
     *
     * @param uid  用户id
     */
    public void connServer(final long uid, ISocketConnectStatusListener socketConnectionListener) {
        Log.d(mTag, "desc=connectTcpChannel");
        initConnectListener = socketConnectionListener;
        // Runs on a new thread because the address lookup is a blocking HTTP request; outcomes
        // reach callers only through mSocketCallback.onError and the socket's own callbacks.
        new Thread() {
            @Override
            public void run() {
                try {
                    if (isOnline) {
                        // When already connected the lookup is skipped and status 100000 is
                        // reported instead.
                        if (!mSocket.isConnect()) {
                            JSONObject result = null;
                            try {
                                // Builds a GET query carrying the app code, uid, app version and
                                // the URL-encoded device model.
                                StringBuffer url = new StringBuffer(ServerAddress.of("http://config.example/mc/addr"));
                                url.append("?appcode=").append(AppCodeEnum.SY_SJD.getAppcode());
                                url.append("&uid=").append(uid);
                                url.append("&app_version=").append(appVersion);
                                String encodePhoneOS = URLEncoder.encode(getPhoneModel(), "UTF-8");
                                url.append("&phone_os=").append(encodePhoneOS);
                                Log.d("connServer", "url~~" + url.toString());
                                String httpRes = HttpUtil.getHttpRes(url.toString());
                                result = new JSONObject(httpRes);
                            } catch (JSONException e) {
                                Log.e(mTag, "http json 解析异常:" + LogUtil.getStackTraceString(e));
                            }
                            // A null result reaches here only after a parse failure and is
                            // reported as 100006.
                            if (result == null) {
                                mSocketCallback.onError(100006, -1);
                            } else {
                                // A reply lacking host or port falls back to the defaults, port 80
                                // for the port.
                                mSocket.init(result.optString("host", "203.0.113.10"), result.optInt("port", 80));
                                // Records the connect attempt in the client log with cmd, msgtype
                                // and channelId left empty.
                                Map<String, String> param = new HashMap<String, String>();
                                param.put("uid", "" + uid);
                                param.put("appCode", "" + AppCodeEnum.SY_SJD.getAppcode());
                                param.put("channelId", "");
                                param.put("cmd", "");
                                param.put("msgtype", "");
                                param.put("action", "connServer");
                                param.put("c2sclientlogtime", "" + System.currentTimeMillis());
                                LogUtil.writeLog(param);
                            }
                        } else {
                            Log.d(mTag, "already connected");
                            mSocketCallback.onError(100000, -1);
                        }
                    } else {
                        // Offline mode connects straight to the fixed test gateway on port 8008
                        // with no connected check or lookup.
                        mSocket.init(ServerAddress.host("gate.test.example"), 8008);
                    }
                } catch (Throwable throwable) {
                    if (mSocketCallback != null) {
                        mSocketCallback.onError(100001, -1);
                    }
                    LogUtil.getStackTraceString(throwable);
                }
            }
        }.start();
    }

    /**
     * 关闭消息通道，并清除本地状态
     */
    public void closeSocket() {
        // Does nothing when there is no socket, so repeated calls are harmless.
        if (mSocket != null) {
            Log.d(mTag, "desc=closeTcpChannel");
            reConnectListener = null;
            if (mSendMessageThread != null) {
                // Clearing the flag stops the loop, and the interrupt wakes the thread if it is
                // parked in lock.wait().
                mSendMessageThread.isRunning = false;
                mSendMessageThread.interrupt();
                mSendMessageThread = null;
            }
            mMessageQueueManager.close();
            // The callback is dropped with the socket; the next init builds a fresh one.
            mSocketCallback = null;
            mSocket.close();
            mSocket = null;
        }
    }

    /**
     * 开启发包线程
     */
    public void startSendMessageThread() {
        if (mSocket != null) {
            // A new thread is created when none exists or the previous one has stopped; isRunning
            // is only cleared by closeSocket.
            if (mSendMessageThread == null || !mSendMessageThread.isRunning) {
                Log.d(mTag, " 创建并启动发包线程");
                mSendMessageThread = new SendMessageThread(this);
                mSendMessageThread.start();
            } else {
                // A parked thread is woken under its lock so it polls the queue again; a running
                // one will reach the new packet on its next loop.
                if (mSendMessageThread.isWaiting) {
                    synchronized (mSendMessageThread.lock) {
                        Log.d(mTag, " 唤醒发包线程");
                        mSendMessageThread.isWaiting = false;
                        mSendMessageThread.lock.notify();
                    }
                } else {
                    Log.d(mTag, " 发包线程正在运行");
                }
            }
        }
    }

    /**
     * 将该消息Object发送到服务器，将请求记录到对应的map, 发送：将messageQueueObject 发送到队列，发包线程获取发送
     *
     * @param header       消息sequence,服务器将原样返回该值
     * @param body         该消息对应请求的Body, SendThread发包时，需要用到
     * @param resendStatus 是否是超时异常重新发送的,1是，0否
     * @param callBack     一次请求业务处理完成后后需要给出响应的请求请填这个，eg,查询好友请求，C2C消息等
     */
    public void sendMessage(Header header, byte[] body, int resendStatus, IControlCallbackListener callBack) {
        // Packets are queued only while connected; otherwise the callback is answered at once with
        // 1000002 and null header and response.
        if (mSocket != null && mSocket.isConnect()) {
            Log.d(mTag, " 向服务器发送通用请求 cmd=" + header.getCmd() + " seq=" + header.getSeq());
            MessageQueueObject appPacket = new MessageQueueObject(header, resendStatus, body, callBack);
            mMessageQueueManager.putSendMessage(appPacket);
        } else if (callBack != null) {
            callBack.responseCallback(1000002, null, null);
        }
    }

    /**
     * 发送心跳包
     *
     * @param header   消息sequence,服务器将原样返回该值
     * @param callBack 不需要接受返回值的这里传null
     */
    public void sendKeepAlive(Header header, IControlCallbackListener callBack) {
        if (mSocket != null && mSocket.isConnect()) {
            Log.d(mTag, " 向服务器发送心跳请求 cmd=" + CmdEnum.KEEP_ALIVE + " seq=" + header.getSeq());
            // A keep-alive has no body and resend status 0, and nothing is reported when
            // disconnected.
            MessageQueueObject appPacket = new MessageQueueObject(header, 0, null, callBack);
            mMessageQueueManager.putSendMessage(appPacket);
        }
    }

    /**
     * 发送用户请求包
     * @param header 请求消息header
     * @param loginReq 登陆body reqBuilder.build()
     * @param resendStatus 是否是超时异常重新发送的,1是，0否
     * @param callBack 一次请求业务处理完成后后需要给出响应的请求请填这个，eg,查询好友请求，C2C消息等
     */
    public void sendUserLogin(Header header, ProtocolLogin.PBLoginReq loginReq, int resendStatus, IControlCallbackListener callBack) {
        if (mSocket != null && mSocket.isConnect()) {
            // The login request is serialized here so the queued object holds plain bytes like
            // every other packet.
            final byte[] body = loginReq.toByteArray();
            Log.d(mTag, "desc=sendLoginRequest cmd=" + header.getCmd() + " seq=" + header.getSeq() + " uid=" + header.getUid());
            MessageQueueObject appPacket = new MessageQueueObject(header, resendStatus, body, callBack);
            mMessageQueueManager.putSendMessage(appPacket);
        } else if (callBack != null) {
            callBack.responseCallback(1000002, null, null);
        }
    }

    /**
     * 发送登出请求
     * @param header 消息sequence,服务器将原样返回该值
     * @param callBack 不需要接受返回值的这里传null
     */
    public void sendUserLogOut(Header header, IControlCallbackListener callBack) {
        // Cleared before the connection check, so logging out stops reconnect status reporting
        // whether or not the request is sent.
        reConnectListener = null;
        if (mSocket != null && mSocket.isConnect()) {
            Log.d(mTag, "desc=sendLogOutRequest cmd=" + header.getCmd() + " seq=" + header.getSeq() + " uid=" + header.getUid());
            // Queued with resend status 3 and no callback; the given callback is used only in the
            // disconnected branch.
            MessageQueueObject appPacket = new MessageQueueObject(header, 3, null, null);
            mMessageQueueManager.putSendMessage(appPacket);
        } else if (callBack != null) {
            callBack.responseCallback(1000002, null, null);
        }
    }

    /**
     * 监听异常 重连，监听请求异常，回调上一个callback
     *
     * @param message :  messageCode , messageObject
     * @throws com.google.protobuf.InvalidProtocolBufferException
     */
    final void handleMessage(Message message) throws InvalidProtocolBufferException {
        // what is 0 for a received packet and otherwise the status passed to onError, with the
        // error code boxed in obj.
        switch (message.what){
            // Connect-phase statuses go only to the listener given to connServer.
            case 100000:
            case 100001:
            case 100006:
                if (initConnectListener != null) {
                    initConnectListener.connectStatus(message.what);
                }
                break;
            case 100003:
            case 100004:
            case 100005:
            case 1000002:
                /**
                 * 异常建立后,需要处理的消息请求将消息移除
                 */
                MessageQueueObject sendMessage = mMessageQueueManager.removeTimeoutMessage(message.obj.toString());
                if (sendMessage != null && sendMessage.getCallBack() != null) {
                    sendMessage.getCallBack().responseCallback(message.what, sendMessage.getHeader(), null);
                }
                if (reConnectListener != null) {
                    reConnectListener.connectStatus(message.what);
                }
                break;
            case 0:
                /**
                 * 服务器回包：推送消息回ack并通知上层，响应消息回调对应的请求
                 */
                Object[] received = (Object[]) message.obj;
                Header header = (Header) received[0];
                byte[] body = (byte[]) received[1];
                // Packets with no body are ignored without an ack or callback.
                if (body != null) {
                    ServerMessage msgNotify = ServerMessage.parseFrom(body);
                    // Notifications are acknowledged by re-queueing a packet with the same header
                    // before the upper layer is told.
                    if (msgNotify.getType() == MessageType.NOTIFY) {
                        MessageQueueObject appPacket = null;
                        // A C2C ack carries a C2CReq of type 2 addressed back to the
                        // notification's sender; other commands are acked with an empty body.
                        if (header.getCmd() == CmdEnum.C2C.getCmd()) {
                            //ack
                            C2CReq.Builder c2cBuilder = C2CReq.newBuilder();
                            C2CNotify notify = C2CNotify.parseFrom(msgNotify.getPbContent());
                            c2cBuilder.setToUid(notify.getFromUid()).setToAppCode(notify.getFromAppCode()).setType(2);
                            C2CReq c2cReq  =  c2cBuilder.build();
                            appPacket = new MessageQueueObject(header, 0, c2cReq.toByteArray(), null);
                        }else {
                            appPacket = new MessageQueueObject(header, 0, null, null);
                        }
                        mMessageQueueManager.putSendMessage(appPacket);
                        mNotify.notifyCallback(msgNotify, CmdEnum.getCmdByCmdId(header.getCmd()));
                    } else if (msgNotify.getType() == MessageType.RESPONSE) {
                        // Responses are matched by seq string; one with no pending request or no
                        // callback is dropped.
                        MessageQueueObject removeMessage = mMessageQueueManager.removeTimeoutMessage(header.getSeq() + "");
                        if (removeMessage != null && removeMessage.getCallBack() != null) {
                            // Pull replies arrive in pages that are accumulated in the queue
                            // manager until the server stops returning a next offset.
                            if (header.getCmd() == CmdEnum.PULL.getCmd()) {
                                PullResp pullResp = PullResp.parseFrom(msgNotify.getPbContent());
                                mMessageQueueManager.putPullMessageList(pullResp.getMsgListList());
                                // A next offset of -1 or less ends paging; otherwise, for example
                                // with nextOffset 20, the original PullReq is resent with offset
                                // 20 under the same header and callback.
                                if (pullResp.getNextOffset() > -1) {
                                    PullReq pullReq = PullReq.parseFrom(removeMessage.getBody());
                                    PullReq nextPullReq = pullReq.toBuilder().setOffset(pullResp.getNextOffset()).build();
                                    sendMessage(removeMessage.getHeader(), nextPullReq.toByteArray(), 0, removeMessage.getCallBack());
                                } else {
                                    // The last page triggers one merged PullResp of every
                                    // accumulated message, which replaces the payload of the final
                                    // reply so the callback sees all pages at once with that
                                    // page's code.
                                    pullResp = PullResp.newBuilder().addAllMsgList(mMessageQueueManager.getPulledMessageList()).build();
                                    // The accumulated list is cleared so the next pull sequence
                                    // starts empty.
                                    mMessageQueueManager.clearPulledMessageList();
                                    ServerMessage pullMsg = msgNotify.toBuilder().setPbContent(pullResp.toByteString()).build();
                                    removeMessage.getCallBack().responseCallback(msgNotify.getCode(), header, pullMsg);
                                }
                            } else {
                                removeMessage.getCallBack().responseCallback(msgNotify.getCode(), header, msgNotify);
                            }
                        }
                    } else {
                        Log.e(mTag, "unKnownServerMessageType" + msgNotify);
                    }
                }
                break;
            default:
                // Unrecognized statuses are only logged.
                Log.e(mTag, "unknown code :" + message.what + " msg : " + message.obj.toString());
                break;
        }
    }

    /**
     * Supplies the device model for the lookup query, falling back to an empty string if reading
     * it throws.
     */
    public String getPhoneModel() {
        String phoneModel = "";
        try {
            phoneModel = android.os.Build.MODEL;
        } catch (Exception e) {
            e.printStackTrace();
            phoneModel = "";
        }
        return phoneModel;
    }

    /**
     * Created when the class loads, so it binds to the Looper of the thread that first initializes
     * the class.
     */
    static final Handler mHandler = new CallBackHandler();

    /**
     * desc: 业务处理，上层业务的发包回包异常触发处理
     */
    static class CallBackHandler extends Handler {
        /**
         * Routes each message to the singleton's handleMessage; exceptions, including protobuf
         * parse errors, are logged and swallowed so later messages are still handled.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                try {
                    MCControlManager.getInstance().handleMessage(msg);
                } catch (Exception e) {
                    Log.e(MCControlManager.getInstance().mTag, "业务处理回包异常：" + LogUtil.getStackTraceString(e));
                }
            }
        }
    }

    /**
     * Drains the send queue to the socket and parks on lock when the queue is empty until
     * startSendMessageThread wakes it.
     */
    final static class SendMessageThread extends Thread {
        /**
         * Maximum time in milliseconds a packet may wait in the queue before it is dropped.
         */
        private final int TIME_OUT = 60000;
        private final MCControlManager manager;
        boolean isRunning = true;
        volatile boolean isWaiting = false;
        final Object lock = new Object();

        SendMessageThread(MCControlManager controlManager) {
            this.manager = controlManager;
        }

        @Override
        public void run() {
            // The lock is held for the whole loop and released only inside lock.wait(), so a
            // notifier blocks until this thread parks.
            synchronized (lock) {
                while (isRunning) {
                    try {
                        isWaiting = true;
                        MessageQueueObject sendMessage = manager.mMessageQueueManager.getNextSendMessage();
                        if (sendMessage != null) {
                            isWaiting = false;
                            // A packet queued at time t and polled at t plus 61000 ms is dropped,
                            // its callback gets 100005, and its seq entry is removed.
                            if (System.currentTimeMillis() - sendMessage.getInQueueTime() > TIME_OUT) {
                                Log.d(manager.mTag, "消息在队列内时间过长超时丢弃 回调请求超时 " + sendMessage);
                                if (sendMessage.getCallBack() != null) {
                                    sendMessage.getCallBack().responseCallback(100005, null, null);
                                }
                                manager.mMessageQueueManager.removeTimeoutMessage("" + sendMessage.getSeq());
                            } else {
                                Log.d(manager.mTag, "desc=sendMessage seq=" + sendMessage);
                                // The header's body length is set just before sending; a null
                                // body, as for keep-alives, gives 0.
                                sendMessage.getHeader().setBodyLength(sendMessage.getBody() == null ? 0 : sendMessage.getBody().length);
                                if (manager.mSocket != null) {
                                    manager.mSocket.send(sendMessage.getHeader(), sendMessage.getBody());
                                }
                            }
                        } else {
                            try {
                                Log.d(manager.mTag, "desc=pauseSendThread reason=sendQueueIsNull");
                                isWaiting = true;
                                lock.wait();
                            } catch (InterruptedException e) {
                                // Restores the interrupt flag after logging; the loop then
                                // continues while isRunning is still true.
                                Thread.currentThread().interrupt();
                                Log.e(manager.mTag, "desc=sendThreadLockWaitException " + LogUtil.getStackTraceString(e));
                            }
                        }
                    } catch (Throwable ignore) {
                        LogUtil.getStackTraceString(ignore);
                    }

                }
            }
        }
    }

    /**
     * desc: socket收发包回调
     */
    final static class IMSocketCallback implements ISocketCallbackListener {
        private final MCControlManager manager;

        IMSocketCallback(MCControlManager mcControlManager) {
            this.manager = mcControlManager;
        }

        @Override
        public void onReceive(Header header, byte[] body) {
            Message callbackMessage = new Message();
            callbackMessage.obj = new Object[]{header, body};
            // what 0 is reserved for received packets; every other value is treated as a status.
            callbackMessage.what = 0;
            manager.mHandler.sendMessage(callbackMessage);
        }

        @Override
        public void onError(int status, int errorCode) {
            Message callbackMessage = new Message();
            callbackMessage.what = status;
            // The error code is boxed into obj, and handleMessage uses its string form as a
            // sequence key.
            callbackMessage.obj = errorCode;
            manager.mHandler.sendMessage(callbackMessage);
        }
    }
}
