/*
 * Keeps one shared instance that registers a NetworkChangedReceive for connectivity broadcasts.
 * register() first records the current network type in preferences, and the receiver compares
 * later broadcasts against that value. unregister() removes the receiver and then recycles this
 * object, which clears the shared instance. The next getInstance() therefore builds a fresh object
 * with a new receiver.
 */
package com.ralsario.updatelib.utlis;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

/**
 * 网络状态广播注册工具
 *
 */
public class BroadcastReceiveUtils implements ResourceRecycler.IResourceRecycler {

    /**
     * Held for the life of the instance and used both to register and to unregister the receiver.
     */
    private Context context;
    private static BroadcastReceiveUtils instance;
    private  NetworkChangedReceive receiver;

    private BroadcastReceiveUtils(Context mContext) {
        this.context = mContext;
        receiver = new NetworkChangedReceive();
    }

    /**
     * Created on first use; later calls return the same object and ignore the context they pass.
     */
    public static BroadcastReceiveUtils getInstance(Context mContext) {
        if (instance == null) {
            instance = new BroadcastReceiveUtils(mContext);
        }
        return instance;
    }

    /**
     * 注册网络状态广播监听器
     */
    public void register() {
        // The type is saved before registering, so if the current state is delivered at once it
        // matches the saved type and the receiver does nothing.
        if (context != null) {
            //首先存入当前网络状态
            CommonUtils.saveNetworkType(context);

            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(receiver, filter);
        }

    }

    /**
     * 解注册网络状态广播监听器
     */
    public void unregister() {
        if (context != null) {
            context.unregisterReceiver(receiver);
            // Clearing the instance and receiver here means any later register needs a new
            // getInstance call.
            ResourceRecycler.recycle(this);
        }
    }

    @Override
    public void recycle() {
        instance = null;
        receiver = null;
    }
}
