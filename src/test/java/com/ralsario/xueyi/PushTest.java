/*
 * Exercises the push path from three ends: links handed to the main screen through
 * handlePushIntent, the device registration the main screen makes, and pass-through messages fed
 * to the Xiaomi receiver. The receiver only starts MessageIntentService, so runPushService finds
 * that start and runs the service's queued jobs by hand. Results are read back from
 * StandIn.server, from the notification manager's shadow and from the message centre's database.
 * The helper open sends one link and returns the activity it started.
 */
package com.ralsario.xueyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.dortefen.jiazheng.lib.messagelib.manager.MessageCenterManager;
import com.dortefen.jiazheng.lib.messagelib.manager.MessageConfiguration;
import com.igexin.sdk.PushManager;
import com.ralsario.pushUtils.PushHelp;
import com.ralsario.pushlib.MessageIntentService;
import com.ralsario.pushlib.XiaoMiMessageReceiver;
import com.ralsario.xueyi.activity.CDWebActivity;
import com.ralsario.xueyi.activity.CommonRNActivity;
import com.ralsario.xueyi.activity.IndentifyVerifyActivity;
import com.ralsario.xueyi.activity.MainActivity;
import com.ralsario.xueyi.activity.MePhotoActivity;
import com.ralsario.xueyi.activity.OrgDataActivity;
import com.ralsario.xueyi.activity.WalletActivity;
import com.ralsario.xueyi.util.DJShareFileUtil;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A pushed message reaches a notification that opens the main screen with its link, once
 * however often it arrives, and its arrival is acknowledged.
 * The main screen registers the device for the user's pushes, and the result binds the push
 * services' aliases.
 * A push message's link, tapped from the main screen, opens the screen its action names with
 * the message's values, and marks the message read on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    static {
        StandIn.start();
    }

    @Test
    public void eachDeepLinkOpensItsScreenAndTheMessageIsRead() throws Exception {
        // Stored first because the read request at the end is checked against this user's unread
        // messages on the server.
        DJShareFileUtil.getInstance().putString(Constants.userIdKey, "50000000000015");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();

        // The orderId query value reaches the React container inside the JSON string in
        // props.values, not as an extra of its own.
        Intent order = open(main, "JYTarget_Native/Action_orderpage?orderId=9001");
        assertEquals(CommonRNActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("order", order.getStringExtra("module"));
        assertTrue(order.getBundleExtra("props").getString("values").contains("9001"));
        assertEquals(WalletActivity.class.getName(), open(main, "JYTarget_Native/Action_walletpage").getComponent().getClassName());
        // The maxCount query value is passed on as an int extra, so maxCount=6 reads back as 6.
        Intent album = open(main, "JYTarget_Native/Action_albumpage?maxCount=6");
        assertEquals(MePhotoActivity.class.getName(), album.getComponent().getClassName());
        assertEquals(6, album.getIntExtra("maxCount", 0));
        Intent form = open(main, "JYTarget_Native/Action_editproductpage?productId=5&productKind=1&categoryId=2");
        assertEquals(CommonRNActivity.class.getName(), form.getComponent().getClassName());
        assertEquals(OrgDataActivity.class.getName(), open(main, "JYTarget_Native/Action_personalpage?state=1").getComponent().getClassName());
        Intent identity = open(main, "JYTarget_Native/Action_identitypage?state=2");
        assertEquals(IndentifyVerifyActivity.class.getName(), identity.getComponent().getClassName());
        // The state query value arrives under the extra name status.
        assertEquals(2, identity.getIntExtra("status", 0));
        assertEquals(CommonRNActivity.class.getName(), open(main, "JYTarget_Native/Action_productManage?type=1").getComponent().getClassName());
        assertEquals(CommonRNActivity.class.getName(), open(main, "JYTarget_Native/Action_shopManage").getComponent().getClassName());
        // The url query value is percent-encoded, and the web screen receives it decoded.
        Intent page = open(main, "Target_Cordova/Action_openUrl?url=http%3A%2F%2F127.0.0.1%3A18080%2Fmerchant%2Fnews");
        assertEquals(CDWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18080/merchant/news", page.getStringExtra("url"));

        // With a mid extra the same call also marks message 1 read on the server, which the wait
        // below observes.
        main.handlePushIntent(new Intent().putExtra("url", "JYTarget_Native/Action_walletpage").putExtra("mid", 1L));
        StandIn.waitFor(() -> StandIn.server.unreadMessages("50000000000015").isEmpty());
        assertTrue("the tapped message is read", StandIn.server.unreadMessages("50000000000015").isEmpty());
        StandIn.leave(screen);
    }

    @Test
    public void theMainScreenRegistersTheDeviceAndBindsThePushAliases() throws Exception {
        DJShareFileUtil.getInstance().putString(Constants.userIdKey, "50000000000016");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        // The device id from PushHelp is the key the server registers the user under, and the
        // alias both push clients should end up with.
        String device = PushHelp.getIMEI(RuntimeEnvironment.getApplication());
        StandIn.waitFor(() -> "50000000000016".equals(StandIn.server.deviceUser(device)));
        assertEquals("50000000000016", StandIn.server.deviceUser(device));

        // the register result is broadcast to the push receiver, which hands it to its service
        runPushService();
        // Both aliases are checked in one condition, so the wait ends only when each client has
        // been bound.
        StandIn.waitFor(() -> device.equals(MiPushClient.getAlias()) && device.equals(PushManager.getInstance().getAlias()));
        assertEquals(device, MiPushClient.getAlias());
        assertEquals(device, PushManager.getInstance().getAlias());
        StandIn.leave(screen);
    }

    @Test
    public void aPushReachesANotificationOnceAndIsAcknowledged() throws Exception {
        DJShareFileUtil.getInstance().putString(Constants.userIdKey, "50000000000016");
        // the main screen sets up the message center
        Robolectric.buildActivity(MainActivity.class).setup();
        // The content is the JSON the receiver parses: an outer msgId string, a channel, and an
        // inner msg with title, text, link and a numeric msgId.
        MiPushMessage push = new MiPushMessage();
        push.setContent("{\"msgId\":\"7001\",\"msgChannel\":1,\"msg\":{\"title\":\"新订单\",\"content\":\"您有一个新订单\","
                + "\"url\":\"JYTarget_Native/Action_orderpage?orderId=9001\",\"msgId\":7001,\"pt\":1797000000000}}");
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Two identical deliveries; only the first should produce a notification and an
        // acknowledgement.
        for (int delivery = 0; delivery < 2; delivery++) {
            // Xiaomi's SDK hands the pass-through message to the app's receiver, twice
            new XiaoMiMessageReceiver().onReceivePassThroughMessage(RuntimeEnvironment.getApplication(), push);
            // Each delivery's service start is run before the next delivery arrives, so the second
            // delivery is handled after the first.
            runPushService();
        }
        StandIn.waitFor(() -> shadowOf(notifications).getAllNotifications().size() > 0);
        // The condition never holds, so this call only pauses; a duplicate notification has that
        // whole time to appear before the count is checked.
        StandIn.waitFor(() -> false);
        assertEquals("a repeated message is dropped", 1, shadowOf(notifications).getAllNotifications().size());
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        // The intent saved behind the notification's content PendingIntent is what a tap would
        // start.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("JYTarget_Native/Action_orderpage?orderId=9001", tap.getStringExtra("url"));
        // The inner numeric msgId becomes the long mid extra, the same extra handlePushIntent is
        // given to mark a message read.
        assertEquals(7001L, tap.getLongExtra("mid", 0));
        StandIn.waitFor(() -> StandIn.server.acknowledged().contains("7001"));
        // frequency counts 7001 among all acknowledgements, so a second acknowledgement for the
        // repeated delivery would make it 2.
        assertEquals("the arrival is acknowledged once", 1, java.util.Collections.frequency(StandIn.server.acknowledged(), "7001"));
        MessageConfiguration center = MessageCenterManager.getInstance().getConfiguration();
        assertTrue("the message and its link are kept in the message center", center.getDbUtil().getMessages(center.getUid(), 0, 1000).stream()
                .anyMatch(kept -> kept.getMsgId() == 7001 && "JYTarget_Native/Action_orderpage?orderId=9001".equals(kept.getJumpUrl())));
    }

    /** Runs the push service the app's receiver started for a broadcast, as Android would. */
    private static void runPushService() throws InterruptedException {
        Intent started = null;
        // Up to 50 tries, each after a pause from a wait that never succeeds, for the receiver's
        // start to reach the application's queue.
        for (int i = 0; i < 50 && started == null; i++) {
            StandIn.waitFor(() -> false);
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            // A start of any other service is set to null so the loop keeps looking; after 50
            // misses the service is built with a null intent.
            started = started == null || MessageIntentService.class.getName().equals(started.getComponent().getClassName()) ? started : null;
        }
        // each start takes one queued job: the broadcasts of screens before this one wait in the queue too
        org.robolectric.android.controller.IntentServiceController<MessageIntentService> service =
                Robolectric.buildIntentService(MessageIntentService.class, started).create();
        // Start ids 1 to 500 let up to 500 queued jobs run before the method returns.
        for (int start = 1; start <= 500; start++) {
            service.startCommand(0, start);
        }
    }

    /**
     * Sends the link as the url extra without a mid, so nothing is marked read, and returns the
     * activity the main screen started for it.
     */
    private static Intent open(MainActivity main, String link) throws InterruptedException {
        main.handlePushIntent(new Intent().putExtra("url", link));
        return StandIn.next(main);
    }
}
