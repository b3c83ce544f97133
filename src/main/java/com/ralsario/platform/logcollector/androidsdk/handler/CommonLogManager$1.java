package com.ralsario.platform.logcollector.androidsdk.handler;

import com.ralsario.platform.logcollector.androidsdk.collector.LogCollector;
import com.ralsario.platform.logcollector.androidsdk.consts.LogCollectorConfig;
import com.ralsario.platform.logcollector.androidsdk.util.PackageInfoUtil;

/**
 * Runs off the caller thread because listing installed apps can be slow.
 */
class CommonLogManager$1 implements Runnable {
    final CommonLogManager manager;

    CommonLogManager$1(CommonLogManager paramCommonLogManager) {
        this.manager = paramCommonLogManager;
    }

    @Override
    public void run() {
        // Replaces the "-" placeholder, then rebuilds the common log text so later writes carry
        // the list.
        manager.putField("app_list", PackageInfoUtil.getInstalledAppList(LogCollectorConfig.context));
        manager.buildLogText();
        // Flushes before logging the first-open event, then stops the check alarm.
        LogCollector.flushLogs();
        LogCollector.logClickEvent("device_first_open", null, "", "");
        LogCollector.stopCheckAlarm();
    }
}
