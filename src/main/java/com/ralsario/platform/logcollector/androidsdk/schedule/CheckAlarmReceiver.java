/*
 * Runs on each broadcast from CheckAlarmService's alarm. It rolls the log so that the file written
 * so far is finished, then uploads the log folder if a network is up.
 */
package com.ralsario.platform.logcollector.androidsdk.schedule;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralsario.platform.logcollector.androidsdk.consts.LogCollectorConfig;
import com.ralsario.platform.logcollector.androidsdk.handler.LogFileManger;
import com.ralsario.platform.logcollector.androidsdk.handler.UploadHandler;

/**
 * On each alarm: starts a new log file, then uploads the finished ones when online.
 */
public class CheckAlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Does nothing until the collector's init has set the log folder.
        if (LogCollectorConfig.logDir == null) {
            return;
        }
        LogFileManger.getInstance().rollFile();
        if (UploadHandler.getInstance().isNetworkAvailable()) {
            UploadHandler.getInstance().uploadFiles(LogCollectorConfig.logDir);
        }
    }
}
