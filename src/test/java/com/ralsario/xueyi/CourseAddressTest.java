package com.ralsario.xueyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralsario.xueyi.activity.CommonRNActivity;
import com.ralsario.xueyi.activity.CourserAddresListActivity;
import com.ralsario.xueyi.activity.ServiceAddresListActivity;
import com.ralsario.xueyi.react.GoodsDispatcher;
import com.ralsario.xueyi.util.DJShareFileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * J17: a course page picks its class address from the user's addresses, or several service
 * addresses, and the goods container hands what was picked back to the page.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseAddressTest {
    static {
        StandIn.start();
    }

    @Test
    public void theAddressPickersHandThePickedAddressesToTheCoursePage() throws Exception {
        DJApplication.reactInstanceManager = null;
        DJShareFileUtil.getInstance().putString(Constants.userIdKey, "50000000000019");
        ActivityController<CommonRNActivity> screen = Robolectric.buildActivity(CommonRNActivity.class,
                new Intent().putExtra("module", "goods")).setup();
        CommonRNActivity goods = screen.get();
        ReactContext js = DJApplication.getInstance().getReactInstanceManager().getCurrentReactContext();
        GoodsDispatcher bridge = js.getNativeModule(GoodsDispatcher.class);

        Object[][] picked = new Object[1][];
        bridge.toAddressChoose(Arguments.createMap(), args -> picked[0] = args);
        Intent single = shadowOf(goods).getNextStartedActivity();
        CourserAddresListActivity one = Robolectric.buildActivity(CourserAddresListActivity.class, single).setup().get();
        ListView list = ((PullToRefreshListView) one.findViewById(R.id.lv_address_list)).getRefreshableView();
        StandIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 0);
        assertTrue(one.isFinishing());
        shadowOf(goods).receiveResult(single, shadowOf(one).getResultCode(), shadowOf(one).getResultIntent());
        assertEquals("北四环西路68号", ((ReadableMap) picked[0][0]).getString("detailAddress"));

        bridge.toAddressMultipleChoice("{\"addresses\":[],\"servantId\":\"50000000000019\",\"serviceId\":\"\",\"tip\":\"\"}",
                args -> picked[0] = args);
        Intent several = shadowOf(goods).getNextStartedActivity();
        ServiceAddresListActivity many = Robolectric.buildActivity(ServiceAddresListActivity.class, several).setup().get();
        ListView manyList = ((PullToRefreshListView) many.findViewById(R.id.list_service_address)).getRefreshableView();
        StandIn.waitFor(() -> manyList.getAdapter() != null && manyList.getAdapter().getCount() > 1);
        many.findViewById(R.id.cb_adress_select_all).performClick();
        many.findViewById(R.id.btn_adress_complete).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(many).getResultCode());
        shadowOf(goods).receiveResult(several, Activity.RESULT_OK, shadowOf(many).getResultIntent());
        String chosen = (String) picked[0][0];
        assertTrue(chosen, chosen.contains("\"detailAddress\":\"北京市颐和园路\"") && chosen.contains("\"detailAddress\":\"北京市北四环西路\""));
        StandIn.leave(screen);
    }
}
