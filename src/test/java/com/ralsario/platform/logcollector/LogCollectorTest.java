package com.ralsario.platform.logcollector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import com.ralsario.lib.web.ServerAddress;
import com.ralsario.platform.logcollector.androidsdk.collector.LogCollector;
import com.ralsario.platform.logcollector.androidsdk.consts.LogCollectorConfig;
import com.ralsario.platform.logcollector.androidsdk.enums.AppEnum;
import com.ralsario.platform.logcollector.androidsdk.handler.DJCrashHandler;
import com.ralsario.platform.logcollector.androidsdk.handler.LogFileManger;
import com.ralsario.platform.logcollector.androidsdk.schedule.CheckAlarmReceiver;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/** Events and crashes logged after init land in the log file; finished files upload zipped. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogCollectorTest {
    /** Where the collector uploads in this class: it may upload and delete a file on its own alarm. */
    private static StandInServer server;
    private static String address;
    /**
     * The property's value before this class changed it, put back by stopServer.
     */
    private static String setting;

    @BeforeClass
    public static void startServer() throws Exception {
        int port = freePort();
        server = new StandInServer(Paths.get("stubs/server/seed.txt"));
        server.start(port);
        address = "http://127.0.0.1:" + port;
        setting = System.getProperty(ServerAddress.PROPERTY);
        System.setProperty(ServerAddress.PROPERTY, address);
    }

    @AfterClass
    public static void stopServer() {
        System.setProperty(ServerAddress.PROPERTY, setting);
        server.stop();
    }

    @Test
    public void clickEventsAndCommonFieldsAreWrittenToTheLogFile() throws Exception {
        init();
        LogCollector.logClickEvent("workbench_click_wallet", Collections.singletonMap("from", "home"), "-", "-");
        LogCollector.flushLogs();

        // Polls rather than asserting at once, since the write may lag the call; both strings must
        // appear before the checks below run.
        waitUntil(() -> logText().contains("workbench_click_wallet") && logText().contains("app_id=8"));
        String text = logText();
        assertTrue(text, text.contains("event_id=workbench_click_wallet"));
        assertTrue("the app code set at init is the log's app id", text.contains("app_id=8"));
        assertTrue(text.contains("user_id=1001"));
    }

    @Test
    public void aCrashIsCaughtAndLoggedAsAnError() throws Exception {
        init();
        // init() must have installed the collector's crash handler as the process-wide default.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue(handler instanceof DJCrashHandler);
        // the handler before it, which on a device ends the process; here one that keeps the crash
        Throwable[] handedOn = new Throwable[1];
        // Reflection replaces the handler's previousHandler field with a lambda that records the
        // throwable it receives.
        java.lang.reflect.Field previous = DJCrashHandler.class.getDeclaredField("previousHandler");
        previous.setAccessible(true);
        previous.set(handler, (Thread.UncaughtExceptionHandler) (thread, crash) -> handedOn[0] = crash);
        // Called directly on the test thread instead of really throwing.
        handler.uncaughtException(Thread.currentThread(), new IllegalStateException("crash_for_the_log"));

        waitUntil(() -> logText().contains("crash_for_the_log"));
        assertTrue(logText().contains("java.lang.IllegalStateException: crash_for_the_log"));
        // Shows the crash also reached the earlier handler.
        assertEquals("crash_for_the_log", handedOn[0].getMessage());
    }

    @Test
    public void finishedFilesAreUploadedZippedAndKeptWhileTheUploadFails() throws Exception {
        Application app = init();
        // nothing answers yet
        System.setProperty(ServerAddress.PROPERTY, "http://127.0.0.1:" + freePort());
        File finished;
        File zip;
        try {
            LogCollector.logClickEvent("upload_me", Collections.singletonMap("from", "home"), "-", "-");
            waitUntil(() -> logText().contains("upload_me"));
            // the file holding it, as the collector's own alarm may already have rolled past it
            File written = null;
            // Keeps the last file whose text contains the event.
            for (File file : new File(LogCollectorConfig.logDir).listFiles()) {
                written = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).contains("upload_me") ? file : written;
            }
            finished = written;
            zip = new File(written.getPath() + ".zip");
            // each alarm rolls to a new file, then uploads the finished ones
            new CheckAlarmReceiver().onReceive(app, new Intent());
            // Waits until the collector's current file is a different one, meaning the alarm
            // rolled past the file holding the event.
            waitUntil(() -> !finished.equals(LogFileManger.getInstance().getCurrentFile()));
            new CheckAlarmReceiver().onReceive(app, new Intent());
            // The second alarm handles the finished file; the wait ends once its zip has replaced
            // it, or after about ten seconds.
            waitUntil(() -> !finished.exists() && zip.exists());
            // Gives the failing upload time to finish before checking what it left behind.
            Thread.sleep(500);
            assertTrue("a failed upload keeps the log, zipped for a later upload", zip.exists() || finished.exists());
        } finally {
            System.setProperty(ServerAddress.PROPERTY, address);
        }
        // With the working address back, one more alarm sends the kept file.
        new CheckAlarmReceiver().onReceive(app, new Intent());
        waitUntil(() -> !zip.exists() && !finished.exists());
        assertFalse("a taken upload is deleted", zip.exists() || finished.exists());
        // Exactly one matching line on the server shows that the retried upload delivered the
        // event once.
        assertEquals(1, server.logLines().stream().filter(line -> line.contains("event_id=upload_me")).count());
    }

    /**
     * Initialises the collector only while logDir is still null, so tests after the first reuse
     * the earlier setup.
     */
    private static Application init() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the emulated device's storage has room
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
        ShadowStatFs.registerStats(app.getFilesDir(), 1000, 1000, 1000);
        if (LogCollectorConfig.logDir == null) {
            LogCollector.initWithParams(app, AppEnum.xueyiBusinessClient, "1001", "test", "1", "-", true);
        }
        return app;
    }

    /** What was logged: the log files, and what the collector has uploaded already. */
    private static String logText() {
        // Server lines come first. A missing directory counts as empty, and files that vanish
        // between listing and reading are skipped.
        String text = String.join("\n", server.logLines());
        File[] files = new File(LogCollectorConfig.logDir).listFiles();
        for (File file : files == null ? new File[0] : files) {
            try {
                text += new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            } catch (Exception e) {
                // a file rolled away or uploaded meanwhile
            }
        }
        return text;
    }

    /**
     * Port 0 asks the operating system for any free port. The socket closes on return, so the port
     * stays free with nothing listening until something binds it.
     */
    private static int freePort() throws Exception {
        try (ServerSocket free = new ServerSocket(0)) {
            return free.getLocalPort();
        }
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Gives up silently after 100 tries of 100 ms, about ten seconds; the assertions that
        // follow then report the failure.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
    }
}
