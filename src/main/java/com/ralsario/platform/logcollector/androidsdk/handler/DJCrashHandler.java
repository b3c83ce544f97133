/*
 * Records uncaught exceptions as error log entries and then passes them on. install makes one
 * process-wide instance the default handler and remembers whichever handler was default before.
 * Repeated calls do nothing, because the static instance is checked under the class lock. On a
 * crash, the full stack trace sanitized by LogCollector becomes the event id, and the current time
 * in milliseconds becomes the event timestamp.
 */
package com.ralsario.platform.logcollector.androidsdk.handler;

import android.util.Log;

import com.ralsario.platform.logcollector.androidsdk.collector.LogCollector;
import com.ralsario.platform.logcollector.androidsdk.collector.LogContent;

/**
 * Handler Exception Logs
 */
public class DJCrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = DJCrashHandler.class.getSimpleName();
    private static DJCrashHandler instance;
    private Thread.UncaughtExceptionHandler previousHandler;

    public static synchronized void install() {
        if (instance == null) {
            instance = new DJCrashHandler();
            instance.previousHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(instance);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        ex.printStackTrace();
        String stackInfo = Log.getStackTraceString(ex);
        String eventId = LogCollector.sanitizeValue(stackInfo);
        long currentTime = System.currentTimeMillis();
        // Writes the crash as an error entry, then hands over to the previous default handler.
        LogContent logStr = new LogContent("error", "0", "0");

        logStr.putField("event_id",eventId)
              .putField("event_timestamp",currentTime+"");


        LogCollector.writeLog(logStr);
        // Skipped when no default handler existed before install.
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, ex);
        }
    }
}
