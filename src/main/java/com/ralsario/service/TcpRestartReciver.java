/*
 * On any broadcast it keeps the context and posts message 1 to its own Handler, delayed by 3000
 * ms. The handler only logs when the message arrives.
 */
package com.ralsario.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

public class TcpRestartReciver extends BroadcastReceiver {
    private static final int REQUEST = 1;
    Context mContext;
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("TcpRestartReciver","onReceive~~");
        mContext = context;
        mHandler.sendEmptyMessageDelayed(REQUEST, 3000);
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.e("TcpRestartReciver","mHandler~~");
        }
    };
}
