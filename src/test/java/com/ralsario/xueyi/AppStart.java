/*
 * Launches the app as the home screen would, then follows and saves every screen it opens. The
 * launcher activity comes from the manifest through queryIntentActivities. The loop advances the
 * main looper, checks each running activity for a newly started intent, and builds, draws and adds
 * each one found, so that screen's own launches are followed too. show renders the decor view into
 * a bitmap and writes it as a numbered PNG. The loop ends after screen 12, or after 50 rounds in a
 * row with no new screen.
 */
package com.ralsario.xueyi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start: the stand-in server runs, the Application from the manifest is created, the
 * launcher activity starts with its timers running, and every screen reached is printed and saved as
 * target/screens/N-Name.png. Run with: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    static {
        StandIn.start();
    }

    @Test
    public void start() throws Exception {
        File dir = new File("target/screens");
        dir.mkdirs();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.ralsario.xueyi");
        // Takes the first launcher match and throws if the manifest declares none.
        String first = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0).get(0).activityInfo.name;
        List<Activity> running = new ArrayList<Activity>();
        running.add(show(Class.forName(first), launcher, 1, dir));
        // idle goes back to 0 on each new screen, so only 50 quiet rounds in a row (100 ms of
        // looper time plus 20 ms of real sleep each) end the run.
        for (int screen = 2, idle = 0; screen <= 12 && idle < 50; idle++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // The real sleep gives work on other threads time to post back to the main looper.
            Thread.sleep(20);
            // Loops over a copy, because show adds to running while the loop runs.
            for (Activity activity : new ArrayList<Activity>(running)) {
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next != null && next.getComponent() != null) {
                    running.add(show(Class.forName(next.getComponent().getClassName()), next, screen++, dir));
                    idle = 0;
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity show(Class<?> type, Intent intent, int number, File dir) throws Exception {
        Activity activity = Robolectric.buildActivity((Class<Activity>) type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        View decor = activity.getWindow().getDecorView();
        // At least 1 by 1, because createBitmap rejects a zero width or height, as an unlaid-out
        // decor would give.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The number prefix keeps the files in the order the screens were reached.
        File png = new File(dir, number + "-" + type.getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen " + number + ": " + type.getName() + " -> " + png);
        return activity;
    }
}
