/*
 * Schedules and cancels a repeating elapsed-time alarm that broadcasts to CheckAlarmReceiver; both
 * calls need LogCollectorConfig.context to be set.
 */
package com.ralsario.platform.logcollector.androidsdk.schedule;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.ralsario.platform.logcollector.androidsdk.consts.LogCollectorConfig;

/**
 * The repeating alarm that wakes CheckAlarmReceiver to roll and upload the logs.
 */
public class CheckAlarmService {

    private static PendingIntent pendingIntent() {
        Intent intent = new Intent(LogCollectorConfig.context, CheckAlarmReceiver.class);
        // The same request code and intent match each time, so stopCheckAlarm cancels what
        // startCheckAlarm set, and a second start replaces the first alarm.
        return PendingIntent.getBroadcast(LogCollectorConfig.context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private static AlarmManager alarmManager() {
        return (AlarmManager) LogCollectorConfig.context.getSystemService(Context.ALARM_SERVICE);
    }

    public static void startCheckAlarm(int intervalSeconds) {
        // For example, 300 seconds becomes 300000 ms: the first firing comes that long from now
        // and then repeats at that interval, without waking a sleeping device.
        long interval = intervalSeconds * 1000L;
        alarmManager().setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + interval,
                interval, pendingIntent());
    }

    public static void stopCheckAlarm() {
        alarmManager().cancel(pendingIntent());
    }
}
