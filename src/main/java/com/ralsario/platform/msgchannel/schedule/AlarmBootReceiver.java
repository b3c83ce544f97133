package com.ralsario.platform.msgchannel.schedule;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Sets the alarm again after the device starts; AlarmManager enables it while its alarm is set.
 */
public class AlarmBootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Alarms do not outlive a restart, so boot is when it must be set again. Any other action
        // that reaches this receiver does nothing.
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            AlarmManager.getInstance().setAlarm(context);
        }
    }
}
