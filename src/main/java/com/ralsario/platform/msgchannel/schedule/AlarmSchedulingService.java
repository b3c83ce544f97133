package com.ralsario.platform.msgchannel.schedule;

import android.app.IntentService;
import android.content.Intent;

import com.ralsario.platform.msgchannel.view.KeepAliveLogic;

/**
 * Runs on each alarm, under the receiver's wake lock: sends the keep-alive, then lets the lock go.
 */
public class AlarmSchedulingService extends IntentService {
    public AlarmSchedulingService() {
        // The name given here becomes the name of the worker thread.
        super("AlarmSchedulingService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            KeepAliveLogic.getInstance().sendKeepAlive();
        } finally {
            // This is in finally so the lock is handed back even when the keep-alive throws;
            // otherwise the device would be kept awake.
            AlarmWakefulReceiver.completeWakefulIntent(intent);
        }
    }
}
