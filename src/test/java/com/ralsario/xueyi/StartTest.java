/*
 * Drives the app's first screens and login against the server StandIn starts in the static block,
 * setting up each case through preferences stored in DJShareFileUtil rather than through the UI.
 * afterSplash walks the splash through its update screen to whatever it starts next. The login
 * tests read their results from the next started activity, a toast and the stored user id. The
 * LoginHandler cases feed server answers straight into handleResult and check the activity or
 * dialog that follows. The tab test switches fragments by clicking tab children by index.
 */
package com.ralsario.xueyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ralsario.pushUtils.PushHelp;
import com.ralsario.updatelib.view.UpdateLibActivity;
import com.ralsario.xueyi.activity.GuidActivity;
import com.ralsario.xueyi.activity.LoginActivity;
import com.ralsario.xueyi.activity.MainActivity;
import com.ralsario.xueyi.activity.SplashActivity;
import com.ralsario.xueyi.fragment.CommonRNFragment;
import com.ralsario.xueyi.fragment.MessageFragment;
import com.ralsario.xueyi.fragment.NewHomeFragment;
import com.ralsario.xueyi.handler.LoginHandler;
import com.ralsario.xueyi.util.DJShareFileUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The start leads to the guide, login or main; login checks the password at the
 * server; an expired session logs out, an outdated app is offered the upgrade; the main tabs switch their screens.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    static {
        // Runs when the class loads, before any test, so logins and the update check reach a
        // running server; StandIn.start starts it only once per JVM.
        StandIn.start();
    }

    /**
     * The splash first starts UpdateLibActivity; building that screen from the intent lets the
     * check finish, and the splash's second started activity is where it leads. If either never
     * starts within next's polling, the chained calls throw.
     */
    private static String afterSplash() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent check = StandIn.next(splash);
        assertEquals(UpdateLibActivity.class.getName(), check.getComponent().getClassName());
        Robolectric.buildActivity(UpdateLibActivity.class, check).setup();
        return StandIn.next(splash).getComponent().getClassName();
    }

    private static void guideSeen() {
        // Stores false under isFirstKey joined with the app's current version string, marking the
        // guide as seen for this version.
        DJShareFileUtil.getInstance().putBoolean(
                Constants.isFirstKey + PushHelp.getVersionString(RuntimeEnvironment.getApplication()), false);
    }

    @Test
    public void firstRunShowsTheGuide() throws Exception {
        assertEquals(GuidActivity.class.getName(), afterSplash());
    }

    @Test
    public void withNoUserTheSplashLeadsToLogin() throws Exception {
        guideSeen();
        assertEquals(LoginActivity.class.getName(), afterSplash());
    }

    @Test
    public void aStoredUserGoesStraightToMain() throws Exception {
        guideSeen();
        // A stored user id alone is enough to skip login.
        DJShareFileUtil.getInstance().putString(Constants.userIdKey, "50000000000001");
        assertEquals(MainActivity.class.getName(), afterSplash());
    }

    @Test
    public void theRightPasswordLogsInAndStoresTheUser() throws Exception {
        // Phone and password match an account the server seed holds; on success, the id and
        // customer type the server returns are stored.
        LoginActivity login = StandIn.logIn("13800000001", "teach123");
        assertEquals(MainActivity.class.getName(), StandIn.next(login).getComponent().getClassName());
        assertEquals("50000000000001", DJShareFileUtil.getInstance().getString(Constants.userIdKey, ""));
        assertEquals(1, DJShareFileUtil.getInstance().getInt(Constants.customerTypeKey, 0));
    }

    @Test
    public void aWrongPasswordIsRefused() throws Exception {
        LoginActivity login = StandIn.logIn("13800000001", "wrong999");
        // next polls 200 rounds with a real 20 ms sleep in each, so this waits at least four
        // seconds before returning null.
        assertNull(StandIn.next(login));
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("", DJShareFileUtil.getInstance().getString(Constants.userIdKey, ""));
    }

    @Test
    public void anExpiredSessionLogsOutToLogin() throws Exception {
        DJShareFileUtil.getInstance().putString(Constants.userIdKey, "50000000000001");
        // The answer is handed to handleResult directly, with HTTP status 200, as if a request had
        // returned it.
        new LoginHandler().handleResult(200, new JSONObject("{\"code\":\"1005\",\"codeMsg\":\"登录已失效\"}"));
        // Runs the work the handler posted to the main looper before the started activity is read.
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The default x makes this pass only if the id was set to an empty string; a missing key
        // would return x.
        assertEquals("", DJShareFileUtil.getInstance().getString(Constants.userIdKey, "x"));
    }

    @Test
    public void anOutdatedAppIsOfferedTheUpgrade() throws Exception {
        new LoginHandler().handleResult(200, new JSONObject(
                "{\"code\":\"1008\",\"codeMsg\":\"请升级\",\"data\":{\"latestUrl\":\"http://127.0.0.1:18080/app.apk\"}}"));
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(StandIn.find(dialog.getWindow().getDecorView(), "请升级"));
        // Tapping the dialog's 立即升级 button starts an ACTION_VIEW intent on latestUrl.
        StandIn.find(dialog.getWindow().getDecorView(), "立即升级").performClick();
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://127.0.0.1:18080/app.apk", browser.getDataString());
    }

    @Test
    public void theMainTabsSwitchTheirScreens() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.mytabwidget);
        // Right after setup, the first tab's home fragment is the visible one.
        assertTrue(shown(main) instanceof NewHomeFragment);
        tabs.getChildAt(1).performClick();
        // The looper is idled after each click so any posted fragment change has run before shown
        // reads the fragments.
        ShadowLooper.idleMainLooper();
        assertTrue(shown(main) instanceof MessageFragment);
        tabs.getChildAt(2).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shown(main) instanceof CommonRNFragment);
        // Destroyed so this MainActivity hears none of the events later tests cause.
        StandIn.leave(screen);
    }

    /**
     * Returns the first visible fragment in the manager's list, skipping null entries; with none
     * visible it returns null, and the instanceof checks fail.
     */
    private static Fragment shown(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment != null && fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }
}
