package com.ralsario.xueyi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ralsario.updatelib.view.UpdateLibActivity;
import com.ralsario.xueyi.activity.GuidActivity;
import com.ralsario.xueyi.activity.SplashActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void splashLeadsToTheGuideOnFirstRun() throws Exception {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent check = next(activity);
        // the update check runs in its own screen; with no update server it reports an error
        assertEquals(UpdateLibActivity.class.getName(), check.getComponent().getClassName());
        Robolectric.buildActivity(UpdateLibActivity.class, check).setup();
        assertEquals(GuidActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    private static Intent next(android.app.Activity activity) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }
}
