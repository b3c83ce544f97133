/*
 * Lifecycle callbacks that log a native_load event on each activity resume and pause, using the
 * activity class name suffixed +IN or +OUT and a ten-digit timestamp. They also keep
 * LogCollector.currentActivityName current, and the remaining callbacks do nothing.
 */
package com.ralsario.platform.logcollector.androidsdk.collector;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

final class LogCollectorActivityCallbacks implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

        // Recorded before the event is built, so the +OUT entry names this activity.
        LogCollector.currentActivityName = activity.getClass().getName();

        String timeStamp_10 = String.valueOf(System.currentTimeMillis());
        try {
        	if(timeStamp_10.length() > 10){
        		timeStamp_10 = timeStamp_10.substring(0,10);
        	}
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        
        LogContent content = new LogContent("native_load", "-", "-");
        content.putField("event_id", LogCollector.currentActivityName + "+OUT")
               .putField("event_timestamp", timeStamp_10);
        // This entry has five fields, fewer than LogContent's base count of six. writeLog writes a
        // copy whose base count is zero, so the entry is still rendered.
        LogCollector.writeLog(content);
    }

    @Override
    public void onActivityResumed(Activity activity) {

        String timeStamp_10 = String.valueOf(System.currentTimeMillis());
        try {
        	if(timeStamp_10.length() > 10){
        		timeStamp_10 = timeStamp_10.substring(0,10);
        	}
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        
        LogCollector.currentActivityName = activity.getClass().getName();
        LogContent content = new LogContent("native_load", "-", "-");
        content.putField("event_id", LogCollector.currentActivityName + "+IN")
               .putField("event_timestamp", timeStamp_10);
        LogCollector.writeLog(content);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

}
