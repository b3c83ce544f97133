/*
 * Shows the user's history orders in a pull-to-refresh list with two tabs: finished (orderStatus
 * 4) and cancelled (orderStatus 5). findViews wires the tabs, the footer and the item listener,
 * then asks for page 1. Every request goes through loadOrders, and the result comes back to
 * onHttpResponse as request type 15, which either rebuilds the shared orders list or appends to
 * it. The pageNo and refreshing fields carry state from the action that sent a request to its
 * response: pull-down and tab switches start over at page 1, while pull-up or a footer tap asks
 * for the next page.
 */
package com.ralsario.xueyi.activity;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsario.xueyi.Constants;
import com.ralsario.xueyi.R;
import com.ralsario.xueyi.adapter.OrderAdapter;
import com.ralsario.xueyi.bean.HistoryOrderBean;
import com.ralsario.xueyi.bean.MyOrderBean;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.ralsario.xueyi.factory.OrderFactory;
import com.ralsario.xueyi.handler.HistoryOrderHandler;
import com.ralsario.xueyi.manager.RestManager;
import com.ralsario.xueyi.util.DJShareFileUtil;
import com.ralsario.xueyi.util.ScreenUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.apache.http.Header;
import android.content.Intent;
import android.widget.AdapterView;

//历史订单列表 Activity
public class HistoryOrderActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {
    /**
     * All loaded orders for the current tab, across pages; the adapter and the item listener both
     * index into this list.
     */
    ArrayList<MyOrderBean> orders = new ArrayList<>();
    private OrderAdapter adapter;
    /**
     * 1-based page number sent with each request; pull-up raises it and a failed pull-up lowers it
     * again.
     */
    private int pageNo = 1;
    PullToRefreshListView listView;
    private TextView finishedTab, cancelledTab;
    private View finishedIndicator, cancelledIndicator;
    private ImageView backButton;
    private View emptyView;
    private TextView emptyText; //默认显示文字
    /**
     * Remembers the last chosen tab, used only to decide whether a tab click should clear the
     * list.
     */
    private int selectedTabId = R.id.finished_tab;
    private View footerView;
    private TextView footerText;
    /**
     * True when the next response should replace the list instead of appending to it.
     */
    private boolean refreshing = false;
    /**
     * Status sent to the server and used to pick the tab styling and texts: 4 for finished, 5 for
     * cancelled.
     */
    int orderStatus = 4;

    @Override
    public void initView() {
        setContentView(R.layout.activity_history_list);
        ScreenUtil.setStatusBarColor(this, getResources().getColor(R.color.dongzuo_order_status));
    }

    @Override
    public void initData() {

    }

    @Override
    public void findViews() {
        listView = (PullToRefreshListView) findViewById(R.id.Default_listview);
        finishedTab = (TextView) findViewById(R.id.finished_tab);
        finishedIndicator = findViewById(R.id.finished_indicator);
        cancelledTab = (TextView) findViewById(R.id.cancelled_tab);
        cancelledIndicator = findViewById(R.id.cancelled_indicator);
        backButton = (ImageView) findViewById(R.id.back);
        emptyView = findViewById(R.id.empty_view);
        emptyText = (TextView) findViewById(R.id.empty_text);
        listView.setOnRefreshListener(this);
        finishedTab.setOnClickListener(this);
        cancelledTab.setOnClickListener(this);
        backButton.setOnClickListener(this);
        // The footer row shows either a load-more hint or a no-more-orders text, set at the end of
        // each response.
        footerView = LayoutInflater.from(appContext).inflate(R.layout.item_footer_layout, null);
        footerText = (TextView) footerView.findViewById(R.id.more);
        listView.getRefreshableView().addFooterView(footerView);

        listView.setOnItemClickListener(new OrderItemClickListener(this));
        // Styles the default finished tab and fetches page 1 with the loading dialog shown;
        // refreshing is still false here, so the first response only fills the empty list.
        updateTabs();
        showLoadingDialog();
        loadOrders();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            // Clicking the tab that is already active leaves refreshing false, and because
            // orderStatus does not change, no request is sent. Switching tabs reloads from page 1
            // and clears the list when the response arrives.
            case R.id.finished_tab:
                if (selectedTabId != R.id.finished_tab) {
                    refreshing = true;
                    selectedTabId = R.id.finished_tab;
                } else {
                    refreshing = false;
                }
                if (orderStatus != 4) {
                    orderStatus = 4;
                    updateTabs();
                    showLoadingDialog();
                    pageNo = 1;
                    loadOrders();
                }
                break;
            case R.id.cancelled_tab:
                if (selectedTabId != R.id.cancelled_tab) {
                    refreshing = true;
                    selectedTabId = R.id.cancelled_tab;
                } else {
                    refreshing = false;
                }
                if (orderStatus != 5) {
                    orderStatus = 5;
                    updateTabs();
                    showLoadingDialog();
                    pageNo = 1;
                    loadOrders();
                }
                break;
            default:
                break;
        }
    }

    private void loadOrders() {
        OrderFactory orderFactory = new OrderFactory();
        // Falls back to a fixed default user id when none is stored; pageNo and orderStatus are
        // sent as decimal strings.
        RequestParams params = orderFactory.orderListParams(appContext, DJShareFileUtil.getInstance().getString(Constants.userIdKey, "50000000000000"), Integer.toString(pageNo), Integer.toString(orderStatus));
        // Headers come from the same factory instance after the params call, built from its
        // stringParams field.
        Header headers[] = orderFactory.buildHeaders(orderFactory.stringParams);
        RestManager.sendRequest(appContext, Constants.historyOrderUrl, headers, params, new HistoryOrderHandler());
    }

    @Override
    public boolean processMessage(Message msg) {
        return false;
    }

    @Override
    public void onHttpResponse(HttpResponseEvent hre, Object data) {
        // Only request type 15 is handled; any other type has no effect here.
        switch (hre.requestType) {
            case 15:
                dismissProgressDialog();
                listView.onRefreshComplete();
                // A null result leaves the list and the page number as they were and only shows an
                // error toast.
                if (data == null) {
                    dismissProgressDialog();
                    Toast.makeText(this, "系统异常", Toast.LENGTH_SHORT).show();
                    return;
                }
                // On a refresh or tab switch the old orders are dropped and a fresh adapter is
                // set, so no rows from the earlier page set stay on screen.
                if (refreshing) {
                    orders.clear();
                    adapter = new OrderAdapter(appContext, this);
                    listView.setAdapter(adapter);
                }
                // Covers the first response, when no adapter has been set yet.
                if (adapter == null) {
                    adapter = new OrderAdapter(appContext, this);
                    listView.setAdapter(adapter);
                }
                HistoryOrderBean tmpOrders = (HistoryOrderBean) data;
                ArrayList<MyOrderBean> currentOrders = tmpOrders.getData();
                // The tab labels take their counts from the latest response, whichever tab is
                // active.
                finishedTab.setText("已完成(" + tmpOrders.getFinishedCount() + ")");
                cancelledTab.setText("已取消(" + tmpOrders.getCancelCount() + ")");
                StringBuffer str = new StringBuffer();
                // An empty page turns off pull-up and shows the no-more text; orders already on
                // screen stay.
                if (currentOrders == null || currentOrders.size() == 0) {
                    listView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
                    if (orderStatus == 4) {
                        str.setLength(0);
                        str.append("暂无更多已完成订单");
                    } else if (orderStatus == 5) {
                        str.setLength(0);
                        str.append("暂无更多已取消订单");
                    }
                } else {
                    footerView.setVisibility(View.VISIBLE);
                    // Fewer than 10 orders is read as the last page. A page of 7 turns pull-up
                    // off, while a page of 10 allows both directions and shows the load-more text.
                    if (currentOrders.size() < 10) {
                        listView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
                        if (orderStatus == 4) {
                            str.setLength(0);
                            str.append("暂无更多已完成订单");
                        } else if (orderStatus == 5) {
                            str.setLength(0);
                            str.append("暂无更多已取消订单");
                        }
                    } else {
                        listView.setMode(PullToRefreshBase.Mode.BOTH);
                        str.setLength(0);
                        str.append("加载更多");
                    }
                    emptyView.setVisibility(View.GONE);
                    // New orders are appended after the earlier pages, then the whole list is
                    // handed to the adapter again.
                    for (int i = 0; i < currentOrders.size(); i++) {
                        orders.add(currentOrders.get(i));
                    }
                    adapter.setOrderStatus(orderStatus);
                    adapter.setOrders(orders);
                    adapter.notifyDataSetChanged();
                }
                // The empty view is shown only when nothing is loaded at all, with a text that
                // matches the tab.
                if (orders.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    switch (orderStatus) {
                        case 4:
                            emptyText.setText("暂无已完成订单");
                            break;
                        case 5:
                            emptyText.setText("暂无已取消订单");
                            break;
                    }
                }
                footerText.setText(str.toString());
                break;
        }
    }

    @Override
    public void onHttpError(HttpResponseEvent hre, String error) {
        super.onHttpError(hre, error);
        listView.onRefreshComplete();
        dismissProgressDialog();
        // A failed pull-up undoes its page increment so the same page is requested next time, and
        // it shows the footer again after onPullUpToRefresh hid it. For example, a failed request
        // for page 3 leaves pageNo at 2. Failed refreshes and page 1 are left as they are.
        if (!refreshing && pageNo > 1) {
            pageNo -= 1;
            footerView.setVisibility(View.VISIBLE);
        }
    }

    private void updateTabs() {
        switch (orderStatus) {
            case 4:
                finishedTab.setTextColor(getResources().getColor(R.color.base_text_common));
                cancelledTab.setTextColor(getResources().getColor(R.color.base_text_subcontent));
                finishedIndicator.setVisibility(View.VISIBLE);
                cancelledIndicator.setVisibility(View.GONE);
                break;
            case 5:
                finishedTab.setTextColor(getResources().getColor(R.color.base_text_subcontent));
                cancelledTab.setTextColor(getResources().getColor(R.color.base_text_common));
                finishedIndicator.setVisibility(View.GONE);
                cancelledIndicator.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Restarts from page 1 and marks the response to replace the current list.
        pageNo = 1;
        refreshing = true;
        loadOrders();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Hides the footer while the next page loads and marks the response to be appended.
        footerView.setVisibility(View.GONE);
        pageNo += 1;
        refreshing = false;
        loadOrders();
    }

    @Override
    public boolean handleMessage(Message message) {
        return false;
    }

    static class OrderItemClickListener
        implements AdapterView.OnItemClickListener
    {

        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            // Positions are shifted by one: the order at index i sits at position i + 1, so
            // position orders.size() + 1 is the footer row.
            if (position == activity.orders.size() + 1)
            {
                // A footer tap loads the next page only when the loaded count is a multiple of 10.
                // For example, 20 orders triggers a pull-up, while 17 does nothing.
                if (activity.orders.size() % 10 == 0)
                    activity.onPullUpToRefresh(activity.listView);
            } else
            {
                // Opens the order's detail screen with its id, its pay status and the current tab
                // status; the from and intoDetail values and request code 1000 are passed as they
                // stand.
                Intent intent = new Intent(activity.appContext, OrderDetailActivity.class);
                intent.putExtra("orderId", ((MyOrderBean)activity.orders.get(position - 1)).getOrderId());
                intent.putExtra("payStatus", ((MyOrderBean)activity.orders.get(position - 1)).getPayStatus());
                intent.putExtra("orderStatus", activity.orderStatus);
                intent.putExtra("from", 2);
                intent.putExtra("intoDetail", 20);
                activity.startActivityForResult(intent, 1000);
            }
        }

        OrderItemClickListener(HistoryOrderActivity activity)
        {
            super();
            this.activity = activity;
        }

        final HistoryOrderActivity activity;
    }
}
