/*
 * Drives the message screens end to end under Robolectric. Each test stores a user id, builds the
 * screen, and polls with StandIn.waitFor until the asynchronous loads land before it asserts. The
 * first test covers paging in the notice list, the unread mark on the second tab, a tap that opens
 * a link, and a refresh whose effect is read back from StandIn.server. The second test opens the
 * message centre through MessageCenterManager and checks its list against the manager's unread
 * count.
 */
package com.ralsario.xueyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortefen.jiazheng.lib.messagelib.activity.MessageCenterActivity;
import com.dortefen.jiazheng.lib.messagelib.manager.MessageCenterManager;
import com.ralsario.xueyi.activity.MainActivity;
import com.ralsario.xueyi.activity.WalletActivity;
import com.ralsario.xueyi.util.DJShareFileUtil;
import com.ralsario.xueyi.util.InitProjectUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * The message tab lists the user's notices from the stand-in server page by page, marks the
 * tab while some are unread, marks them read on a refresh, and follows a tapped notice's link.
 * The message centre keeps the system messages in its local store, with their unread count.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {
    static {
        // Runs once when the class loads, before any test or any screen that a test builds.
        StandIn.start();
    }

    @Test
    public void theMessageTabPagesNoticesMarksTheTabAndReadsThem() throws Exception {
        // The user id is written before the screen is built because the unread lookups below on
        // StandIn.server are keyed by this same id.
        DJShareFileUtil.getInstance().putString(Constants.userIdKey, "50000000000007");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        ViewGroup tabs = main.findViewById(R.id.mytabwidget);
        // Child 1 of the tab widget is the message tab, and its label text also carries the unread
        // mark checked below.
        tabs.getChildAt(1).performClick();
        // Runs the tab switch posted to the main looper so the notice list exists before it is
        // looked up.
        ShadowLooper.idleMainLooper();
        RecyclerView notices = main.findViewById(R.id.notice_recycler_view);
        // Polls until the first page arrives, because the load finishes off the test thread and an
        // immediate read could see zero.
        StandIn.waitFor(() -> notices.getAdapter().getItemCount() == 10);
        assertEquals("a page holds ten", 10, notices.getAdapter().getItemCount());
        assertTrue("unread notices mark the tab", ((TextView) tabs.getChildAt(1)).getText().toString().endsWith("●"));

        // Scrolling far past the end reaches the last row, which makes the list ask for the next
        // page; the second page adds two rows, taking 10 to 12.
        notices.scrollBy(0, 100000);
        StandIn.waitFor(() -> notices.getAdapter().getItemCount() == 12);
        assertEquals("the next page follows", 12, notices.getAdapter().getItemCount());

        RecyclerView.Adapter adapter = notices.getAdapter();
        // The holder is created and bound by hand so the first row can be read whatever is on
        // screen; view type 0 at position 0 is the newest notice, numbered 12.
        RecyclerView.ViewHolder newest = adapter.createViewHolder(notices, 0);
        adapter.bindViewHolder(newest, 0);
        assertTrue(((TextView) newest.itemView.findViewById(R.id.tv_msg)).getText().toString().startsWith("公告12"));
        newest.itemView.performClick();
        // StandIn.next returns the next activity the main screen started, so the click must have
        // started one.
        assertEquals("its link opens", WalletActivity.class.getName(), StandIn.next(main).getComponent().getClassName());

        PtrFrameLayout frame = main.findViewById(R.id.notice_refresh_layout);
        // no frame time passes while a test runs the looper: the header moves at once, not by steps
        frame.setDurationToClose(0);
        frame.setDurationToCloseHeader(0);
        // autoRefresh runs the same refresh a pull would, and that refresh sends the read request.
        frame.autoRefresh();
        StandIn.waitFor(() -> StandIn.server.unreadMessages("50000000000007").size() == 1);
        assertEquals("a refresh after one notice was opened reads every notice, not the system message",
                Collections.singletonList("13"), StandIn.server.unreadMessages("50000000000007"));
        StandIn.waitFor(() -> !((TextView) tabs.getChildAt(1)).getText().toString().endsWith("●"));
        // The label equals itself with every ● stripped, so no mark is left anywhere in it, not
        // only at the end.
        assertEquals(((TextView) tabs.getChildAt(1)).getText().toString().trim(),
                ((TextView) tabs.getChildAt(1)).getText().toString().replace("●", "").trim());

        StandIn.leave(screen);
    }

    @Test
    public void theMessageCentreStoresSystemMessagesAndCountsTheUnread() throws Exception {
        DJShareFileUtil.getInstance().putString(Constants.userIdKey, "50000000000008");
        InitProjectUtil.init(RuntimeEnvironment.getApplication());
        MessageCenterManager.goMessageCenter(RuntimeEnvironment.getApplication());
        // goMessageCenter starts an activity, so the test takes that intent and builds the
        // activity from it to get a live screen.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MessageCenterActivity centre = Robolectric.buildActivity(MessageCenterActivity.class, open).setup().get();
        RecyclerView system = (RecyclerView) centre.findViewById(R.id.list_msg);
        StandIn.waitFor(() -> system.getAdapter().getItemCount() == 1);
        assertEquals(1, system.getAdapter().getItemCount());
        // The one stored system message is still unread, so the count is 1.
        assertEquals(1, MessageCenterManager.getInstance().getUnreadNum());
        // readMsg(1) returns true here, and the count then falls from 1 to 0.
        assertTrue(MessageCenterManager.getInstance().readMsg(1));
        assertEquals("a read message leaves the count", 0, MessageCenterManager.getInstance().getUnreadNum());
    }
}
