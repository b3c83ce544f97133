/*
 * Robolectric tests for the order screens: the RN order module reached from the main tabs, the map
 * page, the native order list fragment, the order detail, the refusal-reason screen and the
 * history. Bridge calls on DispatchManager start pages whose intents the test takes from the
 * application's started-activity queue. Replies come back through one-slot callback arrays. Each
 * test begins with no React instance, so order pages get their own. Screens that load from the
 * server are read only after StandIn.waitFor sees the loaded text.
 */
package com.ralsario.xueyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.ralsario.xueyi.activity.HistoryOrderActivity;
import com.ralsario.xueyi.activity.LoginActivity;
import com.ralsario.xueyi.activity.MainActivity;
import com.ralsario.xueyi.activity.MapActivity;
import com.ralsario.xueyi.activity.OrderDetailActivity;
import com.ralsario.xueyi.activity.OrderRNActivity;
import com.ralsario.xueyi.activity.TosingleActivity;
import com.ralsario.xueyi.fragment.OrderFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralsario.xueyi.react.DispatchManager;

import lib.wuba.im.activities.ChatActivity;
import lib.wuba.im.beans.ContactBean;
import com.ralsario.xueyi.util.DJShareFileUtil;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.Polyline;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.TencentMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The orders tab starts the RN order module, whose bridge opens the order pages in their
 * own container, hands a refusal back to the page that asked, badges the tab with the orders not
 * handled, opens the chat with a customer and the map, reads the user's rights and calls one; an order's place shows on the map with the route there; the
 * native order list counts each state and accepts a waiting order; an order's detail accepts it and
 * the refusal screen cancels it with a reason, and the history counts it; its time moves to a
 * day picked from the served week, and the order page's picker offers that week starting on the
 * order's day.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {
    static {
        StandIn.start();
    }

    /**
     * The test application, whose started-activity queue and popup windows the tests read.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void aProcessOfItsOwn() {
        // Runs before every test so the MainActivity or order page built next creates its own
        // React instance.
        DJApplication.reactInstanceManager = null;
    }

    @Test
    public void theOrdersTabOpensTheOrderPagesThroughItsBridge() throws Exception {
        DJShareFileUtil.getInstance().putString(Constants.userIdKey, "50000000000009");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        ViewGroup tabs = main.findViewById(R.id.mytabwidget);
        // The third tab is the orders tab. Idling the main looper runs the posted work that
        // attaches its React root view.
        tabs.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ReactRootView orders = StandIn.rootView(main.getWindow().getDecorView(), "order");
        assertEquals("orderListSet", orders.getLaunchOptions().getString("page"));
        ReactContext js = DJApplication.getInstance().getReactInstanceManager().getCurrentReactContext();
        DispatchManager bridge = js.getNativeModule(DispatchManager.class);

        // The count passed as a string shows up in the orders tab label in parentheses.
        bridge.notifyNotHandle("3");
        assertEquals("订单 (3)", ((TextView) tabs.getChildAt(2)).getText().toString());

        WritableMap order = Arguments.createMap();
        order.putString("orderId", "9001");
        Object[][] refused = new Object[1][];
        // The refusal page is an OrderRNActivity with module refuseOrder, and the order id travels
        // in its props bundle.
        bridge.toRefuseOrder(order, args -> refused[0] = args);
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(OrderRNActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("refuseOrder", page.getStringExtra("module"));
        assertEquals("9001", page.getBundleExtra("props").getString("orderId"));
        ActivityController<OrderRNActivity> refuse = Robolectric.buildActivity(OrderRNActivity.class, page).setup();
        assertEquals(app.getString(R.string.refuse_order_title),
                ((TextView) refuse.get().findViewById(R.id.layout_top)).getText().toString());
        // The refusal page's React root is the first child of action_bar_left. Its own
        // DispatchManager delivers the reason to the callback stored by the first bridge and
        // finishes the page.
        ReactContext refuseJs = ((ReactRootView) ((ViewGroup) refuse.get().findViewById(R.id.action_bar_left)).getChildAt(0))
                .getReactInstanceManager().getCurrentReactContext();
        WritableMap reason = Arguments.createMap();
        reason.putString("reason", "时间冲突");
        refuseJs.getNativeModule(DispatchManager.class).popRefuseOrder(reason);
        assertEquals("the refusal goes back to the page that asked", "时间冲突", ((ReadableMap) refused[0][0]).getString("reason"));
        assertTrue(refuse.get().isFinishing());

        bridge.goToChat("7201", "李先生", "201");
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The contact id is passed as a string and read back from the ContactBean as the int 7201.
        assertEquals(7201, ((ContactBean) chat.getSerializableExtra("ContactBean")).getUid());

        // The location string puts longitude before latitude, as the map test reads it.
        bridge.pushToMapView("116.3976,39.9055", "北京市东城区东长安街");
        assertEquals(MapActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Setting 2 under the delete-right key must turn del off in the rights JSON, which comes
        // back as a string under right.
        DJShareFileUtil.getInstance().putInt(Constants.productDelKey, 2);
        Object[][] rights = new Object[1][];
        bridge.getUserRight(args -> rights[0] = args);
        org.json.JSONObject product = new org.json.JSONObject(((ReadableMap) rights[0][0]).getString("right")).getJSONObject("product");
        assertTrue(product.getBoolean("add"));
        assertFalse("only 1 grants a right", product.getBoolean("del"));

        bridge.goToTel("13800000001");
        // goToTel asks first; only the dialog's call button starts ACTION_CALL with a tel: URI.
        View call = StandIn.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "呼叫");
        call.performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:13800000001", dial.getDataString());

        bridge.updateToken("token-2");
        assertEquals("token-2", DJShareFileUtil.getInstance().getString(Constants.userTokenKey, ""));
        // Going offline reaches the login page only after posted work runs. The loop idles and
        // takes started intents up to 100 times, 20 ms apart, and discards the other intents until
        // a LoginActivity one appears.
        bridge.offline("13800000009");
        Intent login = null;
        for (int i = 0; i < 100 && (login == null || !LoginActivity.class.getName().equals(login.getComponent().getClassName())); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            login = shadowOf(app).getNextStartedActivity();
        }
        assertEquals("signed out elsewhere, the user logs in again", LoginActivity.class.getName(), login.getComponent().getClassName());
        StandIn.leave(refuse);
        StandIn.leave(screen);
    }

    @Test
    public void anOrdersPlaceShowsOnTheMapWithTheRouteFromHere() throws Exception {
        // With the permission granted and a simulated fix, the map has a current position to route
        // from.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.9148);
        here.setLongitude(116.4108);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);

        MapActivity map = Robolectric.buildActivity(MapActivity.class, new Intent()
                .putExtra("location", "116.3976,39.9055").putExtra("address", "北京市东城区东长安街")).setup().get();
        TencentMap tencentMap = StandIn.first(map.getWindow().getDecorView(), MapView.class, view -> true).getMap();
        // The destination marker is the first overlay, placed at latitude 39.9055 and longitude
        // 116.3976 from the location string.
        Marker destination = (Marker) tencentMap.getOverlays().get(0);
        assertEquals(39.9055, destination.getPosition().getLatitude(), 1e-6);
        assertEquals(116.3976, destination.getPosition().getLongitude(), 1e-6);
        View window = tencentMap.getInfoWindow(destination);
        assertNotNull(StandIn.find(window, "北京市东城区东长安街"));

        // A tap on the destination's info window draws a route. Its first point is within 1e-4 of
        // the current latitude and its last point at the destination.
        window.findViewById(R.id.container).performClick();
        Polyline route = (Polyline) tencentMap.getOverlays().stream().filter(o -> o instanceof Polyline).findFirst().get();
        assertEquals(39.9148, route.getPoints().get(0).getLatitude(), 1e-4);
        assertEquals(39.9055, route.getPoints().get(route.getPoints().size() - 1).getLatitude(), 1e-4);
        // The remaining marker is the current position. Tapping its window must replace the old
        // polyline.
        Marker me = (Marker) tencentMap.getOverlays().stream().filter(o -> o instanceof Marker && o != destination).findFirst().get();
        me.showInfoWindow(); // a tap on a marker shows its window
        tencentMap.getInfoWindow(me).findViewById(R.id.container).performClick();
        assertFalse("the tutor's own marker plans the route again", tencentMap.getOverlays().contains(route));
    }

    @Test
    public void theNativeOrderListCountsEachStateAndAcceptsAWaitingOrder() throws Exception {
        DJShareFileUtil.getInstance().putString(Constants.userIdKey, "50000000000017");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        OrderFragment orders = new OrderFragment();
        // The fragment is added straight into the home container. executePendingTransactions makes
        // its view exist before the tab views are read.
        main.getSupportFragmentManager().beginTransaction().add(R.id.rl_homecontainer, orders).commit();
        main.getSupportFragmentManager().executePendingTransactions();
        TextView waiting = orders.getView().findViewById(R.id.pending_tab);
        TextView going = orders.getView().findViewById(R.id.ongoing_tab);
        // The tab counts fill in after the lists load; the waiting count is 2 and the in-service
        // count 1.
        StandIn.waitFor(() -> "待接单(2)".equals(waiting.getText().toString()));
        assertEquals("待接单(2)", waiting.getText().toString());
        assertEquals("进行中(1)", going.getText().toString());

        ListView list = ((PullToRefreshListView) orders.getView().findViewById(R.id.listview_order)).getRefreshableView();
        // Row 1 of the adapter is the first waiting order.
        View first = list.getAdapter().getView(1, null, list);
        assertEquals("一对一物理辅导", ((TextView) first.findViewById(R.id.product_name)).getText().toString());
        assertEquals("李女士", ((TextView) first.findViewById(R.id.user_name)).getText().toString());
        assertEquals("the customer pays", "220.00元", ((TextView) first.findViewById(R.id.total_money)).getText().toString());
        first.findViewById(R.id.layout_left).performClick();
        // Tapping the left part of a waiting row opens OrderDetailActivity with that order's id.
        Intent detail = StandIn.next(main);
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("9101", detail.getStringExtra("orderId"));

        // the list stands on the in-service tab now, so the waiting tab reloads
        waiting.performClick();
        // After the accept, one order moves from waiting to in service: 2 and 1 become 1 and 2.
        StandIn.waitFor(() -> "进行中(2)".equals(going.getText().toString()));
        assertEquals("the accepted order is in service", "进行中(2)", going.getText().toString());
        assertEquals("待接单(1)", waiting.getText().toString());

        going.performClick();
        // The in-service list is read once its first row shows the accepted customer.
        StandIn.waitFor(() -> list.getAdapter().getCount() > 2 && "李女士".equals(((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.user_name)).getText().toString()));
        View serving = list.getAdapter().getView(1, null, list);
        assertEquals("an order in service can chat with its customer", View.VISIBLE, serving.findViewById(R.id.call_button).getVisibility());
        serving.findViewById(R.id.layout_left).performClick();
        assertNotNull("and call the customer", StandIn.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "13600000003"));
        StandIn.leave(screen);
    }

    @Test
    public void anOrdersDetailAcceptsItAndTheRefusalScreenCancelsItWithAReason() throws Exception {
        DJShareFileUtil.getInstance().putString(Constants.userIdKey, "50000000000018");
        ActivityController<OrderDetailActivity> screen = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("orderId", "9201")).setup();
        OrderDetailActivity detail = screen.get();
        // The detail fills in after its load. The address text marks that the order's data has
        // arrived.
        StandIn.waitFor(() -> StandIn.find(detail.getWindow().getDecorView(), "北京市海淀区北四环西路68号") != null);
        assertNotNull(StandIn.find(detail.getWindow().getDecorView(), "北京市海淀区北四环西路68号"));
        assertNotNull(StandIn.find(detail.getWindow().getDecorView(), "实际收入：200.00元"));
        detail.findViewById(R.id.tv_accept_order).performClick();
        StandIn.waitFor(() -> "接单成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("接单成功", ShadowToast.getTextOfLatestToast());

        // Cancelling asks first. Confirming opens the reason screen, which lists three reasons
        // once they load.
        detail.findViewById(R.id.tv_cancel_order).performClick();
        StandIn.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        Intent refusal = shadowOf(detail).getNextStartedActivity();
        TosingleActivity reasons = Robolectric.buildActivity(TosingleActivity.class, refusal).setup().get();
        ListView list = reasons.findViewById(R.id.reason_list);
        StandIn.waitFor(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        reasons.findViewById(R.id.submit).performClick();
        StandIn.waitFor(reasons::isFinishing);
        assertEquals("拒单成功", ShadowToast.getTextOfLatestToast());

        // The reason screen is submitted again for the same order, and this time the failure toast
        // must appear.
        reasons.findViewById(R.id.submit).performClick();
        StandIn.waitFor(() -> "拒单失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("a cancelled order can't be cancelled again", "拒单失败", ShadowToast.getTextOfLatestToast());

        // The history shows one finished order and one cancelled order, the cancelled one being
        // the order just refused.
        HistoryOrderActivity history = Robolectric.buildActivity(HistoryOrderActivity.class).setup().get();
        TextView cancelled = history.findViewById(R.id.cancelled_tab);
        StandIn.waitFor(() -> "已取消(1)".equals(cancelled.getText().toString()));
        assertEquals("已完成(1)", ((TextView) history.findViewById(R.id.finished_tab)).getText().toString());
        assertEquals("the cancelled order is in the history", "已取消(1)", cancelled.getText().toString());
        StandIn.leave(screen);
    }

    @Test
    public void anOrdersTimeMovesToTheDayPickedFromTheServedWeek() throws Exception {
        DJShareFileUtil.getInstance().putString(Constants.userIdKey, "50000000000017");
        ActivityController<OrderDetailActivity> screen = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("orderId", "9102")).setup();
        OrderDetailActivity detail = screen.get();
        // The view may not exist before the detail loads, so the supplier returns an empty string
        // until it does.
        java.util.function.Supplier<String> expect = () -> detail.findViewById(R.id.tv_expect_time) == null ? ""
                : ((TextView) detail.findViewById(R.id.tv_expect_time)).getText().toString();
        StandIn.waitFor(() -> expect.get().startsWith("2026-12-23"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_edit).getVisibility());

        detail.findViewById(R.id.btn_edit).performClick();
        StandIn.waitFor(() -> shadowOf(app).getLatestPopupWindow() != null);
        View picker = shadowOf(app).getLatestPopupWindow().getContentView();
        com.bigkoo.pickerview.lib.WheelView days = picker.findViewById(R.id.wv_date);
        // A touch-up at the wheel's full height moves its selection. The picked date is today plus
        // the selected item index, so index 3 means three days from today.
        days.onTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, days.getHeight(), 0));
        String picked = java.time.LocalDate.now().plusDays(days.getCurrentItem()).toString();
        picker.findViewById(R.id.btn_confirm).performClick();
        // The new time is sent only after the confirm dialog, and the shown expected time then
        // starts with the picked date.
        StandIn.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        StandIn.waitFor(() -> expect.get().startsWith(picked));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(expect.get(), expect.get().startsWith(picked));
        StandIn.leave(screen);
    }

    @Test
    public void theOrderPagesTimePickerStartsOnTheOrdersDayFromTheServedWeek() throws Exception {
        DJShareFileUtil.getInstance().putString(Constants.userIdKey, "50000000000017");
        ActivityController<OrderRNActivity> page = Robolectric.buildActivity(OrderRNActivity.class, new Intent()
                .putExtra("module", "orderDetail").putExtra("moduleName", "Order").putExtra("props", new android.os.Bundle())).setup();
        ReactContext js = ((ReactRootView) ((ViewGroup) page.get().findViewById(R.id.action_bar_left)).getChildAt(0))
                .getReactInstanceManager().getCurrentReactContext();
        // Two days after today, written month and day, is where the picker must start.
        String day = java.time.LocalDate.now().plusDays(2).format(java.time.format.DateTimeFormatter.ofPattern("MM月dd日"));
        WritableMap order = Arguments.createMap();
        order.putInt("isEditUpdate", 2);
        // The weekday text is not parsed here. The 10:00-12:00 range gives 10:00 as the minutes
        // handed back.
        order.putString("productDate", day + " 周X 10:00-12:00");
        Object[][] picked = new Object[1][];
        js.getNativeModule(DispatchManager.class).showDatetimePicker(order, args -> picked[0] = args);
        StandIn.waitFor(() -> shadowOf(app).getLatestPopupWindow() != null);

        // Confirming without moving the wheels hands back the order's own day and start time,
        // after the confirm dialog.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.txtSure).performClick();
        StandIn.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        ReadableMap time = (ReadableMap) picked[0][0];
        assertTrue(time.getString("expectTime"), time.getString("expectTime").startsWith(day));
        assertEquals("10:00", time.getString("expectMinutes"));
        StandIn.leave(page);
    }
}
