/*
 * Shows the signed-in user's orders in a pull-to-refresh list split into three tabs, with
 * orderType 1, 2 or 3 choosing which set requestOrders fetches. Tab clicks, pull gestures, the
 * footer row and resetAndReload each set page, orderType and isRefresh before calling
 * requestOrders. onHttpResponse later reads those same fields to decide whether to replace or
 * extend the shared orders list. Pages are treated as ten items long, so a reply with fewer than
 * ten ends paging by turning off pull-up. The same handler also processes the accept-order reply,
 * which jumps to the ongoing tab and opens the order detail screen.
 */
package com.ralsario.xueyi.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsario.xueyi.Constants;
import com.ralsario.xueyi.DJApplication;
import com.ralsario.xueyi.R;
import com.ralsario.xueyi.activity.HistoryOrderActivity;
import com.ralsario.xueyi.activity.OrderDetailActivity;
import com.ralsario.xueyi.adapter.OrderAdapter;
import com.ralsario.xueyi.bean.JieOrJuBean;
import com.ralsario.xueyi.bean.MyOrderBean;
import com.ralsario.xueyi.bean.OrderListBean;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.ralsario.xueyi.event.OrderCountEvent;
import com.ralsario.xueyi.factory.OrderFactory;
import com.ralsario.xueyi.handler.OrderHandler;
import com.ralsario.xueyi.manager.RestManager;
import com.ralsario.xueyi.util.DJShareFileUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.apache.http.Header;

public class OrderFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView> {

    public RelativeLayout tipLayout;

    PullToRefreshListView orderListView;

    private TextView pendingTab;
    private TextView ongoingTab;
    private TextView evaluateTab;
    private TextView historyButton;

    private View pendingIndicator;
    private View ongoingIndicator;
    private View evaluateIndicator;

    /**
     * Selected list kind: 1 pending, 2 ongoing, 3 awaiting evaluation, matching the tab cases in
     * onClick and updateTabStyle; it is sent as a string with each list request.
     */
    int orderType = 1;
    /**
     * One-based page index sent with each request; pull-up increments it, every reload resets it
     * to 1, and restoreAfterFailedLoad steps it back after a failed page load.
     */
    private int page = 1;

    private TextView emptyText;

    private View emptyLayout;

    /**
     * Accumulates orders across pages for the current tab; item clicks, the footer check and the
     * accept-reply lookup all index into this list.
     */
    ArrayList<MyOrderBean> orders = new ArrayList<MyOrderBean>();

    private OrderAdapter adapter;

    private OrderListBean orderListBean;
    /**
     * Footer row under the list: tapping it can load the next page, and its text shows either a
     * load-more prompt or an end-of-list message.
     */
    private View footerView;
    private TextView footerText;

    // true when the next response replaces the list instead of appending to it
    private boolean isRefresh = false;

    /**
     * Last tapped tab, kept apart from orderType so onClick can tell a tab switch, which sets
     * isRefresh, from a repeat tap.
     */
    private int selectedTabId = R.id.pending_tab;

    @Override
    protected View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_order, null);
    }

    @Override
    protected void initView() {
        orderListView = (PullToRefreshListView) rootView.findViewById(R.id.listview_order);
        orderListView.setOnRefreshListener(this);
        tipLayout = (RelativeLayout) rootView.findViewById(R.id.tips_layout);
        tipLayout.setOnClickListener(this);
        historyButton = (TextView) rootView.findViewById(R.id.history_order_button);
        pendingTab = (TextView) rootView.findViewById(R.id.pending_tab);
        ongoingTab = (TextView) rootView.findViewById(R.id.ongoing_tab);
        evaluateTab = (TextView) rootView.findViewById(R.id.evaluate_tab);
        pendingIndicator = rootView.findViewById(R.id.pending_indicator);
        ongoingIndicator = rootView.findViewById(R.id.ongoing_indicator);
        evaluateIndicator = rootView.findViewById(R.id.evaluate_indicator);
        emptyLayout = rootView.findViewById(R.id.item_list_empty);
        emptyText = (TextView) rootView.findViewById(R.id.item_list_empty_text);
        pendingTab.setOnClickListener(this);
        ongoingTab.setOnClickListener(this);
        evaluateTab.setOnClickListener(this);
        historyButton.setOnClickListener(this);
        // The footer is added to the inner ListView after the pull-to-refresh header, which is why
        // item positions are offset by one in onItemClick.
        footerView = LayoutInflater.from(context).inflate(R.layout.listview_footview, null);
        footerText = (TextView) footerView.findViewById(R.id.tips_text);
        orderListView.getRefreshableView().addFooterView(footerView);
        orderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the footer follows the list header and all loaded orders
                if (position == orders.size() + 1) {
                    // Only a full last page, a multiple of ten orders, may have more behind it;
                    // e.g. 20 loaded orders request page 3, while 15 means the last page was short
                    // and nothing is requested.
                    if (orders.size() % 10 == 0) {
                        onPullUpToRefresh(orderListView);
                    }
                } else {
                    // position - 1 skips the list header, so position 1 opens orders.get(0); the
                    // result for request code 1000 is only passed on to super in onActivityResult.
                    Intent intent = new Intent(context, OrderDetailActivity.class);
                    intent.putExtra("orderId", orders.get(position - 1).getOrderId());
                    intent.putExtra("payStatus", orders.get(position - 1).getPayStatus());
                    intent.putExtra("orderStatus", orderType);
                    intent.putExtra("from", 1);
                    intent.putExtra("intoDetail", 20);
                    startActivityForResult(intent, 1000);
                }
            }
        });
        // First load uses the pending tab, since orderType starts at 1.
        resetAndReload();
        // The flag is written when the tip is tapped in onClick, so once dismissed the tip stays
        // hidden on later view creations.
        if (DJShareFileUtil.getInstance().getBoolean(Constants.KEY_ORDER_TIPS_HIDDEN, false)) {
            tipLayout.setVisibility(View.GONE);
        } else {
            tipLayout.setVisibility(View.VISIBLE);
        }
    }

    public void onFirstVisible() {

    }

    /**
     * Only sends the request for the current page and orderType, with a fixed default user id when
     * none is stored; the list changes only when the reply is applied in onHttpResponse, so
     * callers must set page and isRefresh first.
     */
    private void requestOrders() {
        OrderFactory factory = new OrderFactory();
        RequestParams params = factory.orderListParams(context, DJShareFileUtil.getInstance()
                .getString(Constants.userIdKey, "50000000000000"), Integer.toString(page), Integer
                .toString(orderType));
        Header[] headers = factory.buildHeaders(factory.stringParams);
        RestManager.sendRequest(context, Constants.orderIndexUrl, headers, params, new OrderHandler());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.history_order_button:
                Intent intent = new Intent(context, HistoryOrderActivity.class);
                startActivity(intent);
                break;
            case R.id.tips_layout:
                tipLayout.setVisibility(View.GONE);
                DJShareFileUtil.getInstance().putBoolean(Constants.KEY_ORDER_TIPS_HIDDEN, true);
                break;
            case R.id.pending_tab:
                // A tap on a different tab marks the next reply as a replacement; a repeat tap
                // clears isRefresh and then stops at the orderType check below without sending
                // anything.
                if (selectedTabId != R.id.pending_tab) {
                    isRefresh = true;
                    selectedTabId = R.id.pending_tab;
                } else {
                    isRefresh = false;
                }
                if (orderType == 1) {
                    break;
                }
                // The new tab starts from page 1; the old rows are cleared only once the reply
                // arrives and isRefresh is seen.
                orderType = 1;
                updateTabStyle();
                showLoading();
                page = 1;
                requestOrders();
                break;
            case R.id.ongoing_tab:
                if (selectedTabId != R.id.ongoing_tab) {
                    isRefresh = true;
                    selectedTabId = R.id.ongoing_tab;
                } else {
                    isRefresh = false;
                }
                if (orderType == 2) {
                    break;
                }
                orderType = 2;
                updateTabStyle();
                showLoading();
                page = 1;
                requestOrders();
                break;
            case R.id.evaluate_tab:
                if (selectedTabId != R.id.evaluate_tab) {
                    isRefresh = true;
                    selectedTabId = R.id.evaluate_tab;
                } else {
                    isRefresh = false;
                }
                if (orderType == 3) {
                    break;
                }
                orderType = 3;
                updateTabStyle();
                showLoading();
                page = 1;
                requestOrders();
                break;
        }
    }

    @Override
    public void onHttpResponse(HttpResponseEvent event, Object rs) {
        // Replies with requestType 6 carry an OrderListBean page for the current tab.
        if (event.requestType == 6) {
            hideLoading();
            // Runs for both the null and the success path, so the pull indicator never stays
            // spinning.
            orderListView.onRefreshComplete();
            if (rs == null) {
                hideLoading();
                restoreAfterFailedLoad();
                Toast.makeText(context, "系统异常", Toast.LENGTH_SHORT).show();
                return;
            }
            // A replacement swaps in a new adapter as well as clearing orders, so no rows from the
            // previous tab or page set survive.
            if (isRefresh) {
                orders.clear();
                adapter = new OrderAdapter(context, getActivity());
                orderListView.setAdapter(adapter);
            }

            // A reply that is not a replacement, such as the first one after resetAndReload, still
            // needs an adapter before items can be shown.
            if (adapter == null) {
                adapter = new OrderAdapter(context, getActivity());
                orderListView.setAdapter(adapter);
            }
            footerView.setVisibility(View.VISIBLE);
            orderListBean = (OrderListBean) rs;
            ArrayList<MyOrderBean> list = orderListBean.getData();
            // Every reply carries the counts for all three tabs, so each label is updated
            // whichever tab is selected.
            pendingTab.setText("待接单(" + orderListBean.getNotHandledCount() + ")");

            // The pending count is also posted on EventBus as an OrderCountEvent for subscribers
            // outside this fragment.
            OrderCountEvent e = new OrderCountEvent();
            e.orderCount = orderListBean.getNotHandledCount();
            EventBus.getDefault().post(e);

            ongoingTab.setText("进行中(" + orderListBean.getGoingCount() + ")");
            evaluateTab.setText("待评价(" + orderListBean.getNotEvaluateCount() + ")");

            StringBuffer sb = new StringBuffer();
            // Fewer than ten items, including none, marks the last page: pull-up is turned off and
            // the footer says there are no more orders of this kind. Exactly ten enables both
            // directions and a load-more footer; e.g. a page of 7 gives PULL_DOWN_TO_REFRESH, a
            // page of 10 gives BOTH.
            if (list == null || list.size() == 0) {
                orderListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
                if (orderType == 1) {
                    sb.setLength(0);
                    sb.append("暂无更多待接单订单");
                } else if (orderType == 2) {
                    sb.setLength(0);
                    sb.append("暂无更多进行中订单");
                } else if (orderType == 3) {
                    sb.setLength(0);
                    sb.append("暂无更多待评价订单");

                }
            } else {
                if (list.size() < 10) {
                    orderListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
                    if (orderType == 1) {
                        sb.setLength(0);
                        sb.append("暂无更多待接单订单");
                    } else if (orderType == 2) {
                        sb.setLength(0);
                        sb.append("暂无更多进行中订单");
                    } else if (orderType == 3) {
                        sb.setLength(0);
                        sb.append("暂无更多待评价订单");

                    }
                } else {
                    orderListView.setMode(PullToRefreshBase.Mode.BOTH);
                    sb.setLength(0);
                    sb.append("加载更多");
                }

                adapter.setOrderStatus(orderType);

                // New items are appended after those already loaded, and the adapter is handed the
                // whole accumulated list, not just this page.
                for (int i = 0; i < list.size(); i++) {
                    orders.add(list.get(i));
                }

                adapter.setOrders(orders);

                adapter.notifyDataSetChanged();
            }
            footerText.setText(sb.toString());

            // The empty view follows the accumulated list, not this page: an empty page 2 after a
            // full page 1 keeps the ten rows and changes only the footer text.
            emptyLayout.setVisibility(View.GONE);
            if (orders.size() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
                switch (orderType) {
                    case 1:
                        emptyText.setText("暂无待接订单");
                        break;
                    case 2:
                        emptyText.setText("暂无进行中订单");
                        break;
                    case 3:
                        emptyText.setText("暂无待评价订单");
                        break;
                    default:
                        break;
                }
            }
        }
        // Replies with requestType 28 carry a JieOrJuBean for an accept action started from the
        // adapter, whose progress dialog is dismissed whether or not a result arrived.
        if (event.requestType == 28) {
            if (rs == null) {
                adapter.progressDialog.dismiss();
                Toast.makeText(context, "系统异常", Toast.LENGTH_SHORT).show();
            } else {
                adapter.progressDialog.dismiss();
                JieOrJuBean bean = (JieOrJuBean) rs;
                if (bean.getStatus()) {
                    Intent intent = new Intent(context, OrderDetailActivity.class);
                    // The accepted order is looked up by the adapter's selectedPosition in the
                    // accumulated orders list shown by the adapter.
                    intent.putExtra("orderId", orders
                            .get(adapter.selectedPosition).getOrderId());
                    // After a successful accept, the fragment switches to the ongoing tab, updates
                    // the tab style and reloads it before opening the detail screen.
                    orderType = 2;
                    // Together with isRefresh and page 1, this makes the ongoing-tab reply replace
                    // the pending rows rather than append to them.
                    selectedTabId = R.id.ongoing_tab;
                    isRefresh = true;
                    page = 1;
                    updateTabStyle();
                    requestOrders();
                    // orderType was set to 2 above, so the detail screen receives the ongoing
                    // status.
                    intent.putExtra("orderStatus", orderType);
                    intent.putExtra("intoDetail", 10);
                    startActivityForResult(intent, 200);
                    Toast.makeText(context, "接单成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "接单失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void showErrorToast(HttpResponseEvent event, String message) {
        // Besides the base toast, ends the refresh indicator and loading view for any failed
        // request; only list requests roll back paging.
        super.showErrorToast(event, message);
        orderListView.onRefreshComplete();
        hideLoading();
        if (event.requestType == 6) {
            restoreAfterFailedLoad();
        }
    }

    /**
     * Undoes the increment from onPullUpToRefresh so the same page can be retried, and shows the
     * footer that pull-up hid; e.g. a failed request for page 3 leaves page at 2 with the footer
     * visible. Refreshes and page 1 need no rollback.
     */
    private void restoreAfterFailedLoad() {
        if (!isRefresh && page > 1) {
            page--;
            footerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down always reloads from page 1 and marks the reply as a replacement.
        page = 1;
        isRefresh = true;
        requestOrders();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Hidden while the next page loads; it becomes visible again in onHttpResponse on a reply
        // or in restoreAfterFailedLoad on failure.
        footerView.setVisibility(View.GONE);
        page++;
        isRefresh = false;
        requestOrders();
    }

    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);
    }

    public void onNetworkReady() {

    }

    /**
     * Shows exactly one indicator and colours only the active tab's text; an orderType outside 1
     * to 3 leaves the styles as they were.
     */
    private void updateTabStyle() {
        switch (orderType) {
            case 1:
                pendingIndicator.setVisibility(View.VISIBLE);
                ongoingIndicator.setVisibility(View.GONE);
                evaluateIndicator.setVisibility(View.GONE);
                pendingTab.setTextColor(getResources().getColor(R.color.color_blues));
                ongoingTab.setTextColor(getResources().getColor(R.color.color_tab_text_nl));
                evaluateTab.setTextColor(getResources().getColor(R.color.color_tab_text_nl));
                break;
            case 2:
                pendingIndicator.setVisibility(View.GONE);
                ongoingIndicator.setVisibility(View.VISIBLE);
                evaluateIndicator.setVisibility(View.GONE);
                pendingTab.setTextColor(getResources().getColor(R.color.color_tab_text_nl));
                ongoingTab.setTextColor(getResources().getColor(R.color.color_blues));
                evaluateTab.setTextColor(getResources().getColor(R.color.color_tab_text_nl));
                break;
            case 3:
                pendingIndicator.setVisibility(View.GONE);
                ongoingIndicator.setVisibility(View.GONE);
                evaluateIndicator.setVisibility(View.VISIBLE);
                pendingTab.setTextColor(getResources().getColor(R.color.color_tab_text_nl));
                ongoingTab.setTextColor(getResources().getColor(R.color.color_tab_text_nl));
                evaluateTab.setTextColor(getResources().getColor(R.color.color_blues));
                break;
            default:
                break;
        }
    }

    /**
     * Clears the list immediately instead of through isRefresh, so the next reply appends to an
     * empty list; orderType is kept, so the current tab is reloaded, and the
     * DJApplication.initialized flag is cleared.
     */
    public void resetAndReload() {
        page = 1;
        orders.clear();
        showLoading();
        requestOrders();
        updateTabStyle();
        DJApplication.initialized = false;
    }

}
