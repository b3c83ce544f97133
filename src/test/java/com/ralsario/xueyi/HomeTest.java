/*
 * Opens MainActivity for one user and inspects the workbench RecyclerView through its view types
 * rather than its laid-out children. types lists getItemViewType for each position. Rows are built
 * on demand with createViewHolder and bindViewHolder, so their contents can be read without
 * scrolling. Both tests use the same user; the second checks the saved work cycle through the
 * server's profile.
 */
package com.ralsario.xueyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.ralsario.xueyi.activity.MainActivity;
import com.ralsario.xueyi.activity.ShiJianActivity;
import com.ralsario.xueyi.activity.WalletActivity;
import com.ralsario.xueyi.util.DJShareFileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The workbench tab loads the user's home from the stand-in server: the counts, the notices,
 * the function grid that opens its screens, the orders waiting for service, the blacklist banner
 * and notice, and the activities not seen yet; its time entry saves the work cycle.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    static {
        StandIn.start();
    }

    @Test
    public void theWorkbenchShowsTheUsersHomeAndItsGridOpensItsScreens() throws Exception {
        DJShareFileUtil.getInstance().putString(Constants.userIdKey, "50000000000009");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        RecyclerView rows = main.findViewById(R.id.recyclerView);
        // Waiting for 3 and 6 together means the notice row and an order row have both come in
        // before the whole sequence is compared.
        StandIn.waitFor(() -> types(rows).contains(3) && types(rows).contains(6));
        // counts, notices, grid, order header, the two waiting orders
        assertEquals("[1, 3, 2, 4, 6, 6]", types(rows).toString());

        assertEquals(View.VISIBLE, main.findViewById(R.id.blacklist).getVisibility());
        assertEquals("您已被限制接单", ((TextView) main.findViewById(R.id.blacklist)).getText().toString());
        // Searches every dialog shown, not just the latest, since the blacklist notice need not be
        // the last one.
        assertTrue("the blacklist notice shows", ShadowDialog.getShownDialogs().stream()
                .anyMatch(dialog -> StandIn.find(dialog.getWindow().getDecorView(), "因多次取消订单，您已被限制接单") != null));
        StandIn.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("ActivityPopupDialog") != null);
        assertNotNull("an activity not seen yet pops up", main.getSupportFragmentManager().findFragmentByTag("ActivityPopupDialog"));

        RecyclerView.Adapter adapter = rows.getAdapter();
        // A holder of type 2 bound at the grid's position; the first cell must be 我的钱包 and open
        // WalletActivity.
        RecyclerView.ViewHolder grid = adapter.createViewHolder(rows, 2);
        adapter.bindViewHolder(grid, types(rows).indexOf(2));
        GridView functions = grid.itemView.findViewById(R.id.grid_layout);
        View wallet = functions.getAdapter().getView(0, null, functions);
        assertEquals("我的钱包", ((TextView) wallet.findViewById(R.id.grid_name)).getText().toString());
        wallet.performClick();
        assertEquals(WalletActivity.class.getName(), StandIn.next(main).getComponent().getClassName());
        StandIn.leave(screen);
    }

    @Test
    public void theWorkbenchsTimeEntrySavesTheWorkCycle() throws Exception {
        DJShareFileUtil.getInstance().putString(Constants.userIdKey, "50000000000009");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        RecyclerView rows = main.findViewById(R.id.recyclerView);
        StandIn.waitFor(() -> types(rows).contains(2));
        RecyclerView.ViewHolder grid = rows.getAdapter().createViewHolder(rows, 2);
        rows.getAdapter().bindViewHolder(grid, types(rows).indexOf(2));
        GridView functions = grid.itemView.findViewById(R.id.grid_layout);
        View entry = null;
        // Finds the cell by its label, since its position is not fixed here; the loop stops at the
        // first match, and entry stays null if no cell matches.
        for (int i = 0; entry == null && i < functions.getAdapter().getCount(); i++) {
            View cell = functions.getAdapter().getView(i, null, functions);
            entry = "时间管理".equals(((TextView) cell.findViewById(R.id.grid_name)).getText().toString()) ? cell : null;
        }
        entry.performClick();
        ShiJianActivity time = Robolectric.buildActivity(ShiJianActivity.class, StandIn.next(main)).setup().get();
        ((EditText) time.findViewById(R.id.other)).setText("周一至周五 18:00-21:00");
        time.findViewById(R.id.submit).performClick();
        StandIn.waitFor(time::isFinishing);
        assertTrue("saved, the screen closes", time.isFinishing());
        // Reading workCycleContent from the server shows the text reached it, not just that the
        // screen closed.
        assertEquals("周一至周五 18:00-21:00", StandIn.server.profileOf("50000000000009", "workCycleContent"));
        StandIn.leave(screen);
    }

    /**
     * A null adapter gives an empty list, so the waits can poll before it is set.
     */
    private static List<Integer> types(RecyclerView rows) {
        List<Integer> types = new ArrayList<>();
        for (int i = 0; rows.getAdapter() != null && i < rows.getAdapter().getItemCount(); i++) {
            types.add(rows.getAdapter().getItemViewType(i));
        }
        return types;
    }
}
