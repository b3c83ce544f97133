/*
 * Exercises the app's IM client against the StandIn gateway, with MessageChannelTest.Peer acting
 * as the customer's client. Before each test storage is freed and any IM user is logged out. start
 * stores the user id, builds MainActivity and waits for both the IM login notice and a connected
 * channel, keeping the controller in screen so the After method can leave it. text builds a
 * customer message as an encoded MessageBean, and heard decodes the app's replies from the C2C
 * frames the peer reads. Each test uses its own user id and customer uid.
 */
package com.ralsario.xueyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsario.platform.msgchannel.constant.AppCodeEnum;
import com.ralsario.platform.msgchannel.constant.CmdEnum;
import com.ralsario.platform.msgchannel.protobuf.C2C;
import com.ralsario.platform.msgchannel.view.MCLogicManager;
import com.ralsario.xueyi.activity.MainActivity;
import com.ralsario.xueyi.util.DJShareFileUtil;
import com.ralsario.xueyi.util.JzimInitUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;

import lib.wuba.im.activities.ChatActivity;
import lib.wuba.im.activities.ContactActivity;
import lib.wuba.im.beans.ContactBean;
import lib.wuba.im.beans.ImageMessageBody;
import lib.wuba.im.beans.TextMessageBody;
import lib.wuba.im.core.MessageBean;
import lib.wuba.im.managers.JZIMManager;
import lib.wuba.im.managers.JZIMNotifyManager;
import lib.wuba.im.myapplication.R;
import lib.wuba.im.utils.Base64;
import lib.wuba.im.utils.JsonHelper;

import org.dortefen.photolib.Control.ImageLoaderResult;
import org.dortefen.photolib.Control.PhotoNotifyCenter;
import org.dortefen.photolib.activity.PhotoChooseDialogActivity;
import org.dortefen.photolib.util.ImageItem;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * A customer's chat message is shown in the conversation and answered with text and a picture.
 * The IM session pulls what came while the user was away, keeps it across a restart, and
 * yields to a login elsewhere until the user logs in again.
 * The message tab lists the chats with their unread counts and opens them.
 * The IM contact list shows each conversation's unread count and opens its chat.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    static {
        StandIn.start();
    }

    @Before
    public void aDeviceWithFreeStorageAndNoOneLoggedIn() {
        // Clearing storage and logging out before each test keeps one test's IM session and counts
        // from reaching the next.
        StandIn.freeStorage();
        JzimInitUtil.logout2();
    }

    @After
    public void leaveTheMainScreen() {
        // Leaves the main screen built by start; a chat or contact screen opened inside a test is
        // left by that test.
        StandIn.leave(screen);
    }

    @Test
    public void aCustomersMessageIsShownAndAnsweredWithTextAndAPicture() throws Exception {
        MainActivity main = start("50000000000017");
        try (MessageChannelTest.Peer customer = new MessageChannelTest.Peer(7101)) {
            // Nine lessons plus the greeting make 10 unread messages; the older nine are what the
            // pull-down further on has to bring back as far as 第1课.
            for (int lesson = 1; lesson <= 9; lesson++) {
                customer.chat(50000000000017L, text("第" + lesson + "课"));
            }
            customer.chat(50000000000017L, text("老师您好"));
            StandIn.waitFor(() -> JZIMManager.getInstance().getNewMsgNum() == 10);
            assertEquals(10, JZIMManager.getInstance().getNewMsgNum());

            // the message tab's chats list the customer with the unread count, and open the chat
            ((ViewGroup) main.findViewById(com.ralsario.xueyi.R.id.mytabwidget)).getChildAt(1).performClick();
            // Tab 1 of mytabwidget, then the 消息 entry within it, shows the chats list.
            StandIn.find(main.getWindow().getDecorView(), "消息").performClick();
            ShadowLooper.idleMainLooper();
            RecyclerView chats = main.findViewById(com.dortefen.jiazheng.lib.messagelib.R.id.list);
            StandIn.waitFor(() -> chats.getAdapter().getItemCount() == 1);
            // The row is created and bound at position 0 through the adapter directly, so its
            // unread badge "10" can be found without layout.
            RecyclerView.ViewHolder row = chats.getAdapter().createViewHolder(chats, chats.getAdapter().getItemViewType(0));
            chats.getAdapter().bindViewHolder(row, 0);
            assertNotNull(StandIn.find(row.itemView, "10"));
            row.itemView.performClick();
            // The chat screen is built from the intent the row's click started.
            ActivityController<ChatActivity> screen = Robolectric.buildActivity(ChatActivity.class, StandIn.next(main)).setup();
            ChatActivity chat = screen.get();
            StandIn.waitFor(() -> StandIn.find(chat.getWindow().getDecorView(), "老师您好") != null);
            assertNotNull("the chat opens on its newest message", StandIn.find(chat.getWindow().getDecorView(), "老师您好"));
            // pulled down at its top, the chat shows the older messages
            RecyclerView messages = chat.findViewById(R.id.chatListView);
            // At the top of the list, a drag from y 10 down to y 400 within 200 ms is the pull
            // that should load the older messages.
            messages.scrollToPosition(0);
            ShadowLooper.idleMainLooper();
            long now = android.os.SystemClock.uptimeMillis();
            messages.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
            messages.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 100, 400, 0));
            messages.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, 100, 400, 0));
            StandIn.waitFor(() -> StandIn.find(chat.getWindow().getDecorView(), "第1课") != null);
            assertNotNull(StandIn.find(chat.getWindow().getDecorView(), "第1课"));
            assertEquals("the chat is titled with the customer", "张女士", ((TextView) chat.findViewById(R.id.title_text)).getText().toString());
            // Opening the conversation takes the unread count from 10 to 0.
            assertEquals("an open conversation is read", 0, JZIMManager.getInstance().getNewMsgNum());

            ((EditText) chat.findViewById(R.id.inputEt)).setText("您好，请问孩子几年级？");
            chat.findViewById(R.id.sendBtn).performClick();
            MessageBean<?> reply = heard(customer);
            // Text bodies travel Base64-encoded, so the reply is compared with the Base64 of the
            // typed bytes.
            assertEquals(Base64.encode("您好，请问孩子几年级？".getBytes()), ((TextMessageBody) reply.getBody()).getMessage());

            chat.findViewById(R.id.photoBtn).performClick();
            // The chooser is only checked, not built; the pick is instead posted straight to
            // PhotoNotifyCenter, which is what makes the chat send an image.
            Intent chooser = shadowOf(chat).getNextStartedActivity();
            assertEquals(PhotoChooseDialogActivity.class.getName(), chooser.getComponent().getClassName());
            // the chooser hands the picked picture to the photo library's observers
            ImageLoaderResult picked = new ImageLoaderResult();
            ImageItem item = new ImageItem();
            item.setImagePath(picture().getPath());
            picked.imageItem = Collections.singletonList(item);
            PhotoNotifyCenter.getInstance().postEvent(picked);
            MessageBean<?> image = heard(customer);
            assertEquals(MessageBean.Type.IMAGE, image.getType());
            // Fetching the image message's remote URL must give 200, showing the picture was
            // uploaded before the message went out.
            HttpURLConnection served = (HttpURLConnection) new URL(((ImageMessageBody) image.getBody()).getRemoteUrl()).openConnection();
            assertEquals("the picture is uploaded first", 200, served.getResponseCode());
            // Leaves the chat here; the main screen is left by the After method.
            StandIn.leave(screen);
        }
    }

    @Test
    public void whatCameWhileAwayIsPulledAtLoginAndKeptAcrossARestart() throws Exception {
        // The customer writes and disconnects before the user logs in, so the message can only
        // arrive as an offline one pulled at login.
        try (MessageChannelTest.Peer customer = new MessageChannelTest.Peer(7102)) {
            customer.chat(50000000000018L, text("明天上课吗"));
        }
        MainActivity main = start("50000000000018");
        StandIn.waitFor(() -> JZIMManager.getInstance().getNewMsgNum() == 1);
        assertEquals(1, JZIMManager.getInstance().getNewMsgNum());

        // Logging out and in again works like a restart; once reconnected, the count is still 1.
        JzimInitUtil.logout2();
        JzimInitUtil.init2();
        StandIn.waitFor(() -> MCLogicManager.getInstance().isConnect());
        assertEquals("the unread message is read back from the store", 1, JZIMManager.getInstance().getNewMsgNum());
        // The contact list's row must show numTv "1", and clicking it opens the chat holding the
        // message.
        JZIMManager.getInstance().jump2ContactList(main);
        ActivityController<ContactActivity> contacts = Robolectric.buildActivity(ContactActivity.class, StandIn.next(main)).setup();
        ListView list = contacts.get().findViewById(android.R.id.list);
        StandIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("the contact list counts the unread message", "1", ((TextView) row.findViewById(R.id.numTv)).getText().toString());
        list.performItemClick(row, 0, 0);
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, StandIn.next(contacts.get())).setup();
        StandIn.waitFor(() -> StandIn.find(chat.get().getWindow().getDecorView(), "明天上课吗") != null);
        assertNotNull(StandIn.find(chat.get().getWindow().getDecorView(), "明天上课吗"));
        StandIn.leave(chat);
    }

    @Test
    public void aLoginElsewhereKicksTheChatOutUntilTheUserLogsInAgain() throws Exception {
        MainActivity main = start("50000000000019");
        // Logging in as the same user with the app's own app code is what kicks the app's session
        // out.
        try (MessageChannelTest.Peer sameUser = new MessageChannelTest.Peer(50000000000019L, AppCodeEnum.C2C_SJD.getAppcode())) {
            StandIn.waitFor(() -> JZIMManager.getInstance().isKickOut());
            assertTrue(JZIMManager.getInstance().isKickOut());
            // While kicked out, jump2Chat starts no screen; the dialog's btn_assuere logs in
            // again, clearing isKickOut and reconnecting.
            JZIMManager.getInstance().jump2Chat(main, contact(7103));
            assertNull("no chat while kicked out", shadowOf(main).getNextStartedActivity());
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_assuere).performClick();
            StandIn.waitFor(() -> !JZIMManager.getInstance().isKickOut() && MCLogicManager.getInstance().isConnect());
            assertFalse(JZIMManager.getInstance().isKickOut());
            assertTrue(MCLogicManager.getInstance().isConnect());
        }
    }

    /** The main screen of a logged-in user, once its workbench has started the IM session. */
    private ActivityController<MainActivity> screen;

    /**
     * Stores the user, builds MainActivity into screen, and returns only once the app is both
     * logged in and connected.
     */
    private MainActivity start(String userId) throws InterruptedException {
        DJShareFileUtil.getInstance().putString(Constants.userIdKey, userId);
        // logged in, not just connected: a peer logging in before the app's login lands is the one kicked out
        boolean[] loggedIn = new boolean[1];
        // A one-slot array lets the lambda set the flag; |= keeps it true once LOGIN_SUCCESS has
        // been seen.
        java.util.Observer login = (notifier, what) -> loggedIn[0] |= JZIMNotifyManager.LOGIN_SUCCESS.equals(what);
        JZIMNotifyManager.getInstance().addObserver(login);
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        StandIn.waitFor(() -> loggedIn[0] && MCLogicManager.getInstance().isConnect());
        // Removing the observer stops later notices from reaching this test's flag.
        JZIMNotifyManager.getInstance().deleteObserver(login);
        assertTrue(MCLogicManager.getInstance().isConnect());
        return main;
    }

    /**
     * Uses JZ_SJD, the same app code MessageChannelTest.Peer uses by default for customers.
     */
    private static ContactBean contact(long uid) {
        ContactBean contact = new ContactBean();
        contact.setUid(uid);
        contact.setAppcode(AppCodeEnum.JZ_SJD.getAppcode());
        return contact;
    }

    /** A text message as the customer's app encodes it, with the customer's name. */
    private static String text(String words) {
        // encode gives the string Peer.chat sends as content; from_nikename is what titles the
        // chat 张女士.
        MessageBean<TextMessageBody> message = new MessageBean<TextMessageBody>();
        message.setType(MessageBean.Type.TXT);
        message.setFrom_nikename("张女士");
        message.addBody(new TextMessageBody(words));
        return message.encode();
    }

    /** The next message the customer's client hears, while the app's main looper runs. */
    private static MessageBean<?> heard(MessageChannelTest.Peer customer) throws Exception {
        // Waits for bytes on the peer's stream; an IOException counts as done, so the read below
        // fails instead of the wait timing out.
        StandIn.waitFor(() -> {
            try {
                return customer.in.available() > 0;
            } catch (java.io.IOException closed) {
                return true;
            }
        });
        // read skips frames of other commands until a C2C one, whose content is decoded back into
        // a MessageBean.
        return JsonHelper.toMessageBean(C2C.C2CNotify.parseFrom(customer.read(CmdEnum.C2C).getPbContent()).getContent());
    }

    static File picture() throws Exception {
        // An 8 by 8 JPEG in the cache dir, written again on each call.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "lesson.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
