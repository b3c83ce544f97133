/*
 * Static entry point of the log SDK. initCollector stores app identity in LogCollectorConfig,
 * records common fields through CommonLogManager, prepares LogFileManger, and can schedule
 * periodic upload checks and a crash handler. The log* methods each build a LogContent with event
 * type, lat, lon, event_id and a ten-digit timestamp. They add the extra map as one
 * extra_parameter field and pass the entry to writeLog, which writes a copy through LogFileManger.
 * Initialization may happen only once, and a second call throws. initWithParams sets the
 * crash-handler flag and user fields that initCollector then reads, and the alarm flag is shared
 * by init, stopCheckAlarm and setUserId.
 */
package com.ralsario.platform.logcollector.androidsdk.collector;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ralsario.platform.logcollector.androidsdk.consts.LogCollectorConfig;
import com.ralsario.platform.logcollector.androidsdk.consts.LogFileConsts;
import com.ralsario.platform.logcollector.androidsdk.entity.AppCommonLog;
import com.ralsario.platform.logcollector.androidsdk.enums.AppEnum;
import com.ralsario.platform.logcollector.androidsdk.exception.LogCollectorSDKException;
import com.ralsario.platform.logcollector.androidsdk.handler.CommonLogManager;
import com.ralsario.platform.logcollector.androidsdk.handler.DJCrashHandler;
import com.ralsario.platform.logcollector.androidsdk.handler.LogFileManger;
import com.ralsario.platform.logcollector.androidsdk.schedule.CheckAlarmReceiver;
import com.ralsario.platform.logcollector.androidsdk.schedule.CheckAlarmService;
import com.ralsario.platform.logcollector.androidsdk.util.CheckNullUtil;
import com.ralsario.platform.logcollector.androidsdk.util.LCLog;
import com.ralsario.platform.logcollector.androidsdk.util.PackageInfoUtil;

import java.util.HashMap;
import java.util.Map;

public class LogCollector {

    private static final String tag = LogCollector.class.getSimpleName();
    private static CommonLogManager commonLogManager = CommonLogManager
            .getInstance();
    private static LogFileManger logFileManager = LogFileManger.getInstance();
    /**
     * Set only after a successful init. It blocks a second init and makes setUserId a no-op before
     * init.
     */
    private static boolean initialized = false;
    /**
     * Read by initCollector, and only initWithParams sets it, so it must be set before init runs.
     */
    private static boolean crashHandlerEnabled = false;
    /**
     * Package-visible, and updated by the activity lifecycle callbacks on each pause and resume.
     */
    static String currentActivityName = null;
    /**
     * Cleared by stopCheckAlarm, after which a later initCollector schedules no periodic upload
     * check.
     */
    private static boolean alarmEnabled = true;
    /**
     * Holds the result of LogFileManger.init(). While it is false, writeLog drops entries and
     * retries init.
     */
    private static boolean fileReady = false;

    public LogCollector() {
        // empty constructor
    }

    /**
     * 初始化日志采集
     */
    public static boolean initCollector(Context context, Object appCode,
            String appKey, String channel) throws LogCollectorSDKException {
        // checkInitParams throws LogCollectorSDKException on a repeat init or on a null context or
        // appCode, rather than returning false.
        if (!checkInitParams(context, appCode)) {
            return false;
        } else {
        	//开始进行正式初始化，需要第一时间确认基本配置的正确性
            LogCollectorConfig.context = context;

            // 設置文件存放類型
            if (appCode instanceof AppEnum) {
                LogCollectorConfig.logRootPath = ((AppEnum) appCode).getLogRootPath();
            } else {
                // Any appCode that is neither an AppEnum nor a String fails here with a
                // ClassCastException.
                LogCollectorConfig.logRootPath = (String) appCode;
            }
            
            LogCollectorConfig.appCode = appCode;
            LogCollectorConfig.appKey = appKey;
            LogCollectorConfig.channel = channel;
            
            // 採集綁定參數
            LogCollectorConfig.versionName = PackageInfoUtil.getVersionName(LogCollectorConfig.context);
            
            // 採集通用日誌到內存
            AppCommonLog appcommonLog = new AppCommonLog(appKey, channel);
            // Here appKey is passed as the first AppCommonLog argument, and setUserId later passes
            // the user id in that position.
            commonLogManager.collectFields(appcommonLog);
            
            // 啟動文件管理類
            fileReady = logFileManager.init();
            // 開啟文件定時上傳
            if (alarmEnabled) {
                // Clears any scheduled check before scheduling a new one at
                // LogFileConsts.uploadIntervalSeconds.
                CheckAlarmService.stopCheckAlarm();
                CheckAlarmService
                        .startCheckAlarm(LogFileConsts.uploadIntervalSeconds);
            }
            // Set before the crash handler is installed, so init counts as done even if the
            // install throws.
            initialized = true;

            // set crash handler
            if (crashHandlerEnabled) {
                DJCrashHandler.install();
            }

            return true;
        }

    }

    /**
     * 停止定時，並發送一次廣播
     */
    public static void stopCheckAlarm() {
        try {
            // Clearing the flag means a later initCollector won't reschedule the check.
            alarmEnabled = false;
            CheckAlarmService.stopCheckAlarm();

            // Sends one explicit broadcast to CheckAlarmReceiver to trigger a check now. Before
            // init the context is null, and the resulting exception is only printed.
            Intent intent = new Intent(LogCollectorConfig.context,
                    CheckAlarmReceiver.class);
            LogCollectorConfig.context.sendBroadcast(intent);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 切換userid
     */
    public static void setUserId(String userId) {
        // Ignored before init and for a null id.
        if (!initialized) {
            return;
        } else if (userId != null) {
            AppCommonLog appcommonLog = new AppCommonLog(userId,
                    LogCollectorConfig.channel);
            commonLogManager.collectFields(appcommonLog);

            // Persists the common fields just collected for the new user before the user_id_change
            // click event is written.
            flushLogs();

            logClickEvent("user_id_change", null, "", "");
            // Triggers an immediate upload after the switch, then restores the periodic alarm if
            // it was enabled.
            boolean wasAlarmEnabled = alarmEnabled;
            // This call sets alarmEnabled to false, which is why its earlier value was saved
            // first.
            stopCheckAlarm();
            if (wasAlarmEnabled) {
                alarmEnabled = true;
                CheckAlarmService
                        .startCheckAlarm(LogFileConsts.uploadIntervalSeconds);
            }
        }
    }

    /**
     * 初始化，可设置是否启用崩溃处理
     **/
    public static boolean initWithParams(Context context, Object appCode,
            String appKey, String channel, String userGroup, String channelId,
            boolean enableCrashHandler) throws LogCollectorSDKException {
        // These fields stay set even if the following initCollector throws.
        LogCollectorConfig.userGroup = userGroup;
        LogCollectorConfig.channelId = channelId;
        // The session id is fixed to "-".
        LogCollectorConfig.sessionId = "-";
        
        // Must be assigned before initCollector, which installs the crash handler only when this
        // flag is true.
        crashHandlerEnabled = enableCrashHandler;

        return initCollector(context, appCode, appKey, channel);
    }

    /**
     * @deprecated 這個方法目前不應被調用
     * @param content
     */
    @Deprecated
    public static void writeLog(LogContent content) {
        try {
            // Entries that arrive while the file manager is not ready are dropped, and each such
            // call retries init so later entries can be written.
            if (fileReady) {
                if (content != null) {
                    // The copy is written rather than the caller's object. Its requiredCount is
                    // zero, so its toString is not blanked by the base-field check.
                    LogContent refinedContent = LogContent.copyOf(content);
                    logFileManager.write(refinedContent);
                }
            } else {
                fileReady = logFileManager.init();
            }
        } catch (Throwable ex) {
            LCLog.errorWithThrowable(tag, "LogCollector.write exception", ex);
        }
    }

    /**
     * 保存通用日志到文件
     */
    public static void flushLogs() {
        logFileManager.writeCommonLog();
    }

    @Deprecated
    private static boolean checkInitParams(Context context, Object appCode)
            throws LogCollectorSDKException {
        // Throws on every invalid case, so callers only ever get true back.
        if (initialized) {
            throw new LogCollectorSDKException(
                    "LogCollector SDK has init, you couldn't init again !");
        } else if (context == null) {
            throw new LogCollectorSDKException(
                    "Context may be not null, please check.");
        } else if (appCode == null) {
            throw new LogCollectorSDKException(
                    "appCode may be not null, please check.");
        }
        return true;
    }

    private static LogContent appendExtraParams(LogContent content,
            Map<String, String> params, boolean baseEncode) {
        StringBuilder builder = new StringBuilder();
        // A null or empty map yields extra_parameter "-".
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String key = sanitizeValue(entry.getKey());
                String value = entry.getValue();
                // Null or empty values skip all processing, so a null value is appended as the
                // text null by string concatenation.
                if (!TextUtils.isEmpty(value) ) {
                    if (baseEncode) {
                        // With baseEncode, only values that contain one of these separator strings
                        // are Base64-encoded, and others are kept as given.
                        if (value.contains("=") || value.contains("&") 
                           || value.contains("#")       || value.contains(",") 
                           || value.contains("\\/n")   || value.contains("\\/r")) {
                            value = CheckNullUtil.encodeBase64String(value);
                        }
                    }else{
                        // Without baseEncode, values are stripped of separators instead of
                        // encoded.
                        value = sanitizeValue(value);
                    }
                }

                // Pairs follow the map's iteration order. For example, a=1 and b=x=y with
                // baseEncode give a/s_kv1/s_pairb/s_kv followed by Base64 of x=y, and the trailing
                // /s_pair is cut below.
                builder.append(key + "/s_kv" + value
                        + "/s_pair");
            }
            content.putField(
                    "extra_parameter",
                    builder.toString().substring(
                            0,
                            builder.toString().length()
                                    - "/s_pair".length()));
        } else {
            content.putField("extra_parameter", "-");
        }

        return content;
    }

    /**
     * 去除日志中用作分隔的特殊字符
     **/
    public static String sanitizeValue(String value) {
        // Null and empty input both give an empty string.
        if (TextUtils.isEmpty(value)) {
            return "";
        } else {
            // As regular expressions these remove /n and /r sequences. For example, a=b&c,d
            // becomes a_bcd.
            value = value.replaceAll("\\/n", "");
            value = value.replaceAll("&", "");
            value = value.replaceAll("=", "_");
            value = value.replaceAll("\\/r", "");
            value = value.replaceAll(",", "");
            value = value.replaceAll("#", "");

            return value;
        }
    }

    public static void logClickEvent(String clickName,
            Map<String, String> extraMap, String lat, String lon) {
        if (TextUtils.isEmpty(clickName)) {
            return;
        } else {
        	// Epoch milliseconds have 13 digits, so keeping the first 10 gives whole seconds:
        	// 1700000000123 becomes 1700000000.
        	String timeStamp_10 = String.valueOf(System.currentTimeMillis());
            try {
            	if(timeStamp_10.length() > 10){
            		timeStamp_10 = timeStamp_10.substring(0,10);
            	}
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            
            // Unlike system and error events, the click name is stored without sanitizing. Empty
            // lat or lon become "-" in putField.
            LogContent content = new LogContent("click", lat, lon);
            content.putField("event_id", clickName).putField("event_timestamp", timeStamp_10);
            writeLog(appendExtraParams(content, extraMap, true));
        }
    }

    /**
     * 对于event_id 加入 Base64编码
     * 
     * @param pageName
     * @param extraMap
     * @param lat
     * @param lon
     */
    public static void logH5LoadEvent(String pageName,
            Map<String, String> extraMap, String lat, String lon) {
        if (TextUtils.isEmpty(pageName)) {
            return;
        } else {
            String timeStamp_10 = String.valueOf(System.currentTimeMillis());
            try {
            	if(timeStamp_10.length() > 10){
            		timeStamp_10 = timeStamp_10.substring(0,10);
            	}
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            
            // The whole page name is Base64-encoded rather than sanitized.
            String sanitizePageName = CheckNullUtil.encodeBase64String(pageName);
            LogContent content = new LogContent("h5_load", lat, lon);
            content.putField("event_id", sanitizePageName).putField("event_timestamp", timeStamp_10);
            writeLog(appendExtraParams(content, extraMap, true));
        }
    }

    public static void logSystemEvent(String eventId,
            Map<String, String> extraMap, String lat, String lon) {
        if (TextUtils.isEmpty(eventId)) {
            return;
        } else {
            // Sanitized so separator characters cannot split the stored event id.
            String sanitizeEventId = sanitizeValue(eventId);
            String timeStamp_10 = String.valueOf(System.currentTimeMillis());
            try {
            	if(timeStamp_10.length() > 10){
            		timeStamp_10 = timeStamp_10.substring(0,10);
            	}
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            
            LogContent content = new LogContent("system", lat, lon);
            content.putField("event_id", sanitizeEventId).putField("event_timestamp", timeStamp_10);
            writeLog(appendExtraParams(content, extraMap, true));
        }
    }

    public static void logErrorEvent(String errorName,
            Map<String, String> extraMap, String lat, String lon) {
        if (TextUtils.isEmpty(errorName)) {
            return;
        } else {
            String sanitizeErrorName = sanitizeValue(errorName);
            String timeStamp_10 = String.valueOf(System.currentTimeMillis());
            try {
            	if(timeStamp_10.length() > 10){
            		timeStamp_10 = timeStamp_10.substring(0,10);
            	}
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            
            LogContent content = new LogContent("error", lat, lon);
            content.putField("event_id", sanitizeErrorName).putField("event_timestamp", timeStamp_10);
            // With baseEncode false, error extra values are sanitized rather than Base64-encoded.
            writeLog(appendExtraParams(content, extraMap, false));
        }
    }

    public static void logNativeResume(Context context, String activityName,
            Map<String, String> extraMap) {
        if (extraMap == null) {
            // A map supplied by the caller is modified, because the action entry below is added to
            // it.
            extraMap = new HashMap<String, String>();
        }

        String timeStamp_10 = String.valueOf(System.currentTimeMillis());
        try {
        	if(timeStamp_10.length() > 10){
        		timeStamp_10 = timeStamp_10.substring(0,10);
        	}
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        
        extraMap.put("action", "onResume");
        // The activity name is preferred, then the context's class name. If both are missing,
        // nothing is written.
        if (!TextUtils.isEmpty(activityName)) {
            LogContent content = new LogContent("native_load", "-", "-");
            content.putField("event_id", activityName).putField("event_timestamp", timeStamp_10);
            writeLog(appendExtraParams(content, extraMap, true));
        } else if (context != null) {
            LogContent content = new LogContent("native_load", "-", "-");
            content.putField("event_id", context.getClass().getName()).putField("event_timestamp", timeStamp_10);
            writeLog(appendExtraParams(content, extraMap, true));
        }
    }
    
}
