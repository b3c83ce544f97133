package com.ralsario.xueyi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.react.ReactRootView;
import com.ralsario.xueyi.activity.LoginActivity;

import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import server.StandInServer;

/** Starts the stand-in server where the xueyi.server setting points, and waits for started screens. */
public final class StandIn {
    static StandInServer server;

    static synchronized void start() {
        // once per JVM: test classes in another Robolectric sandbox load this class again
        if (server == null && System.getProperties().putIfAbsent("xueyi.server.started", "yes") == null) {
            try {
                server = new StandInServer(Paths.get("stubs/server/seed.txt"));
                String address = System.getProperty("xueyi.server");
                server.start(Integer.parseInt(address.substring(address.lastIndexOf(':') + 1)));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Runs the main looper, as the app's timers and replies need, until the activity starts another. */
    static Intent next(Activity activity) throws InterruptedException {
        Intent next = null;
        // At most 200 rounds, about 20 s of looper time. Returns null when nothing starts, which
        // tests use to show a screen stayed put.
        for (int i = 0; i < 200 && next == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    /** The view under view that shows text or hints it, as a user finds a button or field by its label. */
    static View find(View view, String text) {
        return first(view, TextView.class, label -> text.equals(label.getText().toString())
                || text.equals(String.valueOf(label.getHint())));
    }

    /** The root view under view that runs the React Native module. */
    static ReactRootView rootView(View view, String module) {
        return first(view, ReactRootView.class, root -> module.equals(root.getJSModuleName()));
    }

    /** The first view under view, depth first, of the type that which accepts. */
    static <T extends View> T first(View view, Class<T> type, Predicate<T> which) {
        // The view itself is tested before its children; null means nothing under view matched.
        if (type.isInstance(view) && which.test(type.cast(view))) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type, which);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Logs in by password on the login screen, as a user types and taps. */
    static LoginActivity logIn(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // tv_login_mode is tapped first so the password field is the one in use.
        login.findViewById(R.id.tv_login_mode).performClick();
        ((EditText) login.findViewById(R.id.edt_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.edt_login_pw)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    /** Leaves a screen for good, as a user does: it hears none of the app's later events. */
    static void leave(ActivityController<?> screen) {
        // An activity left running still receives later app events and can start screens that
        // other tests then read.
        screen.pause().stop().destroy();
    }

    /** Runs the main looper until done holds, for at most ten seconds of real time. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        waitFor(10000, done);
    }

    /** Runs the main looper, where the app's replies land, until done holds or millis of real time pass. */
    static void waitFor(long millis, BooleanSupplier done) throws InterruptedException {
        // On timeout this returns without failing, so callers assert afterwards.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end && !done.getAsBoolean(); ) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    /** Gives the device free storage, so the log collector writes its logs instead of failing on every event. */
    static void freeStorage() {
        // 100000 blocks each for total, free and available.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
    }

    /** The code the server texted to phone, once it has sent one. */
    static String textedCode(final String phone) throws InterruptedException {
        // Null if no code is sent within ten seconds.
        waitFor(() -> server.verifyCodeFor(phone) != null);
        return server.verifyCodeFor(phone);
    }
}
