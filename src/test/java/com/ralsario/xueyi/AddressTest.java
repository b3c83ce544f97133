/*
 * Drives the address screens end to end through Robolectric against the StandIn server started in
 * the static block. Each test first stores its own user id under Constants.userIdKey, then opens
 * the list through openList, the same way the React Native bridge does. Child screens are built
 * separately, so their results go back to the add screen only through receiveResult. The helpers
 * addresses and row read the PullToRefreshListView's inner adapter and skip any item that is not
 * an AddressBean, so the indexes they take count addresses only.
 */
package com.ralsario.xueyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.react.bridge.ReactApplicationContext;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralsario.xueyi.activity.AddAddressActivity;
import com.ralsario.xueyi.activity.AddresActivity;
import com.ralsario.xueyi.activity.ChoseCityActivity;
import com.ralsario.xueyi.activity.SearchPOIActivity;
import com.ralsario.xueyi.bean.AddressBean;
import com.ralsario.xueyi.react.CommonDispatcher;
import com.ralsario.xueyi.util.DJShareFileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The address jobs against the stand-in server: add an address from a served city and a searched
 * place, and the address list with its common and delete actions and their authority.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    static {
        // Runs once when the class loads, so the server is up before any test method builds a
        // screen.
        StandIn.start();
    }

    @Test
    public void anAddressIsAddedFromAServedCityAndASearchedPlace() throws Exception {
        // A user id different from the other test's, so their saved addresses do not mix; the wait
        // below expects this user to start with no addresses.
        DJShareFileUtil.getInstance().putString(Constants.userIdKey, "50000000000004");
        ActivityController<AddresActivity> screen = openList();
        AddresActivity list = screen.get();
        // Presses add only after the first load has ended with the empty layout showing.
        StandIn.waitFor(() -> list.findViewById(R.id.emptyLayout).getVisibility() == View.VISIBLE);
        list.findViewById(R.id.addAddressButton).performClick();
        // Built from the intent the list fired, so the add screen gets whatever extras the list
        // passes to it.
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class, StandIn.next(list)).setup().get();

        // Checks the order of validation: picking a place before a city is refused, and submitting
        // with neither shows the combined message.
        add.findViewById(R.id.add_address).performClick();
        assertEquals("请先选择城市", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.submit).performClick();
        assertEquals("请选择城市和地址", ShadowToast.getTextOfLatestToast());

        add.findViewById(R.id.add_city).performClick();
        Intent toCities = StandIn.next(add);
        // The chooser is built from the very intent the add screen started, and its result code
        // and intent are handed back unchanged, as the platform would deliver them.
        ChoseCityActivity cities = Robolectric.buildActivity(ChoseCityActivity.class, toCities).setup().get();
        ListView cityList = cities.findViewById(R.id.chosecity_list);
        // The adapter is set only once the cities have loaded, so clicking before this would hit
        // no row.
        StandIn.waitFor(() -> cityList.getAdapter() != null);
        cityList.performItemClick(null, 0, 0);
        shadowOf(add).receiveResult(toCities, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        assertEquals("北京市", ((TextView) add.findViewById(R.id.city)).getText().toString());

        add.findViewById(R.id.add_address).performClick();
        Intent toSearch = StandIn.next(add);
        SearchPOIActivity search = Robolectric.buildActivity(SearchPOIActivity.class, toSearch).setup().get();
        EditText keyword = search.findViewById(R.id.search_edit);
        // A place outside the chosen city must show no_data; idling the main looper lets the
        // search started by the text change finish.
        keyword.setText("外滩");
        ShadowLooper.idleMainLooper();
        assertEquals("a place in another city is not found", View.VISIBLE, search.findViewById(R.id.no_data).getVisibility());
        // The second keyword must give exactly one hit and hide no_data again, so a miss does not
        // stick.
        keyword.setText("北京大学");
        ShadowLooper.idleMainLooper();
        ListView found = search.findViewById(R.id.search_list);
        assertEquals(1, found.getAdapter().getCount());
        assertEquals("the results show after a miss", View.GONE, search.findViewById(R.id.no_data).getVisibility());
        // Clicking the row built by getView selects the place; btn_right then confirms it and
        // finishes the search screen.
        found.getAdapter().getView(0, null, found).performClick();
        search.findViewById(R.id.btn_right).performClick();
        assertTrue(search.isFinishing());
        shadowOf(add).receiveResult(toSearch, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());

        ((EditText) add.findViewById(R.id.menpai)).setText("3号楼");
        // The door number is joined to the place name, so detailAddress becomes 北京大学 followed by
        // 3号楼.
        add.findViewById(R.id.submit).performClick();
        StandIn.waitFor(add::isFinishing);
        // The list is not reopened: it must pick up the new address by itself while add closes.
        StandIn.waitFor(() -> addresses(list).size() == 1);
        AddressBean saved = addresses(list).get(0);
        assertEquals("北京市", saved.cityName);
        assertEquals("北京大学3号楼", saved.detailAddress);
        // The location holds longitude first, so it starts with the chosen place's longitude
        // 116.3059.
        assertTrue("saved as longitude,latitude", saved.location.startsWith("116.3059"));
        assertTrue("a short list can still be pulled down to refresh",
                ((PullToRefreshListView) list.findViewById(R.id.sspAddressList)).getMode().showHeaderLoadingLayout());
        // the app's events go to every live screen: this one leaves them
        screen.destroy();
    }

    @Test
    public void theListSetsTheCommonAddressAndDeletesAsTheAuthorityAllows() throws Exception {
        DJShareFileUtil.getInstance().putString(Constants.userIdKey, "50000000000005");
        // Both addresses are saved through the add screen before the list opens, so its first load
        // must show exactly 2.
        save("天安门广场", "116.3976,39.9055");
        save("王府井大街", "116.4108,39.9148");
        ActivityController<AddresActivity> screen = openList();
        AddresActivity list = screen.get();
        StandIn.waitFor(() -> addresses(list).size() == 2);

        // After setting row 1 as common, only that row has isCommon 1, row 0 stays 0, and the
        // set-common button is hidden on the common row.
        row(list, 1).findViewById(R.id.address_set_common).performClick();
        StandIn.waitFor(() -> addresses(list).get(1).isCommon == 1);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, addresses(list).get(0).isCommon);
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.address_set_common).getVisibility());

        // Deleting row 0 (天安门广场) leaves 王府井大街 as the only address.
        row(list, 0).findViewById(R.id.address_delete).performClick();
        StandIn.waitFor(() -> addresses(list).size() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("王府井大街", addresses(list).get(0).street);

        // The authority is read when a row is built, and row() builds a fresh view on each call.
        // With the delete key at 2 the button is hidden; back at 1 it works. The update key left
        // at 2 hides the add button once the list is empty.
        DJShareFileUtil.getInstance().putInt(Constants.addressDelKey, 2);
        DJShareFileUtil.getInstance().putInt(Constants.addressUpdateKey, 2);
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.address_delete).getVisibility());
        DJShareFileUtil.getInstance().putInt(Constants.addressDelKey, 1);
        row(list, 0).findViewById(R.id.address_delete).performClick();
        StandIn.waitFor(() -> list.findViewById(R.id.emptyLayout).getVisibility() == View.VISIBLE);
        assertEquals("without the update authority there is nothing to add",
                View.GONE, list.findViewById(R.id.addAddressButton).getVisibility());
        assertTrue(addresses(list).isEmpty());
        screen.destroy();
    }

    /** The list as the React Native page's native call opens it. */
    private static ActivityController<AddresActivity> openList() {
        // Asking the dispatcher for addressManage starts the list; the started intent is then
        // built into a set-up controller that the test can destroy.
        new CommonDispatcher(new ReactApplicationContext(RuntimeEnvironment.getApplication()))
                .toNative("{\"fieldName\":\"addressManage\"}");
        // getNextStartedActivity removes the intent it returns, so each call reads the one its own
        // toNative started.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(AddresActivity.class, intent).setup();
    }

    /** Saves a place of Beijing through the add screen, with the city and place results it is handed. */
    private static void save(String place, String location) throws Exception {
        // The choosers are never built: the intent each would get comes from StandIn.next, and it
        // is answered at once with a result carrying the city extras, then the place extras.
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        add.findViewById(R.id.add_city).performClick();
        shadowOf(add).receiveResult(StandIn.next(add), 100, new Intent().putExtra("cityId", 1L).putExtra("cityName", "北京市"));
        add.findViewById(R.id.add_address).performClick();
        shadowOf(add).receiveResult(StandIn.next(add), 200,
                new Intent().putExtra("location", location).putExtra("addressName", place).putExtra("localAddr", place));
        add.findViewById(R.id.submit).performClick();
        // Returns only after submit has closed the screen, so a later save or openList finds the
        // address stored.
        StandIn.waitFor(add::isFinishing);
    }

    /**
     * A null adapter, as before the first load, gives an empty list instead of an exception, so
     * the waits can poll this early.
     */
    private static List<AddressBean> addresses(AddresActivity list) {
        ListAdapter adapter = ((PullToRefreshListView) list.findViewById(R.id.sspAddressList)).getRefreshableView().getAdapter();
        List<AddressBean> beans = new ArrayList<AddressBean>();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof AddressBean) {
                beans.add((AddressBean) adapter.getItem(i));
            }
        }
        return beans;
    }

    /**
     * index counts addresses only: because of &&, seen++ runs only for AddressBean items. With
     * items [header, A, B], index 1 returns the view at position 2. Each call builds a new view;
     * null if there are fewer addresses. Unlike addresses, this needs the adapter to be set.
     */
    private static View row(AddresActivity list, int index) {
        ListView view = ((PullToRefreshListView) list.findViewById(R.id.sspAddressList)).getRefreshableView();
        ListAdapter adapter = view.getAdapter();
        for (int i = 0, seen = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof AddressBean && seen++ == index) {
                return adapter.getView(i, null, view);
            }
        }
        return null;
    }
}
