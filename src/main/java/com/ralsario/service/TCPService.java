/*
 * Keeps a TCP message channel connected and logged in from a started Android service. onCreate
 * hooks this service into the shared KeepAliveLogic, so its restart requests re-run
 * createTcpChannel and its logout requests call logout, then starts KeepLiveManager for this
 * service. Each start command opens the channel through the MCLogicManager singleton, but only
 * when it reports no connection, and then logs in with the userId and appVersion stored through
 * PreferenceUtil. The login result goes out as a broadcast on action "com.ralsario.pushlib".
 * onDestroy logs out and then closes the channel.
 */
package com.ralsario.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.ralsario.platform.msgchannel.bean.BaseCallbackEntity;
import com.ralsario.platform.msgchannel.bean.c2s.ClientMessage;
import com.ralsario.platform.msgchannel.bean.user.UserLoginRequest;
import com.ralsario.platform.msgchannel.constant.AppCodeEnum;
import com.ralsario.platform.msgchannel.keeplive.KeepLiveManager;
import com.ralsario.platform.msgchannel.view.KeepAliveLogic;
import com.ralsario.platform.msgchannel.view.KeepAliveLogic.KeepAliveLogicListener;
import com.ralsario.platform.msgchannel.view.MCLogicCallbackListener;
import com.ralsario.platform.msgchannel.view.MCLogicManager;
import com.ralsario.pushUtils.PreferenceUtil;

public class TCPService extends Service {
    public TCPService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported: any bind request that reaches this service throws, so it can
        // only be started.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        // Field initializers run during construction, before onCreate, so onKeepAliveLogicListener
        // is already non-null when it is registered here.
        KeepAliveLogic logic = KeepAliveLogic.getInstance();
        logic.setKeepAliveLogicListener(onKeepAliveLogicListener);
        KeepLiveManager.getInstance().startKeepLive(TCPService.this, TCPService.class);
        super.onCreate();
    }

    /**
     * Forwards KeepAliveLogic requests to this service. requestRestart does nothing when the
     * channel already reports connected, because createTcpChannel checks isConnect first.
     */
    KeepAliveLogicListener onKeepAliveLogicListener = new KeepAliveLogicListener() {
        @Override
        public void requestRestart() {
            createTcpChannel();
        }

        @Override
        public void requestLogout() {
            logout();
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e("onStartCommand!", "---------");
        // Runs on every start command, so repeated starts are harmless once the channel is
        // connected.
        createTcpChannel();
        // This broadcast (msgChannel 7, empty message_result) is sent whether or not the channel
        // was opened above.
        Intent pushIntent = new Intent();
        pushIntent.putExtra("message_result", "");
        pushIntent.putExtra("msgChannel", 7);
        pushIntent.setAction("com.ralsario.pushlib");
        sendBroadcast(pushIntent);

        // If the process is killed, the system restarts the service and redelivers the last
        // intent, which runs createTcpChannel again.
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {
        // Logout runs first, while the channel is still open. Each step catches its own
        // exceptions, so a failing logout does not stop the channel from being closed.
        logout();
        disconnection();
        super.onDestroy();
    }

    /**
     * Any exception from init or from login's setup is printed and swallowed. The channel then
     * stays unconnected until the next start command or requestRestart.
     */
    public void createTcpChannel() {
        MCLogicManager mc = MCLogicManager.getInstance();
        if (!mc.isConnect()) {
            try {
                mc.init(PreferenceUtil.getString(this, "appVersion"), AppCodeEnum.C2C_SJD, getApplicationContext(), true);
                login(mc);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 登陆
     */
    private void login(MCLogicManager mc) {
        try {
            Log.e("TCP通道创建,开始登陆", "tcp");
            UserLoginRequest userLoginRequest = new UserLoginRequest();
            // parseLong throws NumberFormatException when the stored userId is missing or not
            // numeric. The catch below only logs it, so no success or failure broadcast is sent.
            long userId = Long.parseLong(PreferenceUtil.getString(this, "userId"));
            userLoginRequest.setUid(userId);
            userLoginRequest.setClientVersion(PreferenceUtil.getString(this, "appVersion"));
            Log.e("tcp===userId", "" + userId + "  " + userLoginRequest.getClientVersion());
            userLoginRequest.setTokenObj("无需传入");
            // Both outcomes broadcast msgChannel 5 with a boolean "name" extra: true on success
            // and false on an error code. The error code itself is not forwarded.
            mc.login(userLoginRequest, 0, new MCLogicCallbackListener() {
                @Override
                public void responseCallback(BaseCallbackEntity entity) {
                    Log.e("TCP创建和登陆成功!", "tcp");
                    Intent pushIntent = new Intent();
                    pushIntent.putExtra("message_result", "");
                    pushIntent.putExtra("msgChannel", 5);
                    pushIntent.putExtra("name", true);
                    pushIntent.setAction("com.ralsario.pushlib");
                    sendBroadcast(pushIntent);
                }

                @Override
                public void responseErrorCodeCallback(int errorCode) {
                    Log.e("TCP创登陆失败!", "tcp");
                    Intent pushIntent = new Intent();
                    pushIntent.putExtra("message_result", "");
                    pushIntent.putExtra("msgChannel", 5);
                    pushIntent.setAction("com.ralsario.pushlib");
                    pushIntent.putExtra("name", false);
                    sendBroadcast(pushIntent);
                }

            });
        } catch (Exception e) {
            Log.e("TCP通道登陆异常" + e.toString(), "tcp");
            e.printStackTrace();
        }

    }

    public void logout() {
        try {
            MCLogicManager mc = MCLogicManager.getInstance();
            if (mc != null)
                mc.logout();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void disconnection() {
        try {
            MCLogicManager mc = MCLogicManager.getInstance();
            // The notify callback is closed before the TCP channel itself.
            mc.closeReceiveNotifyCallback();
            mc.closeTcpChannel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns without sending when content is null or empty. Otherwise it sends a ClientMessage
     * with the given type, and both result callbacks ignore the outcome.
     */
    private void sendMsg(String content, int messageType) {
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(content))
            return;
        final ClientMessage cm = new ClientMessage(content, messageType);
        MCLogicManager.getInstance().sendMessage(cm, 1, new MCLogicCallbackListener() {
            @Override
            public void responseCallback(BaseCallbackEntity entity) {
            }

            @Override
            public void responseErrorCodeCallback(int errorCode) {
            }
        });

    }
}
