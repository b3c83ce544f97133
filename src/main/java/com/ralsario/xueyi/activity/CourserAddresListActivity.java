/*
 * Shows a paged, pull-to-refresh list of addresses and returns the tapped one to the caller. Each
 * resume or pull-down reloads page 1, and a pull-up requests the next page; the loadingMore flag
 * tells onHttpResponse whether to replace or extend addressList. After each response the list, the
 * empty hint and the add-address controls are shown or hidden. Which ones appear depends on
 * whether the list is empty and whether the authority value for Constants.addressUpdateKey is 2.
 * An address passed in the launching Intent is marked checked by matching addressId.
 */
package com.ralsario.xueyi.activity;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsario.xueyi.Constants;
import com.ralsario.xueyi.R;
import com.ralsario.xueyi.adapter.CourserAddressListAdapter;
import com.ralsario.xueyi.bean.AddressBean;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.ralsario.xueyi.factory.AddressFactory;
import com.ralsario.xueyi.handler.CourserAddressHandler;
import com.ralsario.xueyi.manager.RestManager;
import com.ralsario.xueyi.util.DJShareFileUtil;
import com.ralsario.xueyi.util.DensityUtil;
import com.ralsario.xueyi.util.SaveAuthorityUtils;
import com.ralsario.xueyi.util.ScreenUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 地址列表页
 */
@Deprecated
public class CourserAddresListActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {
    private ImageView backButton;
    private TextView titleView;
    private TextView addAddressButton;
    private LinearLayout emptyHintLayout;
    private RelativeLayout addAddressLayout;
    private TextView emptyTitleView;
    private TextView emptyDescView;

    private PullToRefreshListView addressListView;
    private CourserAddressListAdapter addressAdapter;

    /**
     * Accumulates every loaded page; it is cleared on a fresh load and appended to when
     * loadingMore is set.
     */
    private List<AddressBean> addressList = new ArrayList<>();
    private AddressBean selectedAddress;
    private String cityName;
    /**
     * Stays 0 when no addressBean was passed in; entries with this addressId are marked checked.
     */
    private long selectedAddressId;

    private View footerView;
    private TextView footerTextView;

    private int pageSize = 20;
    private int initialPage = 1;
    /**
     * Moved by the pull handlers, reset by onResume and rolled back by onHttpError.
     */
    private int currentPage = initialPage;
    /**
     * True only for a pull-up load; it decides between append and replace in onHttpResponse, and
     * whether onHttpError rolls the page back.
     */
    private boolean loadingMore = false;
    private String title;

    @Override
    public void initView() {
        setContentView(R.layout.activity_courser_address_list);
        ScreenUtil.setStatusBarColor(this, getResources().getColor(R.color.black_0a0a0a));
    }

    @Override
    public void initData() {
        // Read through DJShareFileUtil under Constants.userIdKey, falling back to an empty string,
        // and sent with every page request.
        cityName = DJShareFileUtil.getInstance().getString(Constants.userIdKey, "");
        selectedAddress = (AddressBean) getIntent().getSerializableExtra("addressBean");
        if (null != selectedAddress) {
            selectedAddressId = selectedAddress.addressId;
        }
        title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            // titleView is assigned in findViews, so this needs findViews to have run first;
            // without a title extra the layout's text stays.
            titleView.setText(title);
        }

    }

    @Override
    public void findViews() {
        backButton = (ImageView) findViewById(R.id.btn_back);
        addAddressLayout = (RelativeLayout) findViewById(R.id.btn_add_address_layout);
        emptyHintLayout = (LinearLayout) findViewById(R.id.layout_empty_hint);
        emptyTitleView = (TextView) findViewById(R.id.tv_empty_title);
        titleView = (TextView) findViewById(R.id.tv_title);
        emptyDescView = (TextView) findViewById(R.id.tv_empty_desc);
        addressListView = (PullToRefreshListView) findViewById(R.id.lv_address_list);
        addAddressButton = (TextView) findViewById(R.id.btn_add_address);
        addAddressButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        addAddressLayout.setOnClickListener(this);
        addressListView.setOnItemClickListener(this);
        // The footer holds the load-more status text and is added to the inner ListView, so it
        // takes a position after the last address.
        footerView = LayoutInflater.from(appContext).inflate(R.layout.pull_to_refresh_footer, null);
        footerTextView = (TextView) footerView.findViewById(R.id.tv_load_more_status);
        addressListView.getRefreshableView().addFooterView(footerView);
        addressListView.setOnRefreshListener(this);
    }

    @Override
    public void loadData() {

    }

    @Override
    public boolean processMessage(Message msg) {
        return false;
    }

    @Override
    public void onHttpResponse(HttpResponseEvent result, Object object) {
        if (result.requestType == 106) {
            addressListView.onRefreshComplete();
            // This local list is the current page; this.addressList is the accumulated one.
            List<AddressBean> addressList = (List<AddressBean>) object;

            // A fresh load replaces the list, while a load-more keeps earlier pages and appends to
            // them.
            if (!loadingMore && this.addressList != null && this.addressList.size() > 0) {
                this.addressList.clear();
            }

            StringBuffer buffer = new StringBuffer();

            if (addressList != null && addressList.size() != 0) {
                // For example, 7 results disable pulling and treat this page as the last, while 10
                // or more allow pulling from the end for the next page.
                if (addressList.size() < 10) {
                    addressListView.setMode(PullToRefreshBase.Mode.DISABLED);
                    buffer.setLength(0);
                    buffer.append("暂无更多地址");
                } else {
                    addressListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                    buffer.setLength(0);
                    buffer.append("加载更多");
                }
                for (int i = 0; i < addressList.size(); i++) {
                    this.addressList.add(addressList.get(i));
                }
                // The adapter is created once, on the first non-empty response.
                if (addressAdapter == null) {
                    addressAdapter = new CourserAddressListAdapter(CourserAddresListActivity.this);
                    addressListView.setAdapter(addressAdapter);
                }

                // Rescans the whole accumulated list each time, so matching entries from every
                // page get marked.
                for (AddressBean bean : this.addressList) {
                    if (bean.addressId == selectedAddressId) {
                        bean.isChecked = true;
                    }
                }
                addressAdapter.setAddresses(this.addressList);
                addressAdapter.notifyDataSetChanged();
            } else {
                addressListView.setMode(PullToRefreshBase.Mode.DISABLED);
                buffer.setLength(0);
                buffer.append("暂无更多地址");
            }
            // Authority 2 with nothing loaded shows only 暂无地址, with no add controls.
            if (2 == SaveAuthorityUtils.getAuthority(Constants.addressUpdateKey)
                    && (null == this.addressList || this.addressList.size() == 0)) {//地址列表为空
                addressListView.setVisibility(View.GONE);
                emptyTitleView.setVisibility(View.VISIBLE);
                emptyDescView.setVisibility(View.GONE);
                emptyTitleView.setText("暂无地址");
                emptyHintLayout.setVisibility(View.VISIBLE);
                addAddressLayout.setVisibility(View.GONE);
                addAddressButton.setVisibility(View.GONE);
            } else if (2 != SaveAuthorityUtils.getAuthority(Constants.addressUpdateKey)
                    && null == this.addressList || this.addressList.size() == 0) {
                // Because && binds tighter than ||, an empty list alone satisfies the test above.
                // Authority 2 with an empty list was already taken by the first branch, so this
                // covers other authority values and shows the add prompt with its button.
                addressListView.setVisibility(View.GONE);
                emptyHintLayout.setVisibility(View.VISIBLE);//显示暂无地址，添加服务地址
                addAddressLayout.setVisibility(View.GONE);
                addAddressButton.setVisibility(View.VISIBLE);
                emptyTitleView.setVisibility(View.VISIBLE);
                emptyDescView.setVisibility(View.VISIBLE);
                emptyTitleView.setText("为了用户能够查看到您，请添加");
                emptyDescView.setText("服务地点～");
            } else if (2 == SaveAuthorityUtils.getAuthority(Constants.addressUpdateKey)
                    && !(null == this.addressList || this.addressList.size() == 0)) {//有地址
                // Authority 2 with addresses shows the list only, with 10dp divider padding and
                // every add control hidden.
                addressListView.setDividerPadding(DensityUtil.dip2px(this, 10f));
                emptyHintLayout.setVisibility(View.GONE);
                addAddressButton.setVisibility(View.GONE);
                addAddressLayout.setVisibility(View.GONE);
                addressListView.setVisibility(View.VISIBLE);
            } else if (2 != SaveAuthorityUtils.getAuthority(Constants.addressUpdateKey)
                    && !(null == this.addressList || this.addressList.size() == 0)) {//有地址
                // Other authority values with addresses show the list plus the add-address layout,
                // with 1dp divider padding.
                addressListView.setDividerPadding(DensityUtil.dip2px(this, 1f));
                emptyHintLayout.setVisibility(View.GONE);
                addAddressButton.setVisibility(View.GONE);
                addAddressLayout.setVisibility(View.VISIBLE);
                addressListView.setVisibility(View.VISIBLE);
            }
            // The dialog opened by onResume or a pull is closed after every 106 response, whether
            // the page was empty or not.
            dismissProgressDialog();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add_address:
            // Both add controls open AddAddressActivity; on return, onResume reloads the list.
            case R.id.btn_add_address_layout:
                Intent intent = new Intent(this, AddAddressActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }

    private void loadAddresses(String cityName, int pageSize, int pageNumber) {
        AddressFactory factory = new AddressFactory();
        // AddressFactory builds the paged parameters and the headers. onHttpResponse and
        // onHttpError here act only on requestType 106.
        RequestParams params = factory.pagedParams(cityName, pageSize, pageNumber);
        Header[] headers = factory.buildHeaders(null);
        RestManager.sendRequest(appContext, Constants.customAddressUrl, headers, params, new CourserAddressHandler());
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Positions are one-based against addressList, so position 1 is index 0. With 5 addresses,
        // a tap at position 6, the footer, is past the end and ignored.
        if (i > addressList.size()) {
            return;
        }
        AddressBean addressBean = addressList.get(i - 1);
        Intent intent = new Intent(this, AddNewCourserActivity.class);
        intent.putExtra("addressBean", addressBean);
        // The chosen bean goes back to the caller with RESULT_OK; the intent's target class only
        // serves as the carrier.
        CourserAddresListActivity.this.setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        showLoadingDialog();
        // Every resume restarts from page 1 and replaces the list, so an address added in
        // AddAddressActivity shows on return.
        currentPage = initialPage;
        loadingMore = false;
        loadAddresses(cityName, pageSize, currentPage);
    }

    @Override
    public void onHttpError(HttpResponseEvent event, String error) {
        super.onHttpError(event, error);
        addressListView.onRefreshComplete();
        // For example, a failed pull-up for page 3 sets currentPage back to 2, so the next pull-up
        // asks for page 3 again; failed page-1 loads leave the page unchanged.
        if (event.requestType == 106 && loadingMore) {
            currentPage--;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        currentPage = initialPage;
        showLoadingDialog();
        // Clearing loadingMore makes the response replace the list instead of appending to it.
        loadingMore = false;
        loadAddresses(cityName, pageSize, currentPage);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The page number is advanced before the request and is rolled back if it fails.
        currentPage++;
        loadingMore = true;
        showLoadingDialog();
        loadAddresses(cityName, pageSize, currentPage);
    }
}
