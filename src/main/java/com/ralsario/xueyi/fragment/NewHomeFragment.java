/*
 * Builds the workbench screen as one RecyclerView whose rows are HashMaps, with key 88 holding a
 * row type code and key 89 its payload. On creation it first fills the list from JSON passed in
 * the fragment arguments, then requests fresh home data. Handling that home data starts the first
 * order page and the notice list, so the three requests run in that order. Responses arrive
 * through onHttpResponse, routed by request type into handleHomeData, handleOrders and
 * handleNotices. All three edit the shared items list and hand it to the adapter. Pull-to-refresh
 * and scroll paging reuse the same request methods.
 */
package com.ralsario.xueyi.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ralsario.platform.logcollector.androidsdk.collector.LogCollector;
import com.ralsario.xueyi.Constants;
import com.ralsario.xueyi.R;
import com.ralsario.xueyi.activity.CDWebActivity;
import com.ralsario.xueyi.adapter.HomeAdapter;
import com.ralsario.xueyi.bean.ActivityPagerBean;
import com.ralsario.xueyi.bean.HomeOrderData;
import com.ralsario.xueyi.bean.HomePageData;
import com.ralsario.xueyi.bean.UserBean;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.ralsario.xueyi.factory.HomeFactory;
import com.ralsario.xueyi.handler.GetActivityHandler;
import com.ralsario.xueyi.handler.HomeHandler;
import com.ralsario.xueyi.handler.HomeNoticeHandler;
import com.ralsario.xueyi.handler.OrdersToServiceHander;
import com.ralsario.xueyi.manager.RestManager;
import com.ralsario.xueyi.util.DJShareFileUtil;
import com.ralsario.xueyi.util.JzimInitUtil;
import com.ralsario.xueyi.view.ActivityPopupDialog;
import com.ralsario.xueyi.view.MyAlertDialog;
import com.ralsario.xueyi.view.RefreshHeaderJump;
import com.ralsario.xueyi.view.TitleView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.dortefen.jiazheng.lib.messagelib.bean.MessageBean;
import com.dortefen.jiazheng.lib.messagelib.manager.MessageCenterManager;

import in.srain.cube.views.ptr.FixPtrFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import lib.wuba.im.managers.JZIMManager;

import org.apache.http.Header;

/**
 * 工作台界面
 */
public class NewHomeFragment extends BaseFragment {

    /**
     * Request type codes compared with event.requestType in onHttpResponse to choose which handler
     * gets the parsed response.
     */
    private static final int LOAD_HOME = 5;

    private static final int LOAD_ORDER= 107;

    private static final int LOAD_MESSAGE = 108;

    private static final int LOAD_ACTIVITY = 104;

    private RecyclerView recyclerView;

    private HomeAdapter adapter;

    private LinearLayoutManager layoutManager;

    /**
     * Row list shared by all handlers; key 88 is the type code (1 count table, 2 work table, 3
     * notices, 4 order header, 5 empty orders, 6 one order, 7 identity link) and key 89 the
     * payload.
     */
    private List<HashMap<Integer, Object>> items;

    /**
     * Set once the blacklist dialog has been shown, so later home responses on this instance do
     * not show it again.
     */
    boolean dialogShown;

    /**
     * isSubmit value from the last home data, or -1 until any arrives; value 1 enables the count
     * table, the order list and the notice row at index 1.
     */
    private int submitState = -1;

    private UserBean customer = new UserBean();

    // 当前订单页码，-1 表示没有更多
    int page = 1;

    /**
     * Keeps loadData from overlapping itself; it is set there and cleared only when a non-local
     * notice list arrives or an error toast is shown.
     */
    private Boolean loading = false;

    /**
     * Orders per page. A page with fewer rows than this ends paging, and the scroll trigger fires
     * pageSize/2 rows before the end.
     */
    int pageSize = 10;

    private ArrayList<ActivityPagerBean> activityPagers;

    private TitleView titleView;

    private TextView blacklistView;

    private TextView merchantReadView;

    /**
     * Value read from preferences under userIdKey; it is the argument of both the home request and
     * the notice request.
     */
    private String savedUrl;

    private FixPtrFrameLayout refreshLayout;

    @Override
    protected View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_new_home, null);
    }

    @Override
    protected void initView() {

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        titleView = (TitleView) rootView.findViewById(R.id.title_view);
        refreshLayout = (FixPtrFrameLayout) rootView.findViewById(R.id.refreshLayout);

        adapter = new HomeAdapter(getContext());

        layoutManager = new LinearLayoutManager(getContext());

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);


        titleView.setTitle("工作台");

        blacklistView = (TextView) rootView.findViewById(R.id.blacklist);

        ImageButton logoBtn = (ImageButton) titleView.findViewById(R.id.leftButton);
        merchantReadView = (TextView)titleView.findViewById(R.id.tv_right);
        logoBtn.setVisibility(View.INVISIBLE);
        merchantReadView.setText("商家必读");


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Item count at the last paging trigger, so one list size starts at most one page
            // request however often onScrolled fires.
            private int lastItemCount = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();

                int lastVisiableItem = layoutManager.findLastCompletelyVisibleItemPosition();

                // Fires when the last fully visible row is exactly pageSize/2 from the end: with
                // 23 rows and pageSize 10, position 18 must be fully visible.
                if (lastItemCount != layoutManager.getItemCount()
                        && lastVisiableItem == layoutManager.getItemCount() - pageSize/2) {

                    lastItemCount = layoutManager.getItemCount();

                    // page is -1 once a short or empty order page arrived; handleHomeData resets
                    // it to 1 on the next network refresh.
                    if (page != -1) {
                        page++;
                        requestOrders(pageSize, page);
                    }
                }
            }
        });

        blacklistView.setVisibility(View.GONE);

        // Arguments data is shown before the network refresh so the list has content while
        // loadData is in flight.
        loadLocalData();

        // init refresh view
        final RefreshHeaderJump materialHeader = new RefreshHeaderJump(getActivity());
        refreshLayout.setBackgroundColor(getResources().getColor(R.color.jiazhengRed));
        refreshLayout.setHeaderView(materialHeader);
        refreshLayout.addPtrUIHandler(materialHeader);
        refreshLayout.setLoadingMinTime(1190);
        refreshLayout.setDurationToCloseHeader(500);
        refreshLayout.disableWhenHorizontalMove(true);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {

                // Pull-to-refresh is allowed only while the first visible position is 0; any
                // content view other than a RecyclerView refuses it.
                if(content instanceof RecyclerView) {

                    LinearLayoutManager layoutmanager = (LinearLayoutManager) ((RecyclerView) content).getLayoutManager();

                    int pos = layoutmanager.findFirstVisibleItemPosition();

                    return pos == 0 ? true : false;
                }
                return false;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Goes through loadData, so a pull while a load is already running sends no new
                // request.
                loadData();
            }
        });

        loadData();

        // Activity popups are requested once per view creation and are not part of
        // pull-to-refresh.
        requestActivities();
    }

    /**
     * Creates items on first use and fills it from the homedata and noticedata JSON in the
     * arguments with local true. Orders are not requested and the refresh header is left alone,
     * but handleHomeData still requests notices.
     */
    private void loadLocalData() {

        if (items == null) {
            items = new LinkedList<>();
        }
        // savedUrl is read here, before the loadData call in initView that sends it with the home
        // request.
        savedUrl = DJShareFileUtil.getInstance().getString(Constants.userIdKey, "");

        Bundle bundle = getArguments();
        if(bundle != null) {
            Gson gson = new Gson();
            String strHomePage = bundle.getString("homedata");
            String strMessage = bundle.getString("noticedata");
            HomePageData home =gson.fromJson(strHomePage,HomePageData.class);
            if(home != null) {
                handleHomeData(home, true);
            }
            Type type = new TypeToken<List<MessageBean>>(){}.getType();
            ArrayList<MessageBean> beans = (ArrayList<MessageBean>) gson.fromJson(strMessage,type);
            if( beans != null && beans.size()>0) {
                handleNotices(beans, true);
            }
        }
        // The adapter gets the list even when there were no arguments and items is empty.
        adapter.setItems(items);
    }


    /**
     * Starts a home refresh unless one is running; the cycle ends when notices arrive or an error
     * is shown.
     */
    final void loadData() {
        if (!loading) {
            loading = true;
            requestHome(savedUrl);
        }
    }

    /**
     * 获取主页内容
     */
    public void requestHome(String url) {
        HomeFactory homeFactory = new HomeFactory();
        RequestParams params = homeFactory.homeParams(context,url);
        Header[] headers = homeFactory.buildHeaders(homeFactory.stringParams);
        RestManager.sendRequest(context, Constants.homepageIndexUrl, headers, params, new HomeHandler(context,url));
    }

    public void requestOrders(int pageSize, int page) {
        HomeFactory homeFactory = new HomeFactory();
        RequestParams params = homeFactory.pagedParams(pageSize,page);
        Header[] headers = homeFactory.buildHeaders(homeFactory.stringParams);
        RestManager.sendRequest(context, Constants.waitServerOrderUrl, headers, params, new OrdersToServiceHander());
    }

    /**
     * 消息通知
     */
    public void requestNotices(String type) {
        // Asks for the first notice page only; the URL is built from the message center web host
        // at call time.
        HomeFactory headFactory = new HomeFactory();
        RequestParams params = headFactory.messageListParams(type,1);
        Header[] headers = headFactory.buildHeaders(headFactory.stringParams);
        RestManager.sendRequest(context, MessageCenterManager.getInstance().getConfiguration().getWebHost()+"/api/push/msglist",
                headers, params, new HomeNoticeHandler(context,type));
    }

    private int productCount = 0 ;

    /**
     * Applies one home response: caches customer fields in shared preferences, starts the IM layer
     * if needed, then appends rows by submit state and product count. With local false it also
     * ends the pull-to-refresh and, for submitted merchants with products, restarts orders at page
     * 1. It does not clear items, so onHttpResponse clears them first. It ends by requesting
     * notices.
     */
    public void handleHomeData(HomePageData data, boolean local) {

        submitState = data.getIsSubmit();

        customer = data.custom;
        if(customer != null) {
            DJShareFileUtil.getInstance().putString(Constants.phoneKey,customer.customPhone);
            DJShareFileUtil.getInstance().putString(Constants.contactPhoneKey,customer.contactNumber);
            DJShareFileUtil.getInstance().putString(Constants.nicknameKey,String.valueOf(customer.name));
            String portraitUrl = customer.portraitUrl;
            DJShareFileUtil.getInstance().putString(Constants.avatarKey, portraitUrl);
        }

        if( ! JZIMManager.getInstance().isHasInited()) {
            JzimInitUtil.init2();
        }

        productCount = data.getProductCount();

        // Submitted merchants with products get the count table at the front, the work table after
        // it and orders below; isSubmit 1 with 0 products takes the else branch and gets the work
        // table and identity row.
        if (submitState == 1 && productCount > 0) {

            final String enterUrl =  data.getEnterUrl();
            merchantReadView.setVisibility(View.VISIBLE);
            merchantReadView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogCollector.logClickEvent("workbench_click_merchantRead", null, "-", "-");
                    Intent intent = new Intent(context,CDWebActivity.class);
                    intent.putExtra("url",enterUrl);
                    context.startActivity(intent);
                }
            });

            HashMap<Integer, Object> map = new HashMap<>();
            map.put(88, 1);
            map.put(89, data.getCountTable());
            items.add(0, map);

            HashMap<Integer, Object> map3 = new HashMap<>();
            map3.put(88, 2);
            map3.put(89, data.getWorkTable());
            items.add(map3);

            // Only a network response restarts paging; arguments data leaves orders to the later
            // network refresh.
            if (!local) {
                page = 1;
                requestOrders(pageSize, page);
                refreshLayout.refreshComplete();
            }

        } else {

            HashMap<Integer, Object> map3 = new HashMap<>();
            map3.put(88, 2);
            map3.put(89, data.getWorkTable());
            items.add(map3);
            HashMap<Integer, Object> map5 = new HashMap<>();
            map5.put(88, 7);
            map5.put(89, data.getIdentityUrl());
            items.add(map5);

            if(!local) {
                refreshLayout.refreshComplete();
            }
        }

        // inBlacklist 1 shows the banner, with its text when present; the dialog needs a non-empty
        // message and appears once per fragment instance.
        if(data.getInBlacklist() == 1){
            blacklistView.setVisibility(View.VISIBLE);
            if (data.getInBlacktext() != null && !TextUtils.isEmpty(data.getInBlacktext().getBanner())) {
                blacklistView.setText(data.getInBlacktext().getBanner());
            }

            if (data.getInBlacktext() != null && !dialogShown && !TextUtils.isEmpty(data.getInBlacktext().getMsg())) {
                final MyAlertDialog dialog = new MyAlertDialog(context);
                dialog.setMessageText(data.getInBlacktext().getMsg());
                dialog.setSingleButton("我知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                dialogShown = true;
            }
        } else {
            if(blacklistView != null) {
                blacklistView.setVisibility(View.GONE);
            }
        }

        adapter.setUrl(data.getEnterUrl());
        adapter.setAuthCount(data.getProductCount());

        // Notices are requested after every home data pass, including the one from arguments.
        requestNotices(this.savedUrl);
    }


    @Override
    public void onPreload() {

    }

    @Override
    public void onDataLoaded() {

    }

    public void requestActivities() {
        HomeFactory homeFactory = new HomeFactory();
        RequestParams params = homeFactory.createParams(context);
        Header[] headers = homeFactory.buildHeaders(null);
        RestManager.sendRequest(context, Constants.activitiesUrl, headers, params, new GetActivityHandler());
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public void onHttpResponse(HttpResponseEvent event, Object data) {

        if(event.requestType == LOAD_HOME){

            HomePageData home = (HomePageData)data;


            if (home != null) {

                // Clearing rows and the header flag before rebuilding keeps a refresh from
                // duplicating rows; a null response leaves the old list in place.
                if (items != null) {
                    items.clear();
                    orderHeaderAdded = false;
                }
                handleHomeData(home, false);

            }
        } else if (event.requestType == LOAD_ORDER) {

            HomeOrderData orders = (HomeOrderData)data;
            handleOrders(orders);

        } else if ( event.requestType == LOAD_MESSAGE ) {

            handleNotices( (ArrayList<MessageBean>)data, false);

        } else if (event.requestType == LOAD_ACTIVITY) {

            activityPagers = (ArrayList<ActivityPagerBean>) data;
            if (activityPagers != null && activityPagers.size() > 0) {
                // Keeps only activities whose id has no true flag in preferences, and shows the
                // popup only if any remain.
                ArrayList<ActivityPagerBean> pagers = new ArrayList<>();
                for (int i = 0; i < activityPagers.size(); i++) {
                    if (!DJShareFileUtil.getInstance().getBoolean(activityPagers.get(i).id, false)) {
                        pagers.add(activityPagers.get(i));
                    }
                }

                if (pagers != null && pagers.size() > 0) {
                    ActivityPopupDialog.newInstance(pagers).show(getFragmentManager(), "ActivityPopupDialog");
                }
            }
        }
    }

    @Override
    public void showErrorToast(HttpResponseEvent event, String hint) {
        super.showErrorToast(event, hint);
        // Any failed request resets loading and closes the refresh header, so the next pull can
        // start a new load.
        loading = false;
        refreshLayout.refreshComplete();
    }

    /**
     * True once the order header row is in the current list; reset when home data rebuilds the
     * list, so the header appears once per build.
     */
    private boolean orderHeaderAdded = false;
    public void handleOrders(HomeOrderData data) {


        // A positive count appends the header if missing and one row per order; a short page, such
        // as 7 orders with pageSize 10, sets page to -1 to stop paging.
        if (data.getCount() > 0) {

            if (!orderHeaderAdded) {
                HashMap<Integer, Object> zdzMap = new HashMap<>();
                zdzMap.put(88, 4);
                zdzMap.put(89, data.getCount());
                items.add(zdzMap);
                orderHeaderAdded = true;
            }

            if (data.getOrderList().size() < pageSize) {
                page = -1;
            }

            for (int i = 0; i < data.getOrderList().size(); i++){
                HashMap<Integer, Object> orderMap = new HashMap<>();
                orderMap.put(88, 6);
                orderMap.put(89, data.getOrderList().get(i));
                items.add(orderMap);
            }
        } else {
            // A zero count ends paging and adds a header showing 0 plus an empty-state row.
            page = -1;

            if (!orderHeaderAdded) {
                HashMap<Integer, Object> zdzMap = new HashMap<>();
                zdzMap.put(88, 4);
                zdzMap.put(89, 0);
                items.add(zdzMap);
                orderHeaderAdded = true;
            }

            HashMap<Integer, Object> emptyMap = new HashMap<>();
            emptyMap.put(88, 5);
            items.add(emptyMap);

        }
        adapter.setItems(items);
    }

    /**
     * Replaces any existing notice row with one holding the whole list and positions it; for
     * network data (local false) it ends the loading cycle even when the list is null or empty.
     */
    public void handleNotices(ArrayList<MessageBean> data, boolean local) {

        if(!local){
            loading = false;
        }


        if (data != null && data.size() > 0) {
            HashMap<Integer, Object> noticeMap = new HashMap<>();
            noticeMap.put(88, 3);
            noticeMap.put(89, data);
            for(int i = 0; i < items.size(); i++){
                if(items.get(i).get(88).equals(3)){
                    items.remove(i);
                }
            }
            // Submitted merchants get the notice row at index 1, below the count table; otherwise
            // it goes first, except that a list of exactly one row gets no notice row.
            if (submitState == 1 && items.size() > 1) {
                items.add(1, noticeMap);
            } else {
                if (items.size() != 1) {
                    items.add(0, noticeMap);
                }
            }
        }
        adapter.setItems(items);
    }


    @Override
    public void onResume() {
        super.onResume();
        LogCollector.logNativeResume(context, "workbench_load", null);
    }


    /**
     * When the fragment becomes visible again, calls startNotice on each type 3 row that is
     * currently laid out.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden && adapter != null && recyclerView != null) {
            int count = adapter.getItemCount();
            for (int i = 0; i < count; i++) {
                // 公告条目随界面显示状态启动或停止
                if (adapter.getItemViewType(i) == 3) {
                    // findViewByPosition takes an adapter position and returns null when that row
                    // is not currently laid out.
                    View view = layoutManager.findViewByPosition(i);
                    if (view != null) {
                        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                        if (holder != null) {
                            if(hidden){
                                adapter.stopNotice(holder);
                            }else {
                                adapter.startNotice(holder);
                            }
                        }
                    }
                }
            }
        }
    }

}
