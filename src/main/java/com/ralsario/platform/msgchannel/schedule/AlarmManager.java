/*
 * Keeps one process-wide instance that arms a repeating wake-up alarm, which delivers a broadcast
 * to AlarmWakefulReceiver, and that cancels the alarm again. setAlarm enables AlarmBootReceiver
 * and cancelAlarm disables it. The alarm manager and pending intent from the last setAlarm are
 * kept in fields for cancelAlarm to use; before any setAlarm they are null, and cancelling then
 * only disables the receiver.
 */
package com.ralsario.platform.msgchannel.schedule;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.PowerManager;
import android.util.Log;

/**
 * 管理系统的定时器，定时触发 AlarmWakefulReceiver
 */
public class AlarmManager {

    /**
     * Repeat interval of 2 * 60 * 1000 = 120000 ms, or two minutes; because the alarm is inexact,
     * the system may shift deliveries.
     */
    private static final long INTERVAL_MILLIS = 2 * 60 * 1000;
    private static final String TAG = AlarmManager.class.getName();
    /**
     * Declared volatile so that the double-checked locking in getInstance publishes a fully built
     * instance to other threads.
     */
    private static volatile AlarmManager instance = null;

    private android.app.AlarmManager mAlarmMgr;
    private PendingIntent mAlarmIntent;
    private PowerManager.WakeLock mWakeLock;

    private AlarmManager() {
    }

    public static AlarmManager getInstance() {
        if (instance == null) {
            synchronized (AlarmManager.class) {
                if (instance == null) {
                    instance = new AlarmManager();
                }
            }
        }
        return instance;
    }

    public android.app.AlarmManager getAlarmMgr() {
        return mAlarmMgr;
    }

    public void setAlarm(Context context) {
        try {
            if (context == null) {
                Log.e(TAG, "error:content is null");
                return;
            }
            // Cancels the alarm from any earlier call, so repeated calls such as one per network
            // change keep a single schedule.
            if (mAlarmMgr != null) {
                mAlarmMgr.cancel(mAlarmIntent);
            }
            // 利用Alarm唤醒机制进行
            mAlarmMgr = (android.app.AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(context, AlarmWakefulReceiver.class);
            // With request code 0 and flags 0, the system returns the existing PendingIntent for
            // an equal intent rather than creating a new one.
            mAlarmIntent = PendingIntent.getBroadcast(context, 0, intent, 0);

            // 立即开始，之后按固定间隔重复触发
            mAlarmMgr.setInexactRepeating(android.app.AlarmManager.ELAPSED_REALTIME_WAKEUP, 0L,
                    AlarmManager.INTERVAL_MILLIS, mAlarmIntent);

            // Enables the boot receiver persistently without killing the app; cancelAlarm disables
            // it again.
            ComponentName receiver = new ComponentName(context, AlarmBootReceiver.class);
            PackageManager pm = context.getPackageManager();
            pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP);

        } catch (Exception e) {
            // Failures are only printed, so callers get no signal that the alarm was not set.
            e.printStackTrace();
        }

    }

    public void cancelAlarm(Context context) {
        try {
            if (context == null) {
                Log.e(TAG, "error:content is null");
                return;
            }

            if (mAlarmMgr != null) {
                mAlarmMgr.cancel(mAlarmIntent);
            }

            // Releases the wake lock only if it is held, because releasing a lock that is not held
            // throws.
            if (mWakeLock != null && mWakeLock.isHeld()) {
                mWakeLock.release();
            }

            ComponentName receiver = new ComponentName(context, AlarmBootReceiver.class);
            PackageManager pm = context.getPackageManager();
            pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
