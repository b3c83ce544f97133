/*
 * Lists a servant's service addresses page by page with pull-to-refresh, lets the user check
 * several, and returns the checked ones as an activity result. initData decodes a JSON params
 * extra into the servant id, service id, tip and any addresses already chosen. onResume and the
 * pull listeners call requestAddresses with currentServantId, pageSize and pageIndex.
 * onHttpResponse merges each page into addresses, preselects rows and switches between the list
 * and the empty layouts. The adapter, the click handlers and the select-all box all share the
 * addresses list, so check marks live on the beans themselves.
 */
package com.ralsario.xueyi.activity;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsario.xueyi.Constants;
import com.ralsario.xueyi.R;
import com.ralsario.xueyi.adapter.ServiceAddressListAdapter;
import com.ralsario.xueyi.bean.AddressBean;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.ralsario.xueyi.factory.AddressFactory;
import com.ralsario.xueyi.handler.CourserAddressHandler;
import com.ralsario.xueyi.manager.RestManager;
import com.ralsario.xueyi.util.DJShareFileUtil;
import com.ralsario.xueyi.util.DensityUtil;
import com.ralsario.xueyi.util.SaveAuthorityUtils;
import com.ralsario.xueyi.util.ScreenUtil;
import com.ralsario.xueyi.util.ToastUtil;
import com.ralsario.xueyi.view.TitleView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class ServiceAddresListActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {

    private TitleView titleView;
    private TextView addButton;

    private PullToRefreshListView listView;
    private ServiceAddressListAdapter adapter;
    private RelativeLayout bottomBar;
    private CheckBox selectAllBox;
    private TextView confirmButton;

    /**
     * Backing list handed to the adapter; it is cleared on a fresh first-page load and appended to
     * when isLoadingMore is true.
     */
    private List<AddressBean> addresses = new ArrayList<>();
    private int pageSize = 50;
    private int pageStart = 1;
    /**
     * A 1-based page number that is reset to 1 on resume and on pull-down, and incremented on
     * pull-up.
     */
    private int pageIndex = 1;
    private TextView addNewButton;
    /**
     * Tells onHttpResponse whether to append the arriving page (true, after pull-up) or to clear
     * the list first (false).
     */
    private boolean isLoadingMore = false;
    private String servantId;
    private String serviceId;
    private String tip;
    /**
     * The id used for every request; it starts as the logged-in user id and is replaced by
     * servantId from params when that is non-empty.
     */
    private String currentServantId;
    /**
     * Addresses chosen earlier, parsed from params; when non-empty they decide the preselection in
     * place of the isCommon flag.
     */
    private List<AddressBean> selectedAddresses;
    private TextView tipText;
    private String title;
    private TextView titleText;
    private LinearLayout footerLayout;
    private LinearLayout emptyLayout;
    private TextView emptyText;
    private TextView emptySubText;
    private View footerView;
    private TextView footerText;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //添加地址
            case R.id.tv_service_address_add:
                startActivity(new Intent(this, AddAddressActivity.class));
                break;
            case R.id.leftButton:
            case R.id.tv_title_left:
                finish();
                break;
            //OK
            case R.id.btn_adress_complete:
                // Collects the checked beans in list order; only pages loaded so far can
                // contribute.
                List<AddressBean> selectAddressBeanList = new ArrayList<>();
                for(AddressBean addressBean : addresses){
                    if(addressBean.isChecked){
                        selectAddressBeanList.add(addressBean);
                    }
                }
                // With nothing checked the screen stays open and a toast asks for at least one
                // address.
                if(selectAddressBeanList.size()==0){
                    ToastUtil.showToast("请至少选择一条地址");
                    return;
                }
                Intent intent = new Intent(this, AddNewCourserActivity.class);
                // The ArrayList is passed as a Serializable extra under selectAddressBeanList and
                // returned with RESULT_OK.
                intent.putExtra("selectAddressBeanList",(Serializable)selectAddressBeanList);
                setResult(RESULT_OK,intent);
                finish();
                break;
            //全选
            case R.id.cb_adress_select_all:
                // Copies the box's new state onto every address loaded so far; a page that arrives
                // later gets its own preselection, not the box state.
                if (selectAllBox.isChecked()){
                    for(AddressBean addressBean : addresses){
                        addressBean.isChecked = true;
                    }
                }else{
                    for(AddressBean addressBean : addresses){
                        addressBean.isChecked = false;
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_service_address_empty_add:
                startActivity(new Intent(this, AddAddressActivity.class));
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_happy_address_list);
        ScreenUtil.setStatusBarColor(this, getResources().getColor(R.color.app_color));
    }

    @Override
    public void initData() {
        // Starts as the logged-in user id, and the params block below may overwrite it.
        currentServantId = DJShareFileUtil.getInstance().getString(Constants.userIdKey, "");
        String params = getIntent().getStringExtra("params");
        Gson gson = new Gson();
        Type type = new TypeToken<List<AddressBean>>() {
        }.getType();
        // The keys are read in the order addresses, servantId, serviceId, tip. If any key is
        // missing or params is not valid JSON, the catch skips the rest; for example, a missing
        // tip leaves selectedAddresses null, so the isCommon rule then decides preselection.
        try {
            JSONObject object = new JSONObject(params);
            Object addresses = object.get("addresses");
            servantId = object.getString("servantId");
            serviceId = object.getString("serviceId");
            tip = object.getString("tip");
            selectedAddresses = gson.fromJson(addresses.toString(), type);
            // tipText, addButton and titleText are used here, so findViews must have run before
            // initData.
            if(!TextUtils.isEmpty(tip)){
                tipText.setVisibility(View.VISIBLE);
                tipText.setText(tip);
            }
            if(!TextUtils.isEmpty(servantId)){
                // When the passed servant is not the logged-in user, the add button is hidden; in
                // either case the passed servant's id becomes the one requested.
                if(!servantId.equals(currentServantId)){
                    addButton.setVisibility(View.GONE);
                }
                currentServantId = servantId;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        title = getIntent().getStringExtra("title");
        if(!TextUtils.isEmpty(title)){
            titleText.setText(title);
        }
    }

    @Override
    public void findViews() {
        titleView = (TitleView) findViewById(R.id.tilte_simple);
        addButton = (TextView) findViewById(R.id.tv_service_address_add);
        addButton.setOnClickListener(this);

        confirmButton = (TextView) findViewById(R.id.btn_adress_complete);
        confirmButton.setOnClickListener(this);

        bottomBar = (RelativeLayout) findViewById(R.id.rl_adress_select_all_container);
        selectAllBox = (CheckBox) findViewById(R.id.cb_adress_select_all);
        selectAllBox.setOnClickListener(this);

        emptyLayout = (LinearLayout) findViewById(R.id.ll_service_address_empty_container);
        emptyText = (TextView) findViewById(R.id.tv_service_address_empty);
        titleText = (TextView) findViewById(R.id.tv_title_content);
        emptySubText = (TextView) findViewById(R.id.tv_service_address_empty_sub_text);
        listView = (PullToRefreshListView) findViewById(R.id.list_service_address);
        footerLayout = (LinearLayout) findViewById(R.id.ll_choose_address_footer);
        addNewButton = (TextView) findViewById(R.id.tv_service_address_empty_add);
        addNewButton.setOnClickListener(this);
        titleView.setLeftBtnClick(this);
        titleView.setRightBtnClick(this);

        tipText = (TextView)findViewById(R.id.tv_title_right);
        listView.setOnItemClickListener(this);
        //无更多text
        footerView = LayoutInflater.from(appContext).inflate(R.layout.word_login_prompt, null);
        footerText = (TextView) footerView.findViewById(R.id.txt_bind_promt);
        // The footer row sits after the data rows in the refreshable ListView, which is why
        // onItemClick bounds-checks the position.
        listView.getRefreshableView().addFooterView(footerView);
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void loadData() {

    }

    @Override
    public boolean processMessage(Message msg) {
        return false;
    }

    @Override
    public void onHttpResponse(HttpResponseEvent e, Object resultObj) {
        // Only address-list responses of type 106 are handled; any other type leaves the list, the
        // layouts and the dialog as they are.
        if (e.requestType == 106) {
            listView.onRefreshComplete();
            List<AddressBean> list = (List<AddressBean>) resultObj;
            if (!isLoadingMore) {
                if (addresses != null && addresses.size() > 0) {
                    addresses.clear();
                }
            }
            StringBuffer footBufer = new StringBuffer();
            // Paging rule: an empty page, or one with fewer than 10 rows, turns pull-to-refresh
            // off; otherwise only pull-from-end stays on. For example, 12 rows keeps loading more
            // and 8 rows stops it.
            if(list == null || list.size() == 0){
                listView.setMode(PullToRefreshBase.Mode.DISABLED);
                footBufer.setLength(0);
                footBufer.append("暂无更多地址");
            }else{
                if(list.size()<10){
                    listView.setMode(PullToRefreshBase.Mode.DISABLED);
                    footBufer.setLength(0);
                    footBufer.append("暂无更多地址");
                }else{
                    listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                    footBufer.setLength(0);
                    footBufer.append("加载更多");
                }
                for (int i = 0; i < list.size(); i++) {
                    addresses.add(list.get(i));
                }
                // The adapter is created only on the first non-empty page, so after an empty
                // result it stays null.
                if (adapter == null) {
                    adapter = new ServiceAddressListAdapter(this);
                    listView.setAdapter(adapter);
                }
                // Preselection runs over the newly arrived page only. A row is checked when its
                // addressId matches one in selectedAddresses or, when none were passed, when its
                // isCommon is 1.
                if(selectedAddresses!=null&&selectedAddresses.size()>0){
                    for(AddressBean b : list){
                        for(AddressBean addressBean : selectedAddresses){
                            if(b.addressId == addressBean.addressId){
                                b.isChecked = true;
                            }
                        }
                    }
                }else{
                    for(AddressBean b : list){
                        if(b.isCommon==1){
                            b.isChecked = true;
                        }
                    }
                }
                adapter.setAddresses(this.addresses);
                adapter.notifyDataSetChanged();
                // The select-all bar appears only once at least 5 addresses are loaded; for
                // example, 4 rows hide it and 5 rows show it.
                if (this.addresses != null && this.addresses.size() >= 5) {
                    bottomBar.setVisibility(View.VISIBLE);
                } else {
                    bottomBar.setVisibility(View.GONE);
                }
            }
            // The branches combine the address-update authority (2 or not) with whether any
            // address is loaded. With authority 2 and no rows, a plain empty notice shows with no
            // add buttons; with another authority and no rows, the notice invites adding an
            // address. When rows exist, authority 2 hides the footer and uses 10 dp divider
            // padding, and any other value shows the footer with 1 dp.
            if (SaveAuthorityUtils.getAuthority(Constants.addressUpdateKey)==2 && (this.addresses == null || addresses.size() == 0)) {
                listView.setVisibility(View.GONE);
                emptyText.setVisibility(View.VISIBLE);
                emptySubText.setVisibility(View.GONE);
                emptyText.setText("暂无地址");
                emptyLayout.setVisibility(View.VISIBLE);
                footerLayout.setVisibility(View.GONE);
                addNewButton.setVisibility(View.GONE);
                addButton.setVisibility(View.GONE);
            } else if (SaveAuthorityUtils.getAuthority(Constants.addressUpdateKey)!=2 && (this.addresses == null || addresses.size() == 0)) {
                listView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                footerLayout.setVisibility(View.GONE);
                addNewButton.setVisibility(View.VISIBLE);
                emptyText.setVisibility(View.VISIBLE);
                emptySubText.setVisibility(View.VISIBLE);
                emptyText.setText("为了用户能够查看到您，请添加");
                emptySubText.setText("服务地点～");
                addButton.setVisibility(View.GONE);
            } else if (SaveAuthorityUtils.getAuthority(Constants.addressUpdateKey)==2 && (this.addresses != null || addresses.size() != 0)) {
                listView.setDividerPadding(DensityUtil.dip2px(this, 10));
                emptyLayout.setVisibility(View.GONE);
                addNewButton.setVisibility(View.GONE);
                footerLayout.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            } else if (SaveAuthorityUtils.getAuthority(Constants.addressUpdateKey)!=2 && (this.addresses != null || addresses.size() != 0)) {
                listView.setDividerPadding(DensityUtil.dip2px(this, 1));
                emptyLayout.setVisibility(View.GONE);
                addNewButton.setVisibility(View.GONE);
                footerLayout.setVisibility(View.VISIBLE);
                listView.setVisibility(View.VISIBLE);
            }
            dismissProgressDialog();
        }
    }

    /**
     * Builds paged params from the servant id, page size, page index and service id, and sends
     * them to the address URL with CourserAddressHandler.
     */
    private void requestAddresses(String servantId, int pageSize, int pageIndex, String serviceId) {
        AddressFactory addressFactory = new AddressFactory();
        RequestParams params = addressFactory.pagedParamsWithService(servantId, pageSize, pageIndex, serviceId);
        Header[] header = addressFactory.buildHeaders(null);
        RestManager.sendRequest(appContext, Constants.customAddressUrl, header, params, new CourserAddressHandler());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows are offset by one from addresses, so position 1 is index 0; the footer at position
        // addresses.size() + 1, or anything past it, is ignored.
        if (position - 1 >= addresses.size()) {
            return;
        }
        AddressBean addressBean = addresses.get(position-1);
        // A tap toggles the check on the bean itself, which the confirm button and select-all read
        // later.
        addressBean.isChecked = !addressBean.isChecked;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the screen, for example after adding an address, reloads page 1 and
        // replaces the list.
        showLoadingDialog();
        pageIndex=1;
        isLoadingMore = false;
        requestAddresses(currentServantId, pageSize, pageIndex,serviceId);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        pageIndex = 1;
        showLoadingDialog();
        isLoadingMore = false;
        requestAddresses(currentServantId, pageSize, pageIndex,serviceId);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The page number is bumped before the request, and isLoadingMore makes the response
        // append rather than clear.
        pageIndex++;
        isLoadingMore = true;
        showLoadingDialog();
        requestAddresses(currentServantId, pageSize, pageIndex,serviceId);
    }
}
