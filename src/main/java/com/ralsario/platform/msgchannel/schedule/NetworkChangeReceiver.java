/*
 * On each connectivity broadcast, logs the current network status, forces a reconnect through
 * ReConnectLogic, re-arms the repeating alarm and then writes an action log entry.
 */
package com.ralsario.platform.msgchannel.schedule;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ralsario.platform.msgchannel.util.LogUtil;
import com.ralsario.platform.msgchannel.util.NetworkUtil;
import com.ralsario.platform.msgchannel.view.BaseLogic;
import com.ralsario.platform.msgchannel.view.ReConnectLogic;

/**
 * 监听网络变化的广播消息
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        try {
            // 1、日志记录当前的网络状态
            // 2、定时器机制维持长连接，网络状态变化时再次重连
            String status = NetworkUtil.getConnectivityStatusString(context) ;
            Log.d(NetworkChangeReceiver.class.getSimpleName(), "" + status);
            
            // Used only in the action log; the reconnect and the alarm reset below run whether or
            // not a network is available.
            boolean connectStatus = NetworkUtil.getConnectivityStatusBoolean(context);
            //监测到网络变化时从新连接
            ReConnectLogic.getInstance().reConnect();
            // Uses the context held by BaseLogic rather than the broadcast's context; if that
            // context is null, setAlarm only logs and returns.
            AlarmManager.getInstance().setAlarm(BaseLogic.getContext());
            LogUtil.writeActionLog("NetworkChangeReceiver onReceive status=" + connectStatus);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
