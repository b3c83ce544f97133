/*
 * Checks the React Native side of the app: how the bundle folder is built and updated, how screens
 * host React root views, and whether the native modules answer calls made as JS would make them.
 * Each test starts with no React instance manager, so the first screen builds a new one. After
 * each test the published logic bundle is reset to version 0. Events sent to JS are found in the
 * context's recorded JS calls through emitted, and bundle files are read through read.
 */
package com.ralsario.xueyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.ralsario.djrnlog.DJRNLogModule;
import com.ralsario.xueyi.activity.CommonRNActivity;
import com.ralsario.xueyi.activity.CourserAddresListActivity;
import com.ralsario.xueyi.activity.MainActivity;
import com.ralsario.xueyi.bean.AddressBean;
import com.ralsario.xueyi.react.CommentDispatcher;
import com.ralsario.xueyi.react.CommonDispatcher;
import com.ralsario.xueyi.react.DispatchManager;
import com.ralsario.xueyi.react.GoodsDispatcher;
import com.ralsario.xueyi.react.MyInfoDispatcher;
import com.ralsario.xueyi.react.NativeContainer;
import com.ralsario.xueyi.util.DJShareFileUtil;

import lib.wuba.im.utils.PreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * React Native on its stand-in: the shipped bundles unpacked at the first start and a
 * newer one from the bundle server merged in; the tabs and containers starting their module with
 * its props and relaying events both ways; every native module handed to the React instance.
 */
@RunWith(RobolectricTestRunner.class)
public class ReactNativeTest {
    static {
        StandIn.start();
    }

    @Before
    public void aProcessOfItsOwn() {
        // Clearing the static manager makes the next screen build a new React instance instead of
        // reusing one from an earlier test.
        DJApplication.reactInstanceManager = null;
    }

    @After
    public void withdrawTheNewerBundle() throws Exception {
        // Republishes logic at version 0 with no content, which undoes the version 1 that the
        // first test publishes.
        StandIn.server.publishBundle("logic", 0, "");
    }

    @Test
    public void theShippedBundlesAreUnpackedAtTheFirstStartAndANewerOneIsMergedIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // bundlePath holds the folder the current bundles were unpacked into.
        String shipped = PreferenceUtil.getString(app, "bundlePath");
        String rnlib = read(shipped, "rnlib.bundle");
        assertTrue(rnlib, rnlib.startsWith("/*"));
        // app.bundle must be rnlib.bundle followed by logic.bundle.
        assertEquals(rnlib + read(shipped, "logic.bundle"), read(shipped, "app.bundle"));

        StandIn.server.publishBundle("logic", 1, "/* logic 1 */\n");
        ((DJApplication) app).initRnConfig(); // as the next start does
        // With logic at version 1, the expected app bundle is the unchanged rnlib text followed by
        // the new logic text.
        String merged = rnlib + "/* logic 1 */\n";
        // Polls because the download and merge finish later; read returns an empty string until
        // the file exists.
        StandIn.waitFor(() -> merged.equals(read(PreferenceUtil.getString(app, "bundlePath"), "app.bundle")));
        String updated = PreferenceUtil.getString(app, "bundlePath");
        // The update is written to a new folder, so the stored path changes.
        assertNotEquals(shipped, updated);
        assertEquals("the unchanged bundle is carried into the new folder", merged, read(updated, "app.bundle"));
        assertEquals("the next check asks from the version taken", "1", PreferenceUtil.getString(app, "logic.bundleVersion"));
    }

    @Test
    public void theMineTabStartsItsModuleAndJsOpensAContainerThatRelaysEventsBothWays() throws Exception {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        ((ViewGroup) main.findViewById(R.id.mytabwidget)).getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // StandIn.rootView finds the root view that runs the named module among the window's
        // views.
        ReactRootView mine = StandIn.rootView(main.getWindow().getDecorView(), "mine");
        assertEquals("minePage", mine.getLaunchOptions().getString("page"));
        ReactContext js = DJApplication.getInstance().getReactInstanceManager().getCurrentReactContext();
        // ContainerAppear is sent with a map, so emitted matches it by the map's module value.
        assertTrue(emitted(js, "ContainerAppear", "mine"));

        String page = "{\"module\":\"mine\",\"showHead\":1,\"localService\":0,\"page\":\"withdrawAccount\"}";
        // The module is called as JS would call it, and the container is then built from the
        // intent the main screen started.
        js.getNativeModule(NativeContainer.class).jump(page);
        ActivityController<CommonRNActivity> container = Robolectric.buildActivity(CommonRNActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        ReactRootView root = StandIn.rootView(container.get().getWindow().getDecorView(), "mine");
        // The container passes the whole JSON string on as the values launch option.
        assertEquals(page, root.getLaunchOptions().getString("values"));
        View head = container.get().findViewById(R.id.head_view);
        assertEquals(View.VISIBLE, head.getVisibility());
        js.getNativeModule(CommonDispatcher.class).hideHeaderView();
        assertEquals("JS hides the native header once its page shows", View.GONE, head.getVisibility());

        // The container is gone before the event is sent, so the emit seen next comes through the
        // main screen.
        StandIn.leave(container);
        js.getNativeModule(CommonDispatcher.class).sendEventToJs("walletChanged", "{\"amount\":\"10\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the tabs relay an event JS sends through native", emitted(js, "walletChanged", "{\"amount\":\"10\"}"));
        StandIn.leave(screen);
    }

    @Test
    public void everyNativeModuleIsHandedToTheReactInstanceAndAnswersJs() throws Exception {
        DJShareFileUtil.getInstance().putString(Constants.userIdKey, "50000000000001");
        ActivityController<CommonRNActivity> screen = Robolectric.buildActivity(CommonRNActivity.class,
                new Intent().putExtra("module", "goods")).setup();
        CommonRNActivity container = screen.get();
        ReactContext js = DJApplication.getInstance().getReactInstanceManager().getCurrentReactContext();
        for (Class<?> module : new Class<?>[] {DispatchManager.class, CommonDispatcher.class, GoodsDispatcher.class,
                MyInfoDispatcher.class, CommentDispatcher.class, NativeContainer.class, DJRNLogModule.class}) {
            // asSubclass lets a plain class list be passed to getNativeModule, and the assertion
            // message names the module being checked.
            assertNotNull(module.getSimpleName(), js.getNativeModule(module.asSubclass(com.facebook.react.bridge.NativeModule.class)));
        }

        // One-slot holder so the lambdas, which can only capture effectively final variables, can
        // store their arguments; each later callback overwrites it.
        Object[][] answer = new Object[1][];
        js.getNativeModule(DispatchManager.class).sign(args -> answer[0] = args);
        // sign answers with a map whose customId is the stored user id.
        assertEquals("50000000000001", ((ReadableMap) answer[0][0]).getString("customId"));

        js.getNativeModule(GoodsDispatcher.class).toAddressChoose(Arguments.createMap(), args -> answer[0] = args);
        Intent chooser = shadowOf(container).getNextStartedActivity();
        assertEquals(CourserAddresListActivity.class.getName(), chooser.getComponent().getClassName());
        AddressBean picked = new AddressBean();
        picked.street = "中关村大街";
        picked.doorplate = "1号";
        // Delivers the chooser's result to the container, and the container then calls the pending
        // toAddressChoose callback.
        shadowOf(container).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("addressBean", picked));
        // detailAddress joins street then doorplate: 中关村大街 followed by 1号.
        assertEquals("the container hands the picked address to JS", "中关村大街1号",
                ((ReadableMap) answer[0][0]).getString("detailAddress"));

        js.getNativeModule(CommentDispatcher.class).toBack(Arguments.createMap());
        assertTrue(container.isFinishing());
        StandIn.leave(screen);
    }

    /** Whether JS was sent the event with this data, or with a map naming this module. */
    private static boolean emitted(ReactContext js, String event, String data) {
        // Each recorded JS call is read as an array with the method name at index 1, the event
        // name at index 2 and the payload at index 3.
        return js.getJSCalls().stream().anyMatch(call -> "emit".equals(call[1]) && event.equals(call[2])
                && (data.equals(call[3]) || call[3] instanceof ReadableMap && data.equals(((ReadableMap) call[3]).getString("module"))));
    }

    private static String read(String dir, String name) {
        try {
            return new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any read failure, including a missing file, yields an empty string, so comparisons
            // fail and polling continues.
            return "";
        }
    }
}
