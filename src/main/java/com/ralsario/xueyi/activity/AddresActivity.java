/*
 * Shows the user's addresses in a pull-to-refresh list that is fetched from the server one page at
 * a time. initData reads the user id from shared storage and requests page 1. A pull-down, an
 * AddressEvent, or a reply of type 97 or 96 resets to page 1. A pull-up advances pageNum and sets
 * loadingMore, so its reply is appended to beans instead of replacing it. onHttpResponse sets the
 * list mode and footer text from the page size, then picks between the empty layout and the list
 * using the stored address-update authority. Both add controls open AddAddressActivity.
 */
package com.ralsario.xueyi.activity;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsario.xueyi.Constants;
import com.ralsario.xueyi.R;
import com.ralsario.xueyi.adapter.AddressAdapter;
import com.ralsario.xueyi.bean.AddressBean;
import com.ralsario.xueyi.event.AddressEvent;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.ralsario.xueyi.factory.AddressFactory;
import com.ralsario.xueyi.handler.AddressHandler;
import com.ralsario.xueyi.manager.RestManager;
import com.ralsario.xueyi.util.DJShareFileUtil;
import com.ralsario.xueyi.util.DensityUtil;
import com.ralsario.xueyi.util.SaveAuthorityUtils;
import com.ralsario.xueyi.util.ScreenUtil;
import com.ralsario.xueyi.util.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class AddresActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {

    private PullToRefreshListView listView;
    /**
     * Rows gathered across pages. They are cleared on every reply that does not come from a
     * pull-up, and the same list is handed to the adapter after each page.
     */
    private List<AddressBean> beans = new ArrayList<AddressBean>();
    private ImageView backButton;
    private AddressAdapter adapter;
    private String userId;
    private int pageSize = 10;
    /**
     * Page numbers start at 1, and every reset sets pageNum back to 1.
     */
    private int pageNum = 1;
    /**
     * True from a pull-up until the next reset. It decides whether a page is appended or replaces
     * the list, and whether an error rolls pageNum back.
     */
    private boolean loadingMore = false;
    private TextView footerText ;
    private View footerView ;
    private LinearLayout emptyLayout;
    private TextView addButton;
    private RelativeLayout addLayout;
    private TextView emptyTitleView;//空数据时title
    private TextView emptySubtitleView;//空数据时字标题；
    /**
     * Set by type 97 and 96 replies, and shown once after the next non-empty page, then cleared.
     * An empty reload leaves it waiting for a later page.
     */
    private String toastMessage ;
    @Override
    public void initView() {
        setContentView(R.layout.activity_address_list);
        ScreenUtil.setStatusBarColor(this, getResources().getColor(R.color.red));
    }

    @Override
    public void initData() {
        // The id is read once here and reused by every later request from this screen.
        userId = DJShareFileUtil.getInstance().getString(Constants.userIdKey, "");
        showLoadingDialog();
        requestAddresses(userId, pageSize, pageNum);
    }

    @Override
    public void findViews() {
        backButton = (ImageView) findViewById(R.id.backButton);
        addLayout= (RelativeLayout) findViewById(R.id.titleLayout);
         emptyLayout= (LinearLayout) findViewById(R.id.emptyLayout);
         emptyTitleView = (TextView) findViewById(R.id.emptyText);
         emptySubtitleView= (TextView) findViewById(R.id.emptyAddressText);
        listView = (PullToRefreshListView) findViewById(R.id.sspAddressList);
        listView.setOnRefreshListener(this);
        addButton = (TextView) findViewById(R.id.addAddressButton);
        addButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        addLayout.setOnClickListener(this);
        // The footer is added to the inner ListView so it sits below the rows. Its text is
        // replaced at the end of each page reply.
        footerView = LayoutInflater.from(appContext).inflate(R.layout.view_list_footer, null);
        footerText= (TextView) footerView.findViewById(R.id.loadingText);
        listView.getRefreshableView().addFooterView(footerView);
    }

    @Override
    public void loadData() {

    }

    @Override
    public boolean processMessage(Message msg) {
        return false;
    }

    @Override
    public void onHttpResponse(HttpResponseEvent event, Object response) {
        // Tag 98 carries the address page; 97 and 96 carry a message string and trigger a reload
        // from page 1.
        if (event.requestType == 98) {
            dismissProgressDialog();
            listView.onRefreshComplete();
            // The reply is cast directly, so anything that is not a list throws ClassCastException
            // here.
            List<AddressBean> dataList = (List<AddressBean>) response;
            // On a refresh or reset the earlier pages are dropped before the new rows go in. On a
            // pull-up they are kept.
            if (!loadingMore && beans != null && beans.size() > 0) {
                beans.clear();
            }
            // Collects the footer text, which is written to footerText once the whole reply has
            // been handled.
            StringBuffer sb = new StringBuffer();
            if (dataList == null || dataList.size() == 0) {
                // Only pull-down stays enabled, so after an empty or short page the user can still
                // pull down to refresh.
                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                sb.setLength(0);
                sb.append("暂无更多地址");
            } else {

                // Example: with pageSize 10, a page of 7 disables pull-up; a page of exactly 10
                // allows pull-up, even if the next page comes back empty.
                if (dataList.size() < pageSize) {
                    listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    sb.setLength(0);
                    sb.append("暂无更多地址");
                } else {
                    listView.setMode(PullToRefreshBase.Mode.BOTH);
                    sb.setLength(0);
                    sb.append("加载更多");
                }
                for (int i = 0; i < dataList.size(); i++) {
                    beans.add(dataList.get(i));
                }
                emptyLayout.setVisibility(View.GONE);
                // The adapter is created on the first non-empty page and reused for later pages.
                if (adapter == null) {
                    adapter = new AddressAdapter(this);
                    listView.setAdapter(adapter);
                }

                adapter.setBeans(beans);
                adapter.notifyDataSetChanged();
                adapter.getProgressDialog().dismiss();

                if (!TextUtils.isEmpty(toastMessage)) {
                    ToastUtil.showToast(toastMessage);
                    toastMessage=null;
                }
                listView.setVisibility(View.VISIBLE);

            }
            // Four-way choice based on the authority value and whether any rows are loaded. With
            // value 2, the add controls stay hidden whether the list is empty or full. Otherwise
            // an empty list shows the add prompt and button, and a filled list shows the title add
            // layout.
            if (SaveAuthorityUtils.getAuthority(Constants.addressUpdateKey) == 2 && (beans == null || beans.size() == 0)) {
                listView.setVisibility(View.GONE);
                emptyTitleView.setVisibility(View.VISIBLE);
                emptySubtitleView.setVisibility(View.GONE);
                emptyTitleView.setText("暂无地址");
                emptyLayout.setVisibility(View.VISIBLE);
                addLayout.setVisibility(View.GONE);
                addButton.setVisibility(View.GONE);
            } else if (SaveAuthorityUtils.getAuthority(Constants.addressUpdateKey) != 2 && (beans == null) || (beans.size() == 0)) {
                listView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                addLayout.setVisibility(View.GONE);
                addButton.setVisibility(View.VISIBLE);
                emptyTitleView.setVisibility(View.VISIBLE);
                emptySubtitleView.setVisibility(View.VISIBLE);
                emptyTitleView.setText("为了用户能够查看到您，请添加");
                emptySubtitleView.setText("服务地点～");
            } else if (SaveAuthorityUtils.getAuthority(Constants.addressUpdateKey) == 2 && (beans != null || beans.size() != 0)) {
                // Divider padding is 10dp in this branch and 1dp in the next one.
                listView.setDividerPadding(DensityUtil.dip2px(this,10));
                emptyLayout.setVisibility(View.GONE);
                addButton.setVisibility(View.GONE);
                addLayout.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            } else if (SaveAuthorityUtils.getAuthority(Constants.addressUpdateKey) != 2 && (beans != null || beans.size() != 0)) {
                listView.setDividerPadding(DensityUtil.dip2px(this,1));
                emptyLayout.setVisibility(View.GONE);
                addButton.setVisibility(View.GONE);
                addLayout.setVisibility(View.VISIBLE);
                listView.setVisibility(View.VISIBLE);
            }
            // Written on every page reply, empty ones included.
            footerText.setText(sb.toString());
        } else if (event.requestType == 97) {
            // Keeps the message for the toast shown after the reload below; the reload restarts
            // from page 1 and replaces the list.
            toastMessage= (String) response;
            // 重新请求
            pageNum = 1;
            loadingMore = false;
            requestAddresses(userId, pageSize, pageNum);
        } else if (event.requestType == 96) {
            toastMessage = (String) response;
            pageNum = 1;
            loadingMore = false;
            requestAddresses(userId, pageSize, pageNum);

        }
    }


    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onClick(View v) {
       // The title layout and the add button both start AddAddressActivity without asking for a
       // result. The back button finishes this screen.
       switch (v.getId()){
           case R.id.titleLayout:{}
           startActivity(new Intent(this, AddAddressActivity.class));
               break;
           case R.id.addAddressButton:
               startActivity(new Intent(this, AddAddressActivity.class));
               break;
           case R.id.backButton:
               finish();
       }
    }
    /**
     * Builds the paged parameters and headers with a new AddressFactory on each call, then sends
     * them to customAddressUrl with a new AddressHandler for the reply.
     */
    private void requestAddresses(String userId, int pageSize, int pageNo) {

        AddressFactory factory = new AddressFactory();
        RequestParams params = factory.pagedParams(userId, pageSize, pageNo);
        Header[] ms = factory.buildHeaders(null);
        RestManager.sendRequest(appContext, Constants.customAddressUrl, ms, params, new AddressHandler());
    }

    /**
     * Raised elsewhere when addresses change; restarts from page 1 and replaces the list.
     */
    public void onEventMainThread(AddressEvent event) {
        // 更新地址列表
        pageNum = 1;
        loadingMore = false;
        // 显示加载窗口
        showLoadingDialog();
        requestAddresses(userId, pageSize, pageNum);
    }

    @Override
    public void onHttpError(HttpResponseEvent event, String error) {
        super.onHttpError(event, error);
        // Only a failed pull-up page is rolled back, so the next pull-up asks for the same page
        // again. Example: pageNum goes 2 to 3 on a pull-up, the request fails, pageNum returns to
        // 2, and the next pull-up requests 3 again.
        if (event.requestType == 98 && loadingMore) {
            pageNum -= 1;
        }
        // Ends the pull indicator on failure as well, so the list does not stay stuck in its
        // refreshing state.
        listView.onRefreshComplete();
        dismissProgressDialog();
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down always restarts from the first page and replaces the list.
        pageNum = 1;
        loadingMore = false;
        showLoadingDialog();
        requestAddresses(userId, pageSize, pageNum);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // pageNum is advanced before the reply arrives and is rolled back on an error.
        pageNum += 1;
        loadingMore = true;
        showLoadingDialog();
        requestAddresses(userId, pageSize, pageNum);
    }

}
