package com.ralsario.platform.logcollector;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;

import com.ralsario.platform.logcollector.androidsdk.collector.LogCollector;
import com.ralsario.platform.logcollector.androidsdk.consts.LogCollectorConfig;
import com.ralsario.platform.logcollector.androidsdk.enums.AppEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

/** J58: events logged after init land, with the app's common fields, in the collector's log file. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogCollectorTest {

    @Test
    public void clickEventsAndCommonFieldsAreWrittenToTheLogFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the emulated device's storage has room
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
        ShadowStatFs.registerStats(app.getFilesDir(), 1000, 1000, 1000);
        LogCollector.initWithParams(app, AppEnum.xueyiBusinessClient, "1001", "test", "1", "-", false);
        LogCollector.logClickEvent("workbench_click_wallet", Collections.singletonMap("from", "home"), "-", "-");
        LogCollector.flushLogs();

        String text = "";
        for (int i = 0; i < 50 && !(text.contains("workbench_click_wallet") && text.contains("app_id=8")); i++) {
            Thread.sleep(100);
            text = "";
            File[] files = new File(LogCollectorConfig.logDir).listFiles();
            for (File file : files == null ? new File[0] : files) {
                text += new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            }
        }
        assertTrue(text, text.contains("event_id=workbench_click_wallet"));
        assertTrue("the app code set at init is the log's app id", text.contains("app_id=8"));
        assertTrue(text.contains("user_id=1001"));
    }
}
