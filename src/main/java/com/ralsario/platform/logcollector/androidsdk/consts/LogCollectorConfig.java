package com.ralsario.platform.logcollector.androidsdk.consts;

import android.content.Context;

/**
 * The collector's settings, filled by LogCollector's init.
 */
public class LogCollectorConfig {
    /**
     * Static and mutable: everything is null until init runs. CheckAlarmReceiver skips its work
     * while logDir is null.
     */
    public static Context context;
    /** An AppEnum or the app's code as a string. */
    public static Object appCode;
    public static String appKey;
    public static String channel;
    public static String channelId;
    public static String userGroup;
    public static String sessionId;
    public static String versionName;
    public static String logRootPath;
    public static String logDir;
    public static String cityIdGps;
    public static String cityIdSelect;
    /** Logs go to external storage when it is there. */
    public static boolean useExternalStorage = true;
}
