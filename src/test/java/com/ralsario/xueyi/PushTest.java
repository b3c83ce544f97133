package com.ralsario.xueyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.igexin.sdk.PushManager;
import com.ralsario.pushUtils.PushHelp;
import com.ralsario.pushlib.MessageIntentService;
import com.ralsario.xueyi.activity.CDWebActivity;
import com.ralsario.xueyi.activity.CommonRNActivity;
import com.ralsario.xueyi.activity.IndentifyVerifyActivity;
import com.ralsario.xueyi.activity.MainActivity;
import com.ralsario.xueyi.activity.MePhotoActivity;
import com.ralsario.xueyi.activity.OrgDataActivity;
import com.ralsario.xueyi.activity.WalletActivity;
import com.ralsario.xueyi.util.DJShareFileUtil;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * J43: the main screen registers the device for the user's pushes, and the result binds the push
 * services' aliases.
 * J45: a push message's link, tapped from the main screen, opens the screen its action names with
 * the message's values, and marks the message read on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    static {
        StandIn.start();
    }

    @Test
    public void eachDeepLinkOpensItsScreenAndTheMessageIsRead() throws Exception {
        DJShareFileUtil.getInstance().putString(Constants.userIdKey, "50000000000015");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();

        Intent order = open(main, "JYTarget_Native/Action_orderpage?orderId=9001");
        assertEquals(CommonRNActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("order", order.getStringExtra("module"));
        assertTrue(order.getBundleExtra("props").getString("values").contains("9001"));
        assertEquals(WalletActivity.class.getName(), open(main, "JYTarget_Native/Action_walletpage").getComponent().getClassName());
        Intent album = open(main, "JYTarget_Native/Action_albumpage?maxCount=6");
        assertEquals(MePhotoActivity.class.getName(), album.getComponent().getClassName());
        assertEquals(6, album.getIntExtra("maxCount", 0));
        Intent form = open(main, "JYTarget_Native/Action_editproductpage?productId=5&productKind=1&categoryId=2");
        assertEquals(CommonRNActivity.class.getName(), form.getComponent().getClassName());
        assertEquals(OrgDataActivity.class.getName(), open(main, "JYTarget_Native/Action_personalpage?state=1").getComponent().getClassName());
        Intent identity = open(main, "JYTarget_Native/Action_identitypage?state=2");
        assertEquals(IndentifyVerifyActivity.class.getName(), identity.getComponent().getClassName());
        assertEquals(2, identity.getIntExtra("status", 0));
        assertEquals(CommonRNActivity.class.getName(), open(main, "JYTarget_Native/Action_productManage?type=1").getComponent().getClassName());
        assertEquals(CommonRNActivity.class.getName(), open(main, "JYTarget_Native/Action_shopManage").getComponent().getClassName());
        Intent page = open(main, "Target_Cordova/Action_openUrl?url=http%3A%2F%2F127.0.0.1%3A18080%2Fmerchant%2Fnews");
        assertEquals(CDWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18080/merchant/news", page.getStringExtra("url"));

        main.handlePushIntent(new Intent().putExtra("url", "JYTarget_Native/Action_walletpage").putExtra("mid", 1L));
        StandIn.waitFor(() -> StandIn.server.unreadMessages("50000000000015").isEmpty());
        assertTrue("the tapped message is read", StandIn.server.unreadMessages("50000000000015").isEmpty());
        StandIn.leave(screen);
    }

    @Test
    public void theMainScreenRegistersTheDeviceAndBindsThePushAliases() throws Exception {
        DJShareFileUtil.getInstance().putString(Constants.userIdKey, "50000000000016");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        String device = PushHelp.getIMEI(RuntimeEnvironment.getApplication());
        StandIn.waitFor(() -> "50000000000016".equals(StandIn.server.deviceUser(device)));
        assertEquals("50000000000016", StandIn.server.deviceUser(device));

        // the register result is broadcast to the push receiver, which hands it to its service
        Intent started = null;
        for (int i = 0; i < 50 && started == null; i++) {
            StandIn.waitFor(() -> false);
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            started = started == null || MessageIntentService.class.getName().equals(started.getComponent().getClassName()) ? started : null;
        }
        Robolectric.buildIntentService(MessageIntentService.class, started).create().startCommand(0, 1);
        StandIn.waitFor(() -> device.equals(MiPushClient.getAlias()) && device.equals(PushManager.getInstance().getAlias()));
        assertEquals(device, MiPushClient.getAlias());
        assertEquals(device, PushManager.getInstance().getAlias());
        StandIn.leave(screen);
    }

    private static Intent open(MainActivity main, String link) throws InterruptedException {
        main.handlePushIntent(new Intent().putExtra("url", link));
        return StandIn.next(main);
    }
}
