/*
 * Receives the repeating alarm broadcast and starts AlarmSchedulingService through
 * startWakefulService, which holds a wake lock until the service reports completion with
 * completeWakefulIntent.
 */
package com.ralsario.platform.msgchannel.schedule;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

/**
 * 定时器触发的接收器，通过WakefulBroadcastReceiver持有唤醒锁启动AlarmSchedulingService
 */
public class AlarmWakefulReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Intent startIntent = new Intent(context, AlarmSchedulingService.class);
            startWakefulService(context, startIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
