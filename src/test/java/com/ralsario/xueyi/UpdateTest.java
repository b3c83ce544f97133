/*
 * Each test sets the release the server offers, builds the splash, then builds UpdateLibActivity
 * from the splash's next intent and taps its dialog buttons by their text. button looks only in
 * the latest dialog, and only while that dialog shows. tap waits up to ten seconds for the text
 * before clicking. The @After method resets the server's release, since every test here changes
 * it.
 */
package com.ralsario.xueyi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.ralsario.updatelib.view.UpdateLibActivity;
import com.ralsario.xueyi.activity.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The splash's update check against a newer version on the stand-in server: an optional one
 * declined, a forced one downloaded and handed to the installer, and a download that fails.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    static {
        StandIn.start();
    }

    /**
     * Bytes the server hands out as the package; the forced test compares the installer's file
     * with them.
     */
    private final byte[] apk = "stand-in package of version 1".getBytes(StandardCharsets.UTF_8);

    @After
    public void backToTheAppsOwnVersion() {
        // Runs after each test, so later tests start from release(0, 2, null) instead of the
        // release the test set.
        StandIn.server.release(0, 2, null);
    }

    @Test
    public void anOptionalUpdateDeclinedLetsTheStartGoOn() throws Exception {
        // release(1, 2, apk) differs from the forced test's release(1, 1, apk) only in its second
        // argument, and only this one shows 以后再说.
        StandIn.server.release(1, 2, apk);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Robolectric.buildActivity(UpdateLibActivity.class, StandIn.next(splash)).setup();
        // the cancel choice is its whole row
        tap("以后再说", true);
        // Declining lets the splash start its next screen.
        assertNotNull("the start goes on to its next screen", StandIn.next(splash));
    }

    @Test
    public void aForcedUpdateIsDownloadedAndHandedToTheInstaller() throws Exception {
        StandIn.server.release(1, 1, apk);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Robolectric.buildActivity(UpdateLibActivity.class, StandIn.next(splash)).setup();
        assertNull("a forced update can't be put off", button("以后再说"));
        tap("升级");
        // tapIfShown waits the full ten seconds when the notice does not appear, then goes on.
        tapIfShown(RuntimeEnvironment.getApplication().getString(R.string.updatelib_dialog_btn_sure_normal));
        Intent install = null;
        // waitFor(() -> false) always runs the main looper for its full ten seconds, so this tries
        // up to 50 times, about eight minutes at most, to catch the installer intent.
        for (int i = 0; i < 50 && install == null; i++) {
            StandIn.waitFor(() -> false);
            install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file the installer is given holds exactly the served bytes.
        assertArrayEquals(apk, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
    }

    @Test
    public void aFailedDownloadIsReported() throws Exception {
        // No package is given this time, and the test waits for the download failure text.
        StandIn.server.release(1, 1, null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Robolectric.buildActivity(UpdateLibActivity.class, StandIn.next(splash)).setup();
        tap("升级");
        tapIfShown(RuntimeEnvironment.getApplication().getString(R.string.updatelib_dialog_btn_sure_normal));
        String failure = RuntimeEnvironment.getApplication().getString(R.string.updatelib_dialog_download_failure);
        StandIn.waitFor(() -> button(failure) != null);
        assertNotNull(button(failure));
    }

    /** The view showing text in the latest dialog, once it shows. */
    private static View button(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null while no dialog exists or the latest one is dismissed, so the waiting loops
        // keep polling.
        return dialog == null || !dialog.isShowing() ? null : StandIn.find(dialog.getWindow().getDecorView(), text);
    }

    private static void tap(String text) throws InterruptedException {
        tap(text, false);
    }

    /**
     * With row set, the click goes to the text view's parent, for choices whose whole row takes
     * the tap.
     */
    private static void tap(String text, boolean row) throws InterruptedException {
        StandIn.waitFor(() -> button(text) != null);
        (row ? (View) button(text).getParent() : button(text)).performClick();
    }

    /** Off wifi, a notice asks before the download. */
    private static void tapIfShown(String text) throws InterruptedException {
        StandIn.waitFor(() -> button(text) != null);
        // Checked again after waiting, since the notice may never appear.
        if (button(text) != null) {
            button(text).performClick();
        }
    }
}
