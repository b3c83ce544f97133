/*
 * Single entry point that applications call: it holds one MessageSendLogic, UserLogic, ChatLogic
 * and PullLogic and forwards each public call to one of them. init must come first, because it
 * fills the static BaseLogic fields that the helpers read and starts MCControlManager with
 * ReConnectLogic as its connection listener; until then, sends and pulls answer 101002. Sends and
 * pulls also answer 101001 while no login request with a non-zero uid is stored. The listener
 * fields are protected so same-package classes can read them, as ReConnectLogic does with the
 * offline-pull listener.
 */
package com.ralsario.platform.msgchannel.view;

import android.content.Context;

import com.ralsario.platform.msgchannel.bean.c2c.ChatMessage;
import com.ralsario.platform.msgchannel.bean.c2s.ClientMessage;
import com.ralsario.platform.msgchannel.bean.user.UserLoginRequest;
import com.ralsario.platform.msgchannel.constant.AppCodeEnum;
import com.ralsario.platform.msgchannel.control.MCControlManager;

/***
 * MessageChannel通信系统SDK对外提供接口
 * <p>
 * 使用流程
 * <p>
 * <span>1。连接服务器</span>
 * <span>2。登陆用户</span>
 * </p>
 */
public final class MCLogicManager {

    /**
     * Read by ReConnectLogic after an automatic re-login, which pulls offline messages into
     * whichever listener is set at that moment; when it is null, PullLogic logs and returns
     * without sending anything.
     */
    protected MCLogicCallbackListener iLogicPullListener;//断网重连后拉取离线消息回调
    protected ILogicIMNotifyListener iLogicImListener;//即时通信单对单通知消息回调
    protected ILogicNotifyListener logicNotifyListener;//普通通知消息回调
    protected ILogicKickOutListener iLogicKickOutListener;//云端挤号回调
    private MessageSendLogic messageSendLogic = null;
    private UserLogic userLogic = null;
    private ChatLogic chatLogic = null;
    private PullLogic pullLogic = null;
    protected boolean mNotifyCanCallback = false;//是否接收通知信息回调 默认不接收

    /**
     * Each helper is built once here and reused for every call; the settings they check, such as
     * the app code, come from BaseLogic fields rather than from this object.
     */
    private MCLogicManager() {
        messageSendLogic = new MessageSendLogic();
        userLogic = new UserLogic();
        chatLogic = new ChatLogic();
        pullLogic = new PullLogic();
    }

    private static MCLogicManager instance;

    /**
     * Created lazily on first call; the second null check inside the lock keeps a thread that
     * waited on the lock from building another instance after the first thread has finished.
     */
    public static MCLogicManager getInstance() {
        if (instance == null) {
            synchronized (MCLogicManager.class) {
                if (instance == null) {
                    instance = new MCLogicManager();
                }
            }
        }
        return instance;
    }

    /***
     * 初始化
     * 
     * @param appVersion 需要传当前app版本比如 1.4.2
     * @param appCodeEnum  app标示
     * @param context
     * @param logOpen  是否打开日志记录
     * @throws Exception
     */
    public void init(String appVersion, AppCodeEnum appCodeEnum, Context context, boolean logOpen)
            throws Exception {
        // These are static on BaseLogic, so every helper and the ReConnectLogic singleton see the
        // same values; calling init again overwrites them for all of them.
        BaseLogic.appCodeEnum = appCodeEnum;
        BaseLogic.context = context;
        BaseLogic.appVersion = appVersion;
        // ReConnectLogic receives connection status from here, but it only starts reconnecting
        // after its setTryReconnect(true) has been called.
        MCControlManager.getInstance().init(ControlNotifyCallBack.getInstance(),
                ReConnectLogic.getInstance(), logOpen, appVersion);
    }

    /***
     * 是否连接云端
     * 
     * @return true连接 false已断开
     */
    public boolean isConnect() {
        return MCControlManager.getInstance().isConnect();
    }

    /***
     * 断开连接
     */
    public void closeTcpChannel() {
        MCControlManager.getInstance().closeSocket();
    }

    /*****************************登录相关****************************/

    /***
     * 打开接收通知功能，注册后使用 可以用于是否在后台接收通知
     */
    public void openReceiveNotifyCallback() {
        mNotifyCanCallback = true;
    }

    /***
     * 关闭则不接收通知
     */
    public void closeReceiveNotifyCallback() {
        mNotifyCanCallback = false;
    }

    /***
     * 注册普通通知监听
     * 
     * @param logicNotifyListener
     */
    public void registerNotify(ILogicNotifyListener logicNotifyListener) {
        // Only one listener per kind is kept; registering again replaces the previous one, and
        // unregistering sets the field to null.
        this.logicNotifyListener = logicNotifyListener;
    }

    /***
     * 取消普通通知监听
     */
    public void unRegisterNotify() {
        this.logicNotifyListener = null;
    }

    /***
     * 注册踢线回调
     * 
     * @param iLogicKickOutListener
     */
    public void registerKickOutNotify(ILogicKickOutListener iLogicKickOutListener) {
        this.iLogicKickOutListener = iLogicKickOutListener;
    }

    /***
     * 取消踢线回调
     */
    public void unregisterKickOutNotify() {
        this.iLogicKickOutListener = null;
    }

    /***
     * 注册即时通信回调
     * 
     * @param iLogicImListener
     */
    public void registerImNotify(ILogicIMNotifyListener iLogicImListener) {
        this.iLogicImListener = iLogicImListener;
    }

    /***
     * 取消即时通信回调
     */
    public void unregisterImNotify() {
        this.iLogicImListener = null;
    }

    /***
     * 注册断线拉取离线消息回调
     * 
     * @param iLogicPullListener
     */
    public void registerOfflineNotify(MCLogicCallbackListener iLogicPullListener) {
        this.iLogicPullListener = iLogicPullListener;
    }

    /***
     * 取消断线拉取离线消息回调
     */
    public void unregisterOfflineNotify() {
        this.iLogicPullListener = null;
    }

    /****
     * 登陆用户
     * 
     * @param loginRequest 登录请求
     * @param callBack
     */
    public void login(UserLoginRequest loginRequest, int groupId,
            MCLogicCallbackListener callBack) {

        // The automatic re-login in ReConnectLogic calls this with groupId 2 and the stored login
        // request.
        userLogic.userLogin(loginRequest, groupId, callBack);
    }

    /***
     * 用户登出
     */
    public void logout() {

        userLogic.userLogout();
    }

    /*****************************消息发送****************************/
    /***
     * 公共消息发送方法
     * 
     * @param message 发送的实体封装对象ClientMessage
     * @param timeOut 超时时间，可以填0
     * @param callBack 结果回调
     */
    public void sendMessage(ClientMessage message, int timeOut,
            MCLogicCallbackListener callBack) {
        messageSendLogic.sendMessage(message, timeOut, callBack);
    }

    /******************************C2C消息发送**************************/
    /***
     * 发送单对单聊天消息
     * 
     * @param chatMessage 对单消息封装对象
     * @param callBack 发送结果回调
     */
    public void sendChatMessage(ChatMessage chatMessage,
            MCLogicCallbackListener callBack) {
        chatLogic.sendMessage(chatMessage, callBack);
    }

    /***
     * 拉取离线即时通信对单聊天消息
     * 
     * @param callBack 拉取结果回调
     */
    public void pullOfflineMessage(MCLogicCallbackListener callBack) {
        // PullLogic always asks for offset 0 with a limit of 50, so repeated calls send the same
        // request body.
        pullLogic.pullMessage(callBack);
    }
}
