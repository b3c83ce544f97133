/*
 * Runs as a scheduled job that keeps a named service alive. It reads the service's class name from
 * the job extras. If BaseLogic lacks its context, app code or login request, it broadcasts a
 * restart action instead of starting anything. Otherwise it sets the alarm if none exists and
 * starts the service when the ActivityManager does not list it as running. Exceptions are caught
 * and printed, and the job reports that it has no further work.
 */
package com.ralsario.platform.msgchannel.keeplive;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.ralsario.platform.msgchannel.schedule.AlarmManager;
import com.ralsario.platform.msgchannel.util.LogUtil;
import com.ralsario.platform.msgchannel.view.BaseLogic;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class JobSchedulerService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        //在拉活程序中启动定时
        try {
            Log.d("JobSchedulerService", "start~~" + System.currentTimeMillis());

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Log.d("JobSchedulerService", "handleMessage task running");
                // The class name comes from the extras that KeepLiveManager.startKeepLive puts
                // under the same key.
                String servicename = params.getExtras().getString("servicename");
                Class<?> loadComponent = getClassLoader().loadClass(servicename);
                if (loadComponent != null) {
                    Log.e("JobSchedulerService", "JobSchedulerService111~~~" + AlarmManager.getInstance().getAlarmMgr());

                    // If any of the three is null, nothing is started here and only the restart
                    // broadcast is sent.
                    if (BaseLogic.getContext() == null || BaseLogic.getAppCodeEnum() == null || BaseLogic.getmUserLoginRequest() == null) {
                        Log.e("JobSchedulerService", "BaseLogic.getContext is null sendBroadcast to request tcp restart");
                        Intent intent = new Intent();
                        intent.setAction("com.ralsario.platform.tcp.request.restart");
                        sendBroadcast(intent);
                    } else {
                        // The alarm is set only when none exists, so repeated job runs do not set
                        // it again.
                        if (AlarmManager.getInstance().getAlarmMgr() == null) {
                            AlarmManager.getInstance().setAlarm(this);
                        }
                        Log.d("JobSchedulerService", "handleMessage task running ~~2~~" + loadComponent.hashCode());
                        // The running check compares fully qualified class names.
                        if (!isMyServiceRunning(loadComponent)) {
                            startService(new Intent(getApplicationContext(), loadComponent));
                            LogUtil.writeActionLog("JobSchedulerService startService " + loadComponent.getName());
                        }
                    }
                }
            }
            Log.d("JobSchedulerService", "end~~" + System.currentTimeMillis());
            LogUtil.writeActionLog("JobSchedulerService onStartJob");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning false tells the scheduler the work is already finished, so jobFinished need
        // not be called.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false asks the scheduler not to retry a run that was stopped; the periodic
        // schedule itself goes on.
        return false;
    }

    /**
     * 判断是否Service已启动
     */
    public boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
