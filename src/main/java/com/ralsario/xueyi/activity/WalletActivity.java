/*
 * Shows a wallet screen: a header of balance figures above a pull-to-refresh list of paged income
 * rows, plus a header button that runs a withdrawal check. Income pages are requested by
 * loadIncomeDetail, and responses of request type 18 are read as the income summary.
 * onHttpResponse fills the header texts and either replaces or extends the rows. The withdrawal
 * check goes out through loadWithdrawInfo, and responses of type 49 are read as its result. The
 * page and loadingMore fields are shared by the pull callbacks, the response handler and the error
 * handler, and must be set before each income request so the response knows whether to clear the
 * list.
 */
package com.ralsario.xueyi.activity;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsario.xueyi.Constants;
import com.ralsario.xueyi.R;
import com.ralsario.xueyi.adapter.AccountMoneyAdapter;
import com.ralsario.xueyi.bean.AccountMoneyBaseBean;
import com.ralsario.xueyi.bean.AccountMoneyBean;
import com.ralsario.xueyi.bean.WithdrawPageInfoBean;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.ralsario.xueyi.factory.WithdrawFactory;
import com.ralsario.xueyi.handler.WalletHandler;
import com.ralsario.xueyi.handler.WithdrawInfoHandler;
import com.ralsario.xueyi.manager.RestManager;
import com.ralsario.xueyi.util.DJShareFileUtil;
import com.ralsario.xueyi.util.ScreenUtil;
import com.ralsario.xueyi.view.MyAlertDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.apache.http.Header;

public class WalletActivity extends BaseActivity implements OnRefreshListener2<ListView> {

    private ImageView backButton;
    private TextView titleText;
    private ImageButton helpButton;

    private PullToRefreshListView listView;

    private View headerView, footerView;
    private AccountMoneyAdapter adapter;


    private TextView totalIncomeText;// 总收入
    private TextView availableWithdrawText;// 可提现余额
    private TextView haveWithdrawText;// 已提现金额
    private TextView curWeekIncomeText;// 本周收入
    private TextView curMonthIncomeText;// 本月收入
    private TextView freezingMoneyText;// 冻结金额
    private TextView refreshButton;
    private String uid;
    /**
     * Taken from the last type 18 response; set to "0.0" when the response leaves it empty.
     */
    private String availableWithdraw; //能够提现的金额
    /**
     * Rows gathered across pages; the adapter is given this same list on each response, so
     * clearing or appending here changes what it shows after notifyDataSetChanged.
     */
    private ArrayList<AccountMoneyBean> incomeList = new ArrayList<>();

    // 分页参数
    private boolean loadingMore = false;
    /**
     * 1-based page number sent with each income request; pull-down resets it to 1, pull-up
     * advances it, and a failed pull-up steps it back.
     */
    private int page = 1;
    private final int pageSize = 10;


    @Override
    public void initView() {
        setContentView(R.layout.acitivity_wallet);
        ScreenUtil.setStatusBarColor(this, getResources().getColor(R.color.dj_blue_bg));
    }

    @Override
    public void findViews() {
        backButton = (ImageView) findViewById(R.id.back_button);
        backButton.setOnClickListener(WalletActivity.this);

        titleText = (TextView) findViewById(R.id.title_text);

        helpButton = (ImageButton) findViewById(R.id.top_help_iv);
        helpButton.setOnClickListener(this);

        listView = (PullToRefreshListView) findViewById(R.id.listview);

        // Inflated without a parent so they can be attached to the inner ListView below; the
        // header holds all the balance TextViews looked up next.
        headerView = getLayoutInflater().inflate(R.layout.headview_accountmoney, null);
        footerView = getLayoutInflater().inflate(R.layout.footer_view, null);

        availableWithdrawText = (TextView) headerView.findViewById(R.id.available_withdraw_text);
        haveWithdrawText = (TextView) headerView.findViewById(R.id.have_withdraw_text);
        curWeekIncomeText = (TextView) headerView.findViewById(R.id.cur_week_income_text);
        curMonthIncomeText = (TextView) headerView.findViewById(R.id.cur_month_income_text);
        freezingMoneyText = (TextView) headerView.findViewById(R.id.freeze_money_text);
        totalIncomeText = (TextView) headerView.findViewById(R.id.total_money_tv);
        refreshButton = (TextView) headerView.findViewById(R.id.refresh_btn);
        refreshButton.setOnClickListener(this);

        // Added before setAdapter below; older Android releases reject header or footer views
        // added after an adapter is set.
        listView.getRefreshableView().addHeaderView(headerView);
        listView.getRefreshableView().addFooterView(footerView);

        adapter = new AccountMoneyAdapter(this);
        listView.setAdapter(adapter);
        // BOTH allows pull-down refresh and pull-up load-more; the response handler narrows this
        // to PULL_FROM_START once a page comes back empty.
        listView.setMode(Mode.BOTH);

        // 上拉加载的提示文字
        listView.getLoadingLayoutProxy(false, true).setPullLabel(
                getString(R.string.pull_to_refresh_footer_hint_label));
        // getLoadingLayoutProxy(false, true) addresses only the end (pull-up) loading layout, so
        // these labels change the load-more text and leave the pull-down text as it is.
        listView.getLoadingLayoutProxy(false, true).setRefreshingLabel(
                getString(R.string
                        .pull_to_refresh_footer_hint_refreshing));
        listView.getLoadingLayoutProxy(false, true).setReleaseLabel(
                getString(R.string.pull_to_refresh_footer_hint_ready));

        listView.setOnRefreshListener(WalletActivity.this);

        refreshButton.setVisibility(View.VISIBLE);

    }

    @Override
    public void initData() {
        // The user id comes from shared preferences, or is an empty string if none is stored. It
        // is reused by every later income and withdraw request.
        uid = DJShareFileUtil.getInstance().getString(Constants.userIdKey, "");
        showBlockingLoadingDialog();
        // 加载数据
        loadIncomeDetail(uid, page, pageSize);

    }

    @Override
    public void loadData() {

    }


    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public boolean processMessage(Message msg) {
        return false;
    }


    @Override
    public void onHttpResponse(HttpResponseEvent event, Object object) {
        dismissProgressDialog();
        listView.onRefreshComplete();
        // A type 18 response carries an AccountMoneyBaseBean; a null bean leaves both the header
        // and the list unchanged.
        if (event.requestType == 18) {
            AccountMoneyBaseBean accountMoneyBaseBean = (AccountMoneyBaseBean) object;
            if (accountMoneyBaseBean != null) {
                if (accountMoneyBaseBean.accountCount == 0) {
                }

                // 总收入
                if (!TextUtils.isEmpty(accountMoneyBaseBean.totalIncome)) {
                    totalIncomeText.setText("" + accountMoneyBaseBean.totalIncome);
                } else {
                    totalIncomeText.setText("0.0");
                }

                // 可提现余额
                if (!TextUtils.isEmpty(accountMoneyBaseBean.availableWithdraw)) {
                    availableWithdrawText.setText("" + accountMoneyBaseBean.availableWithdraw);
                    availableWithdraw = accountMoneyBaseBean.availableWithdraw;
                } else {
                    availableWithdraw = "0.0";
                    availableWithdrawText.setText("0.0");
                }

                // 已提现金额
                if (!TextUtils.isEmpty(accountMoneyBaseBean.haveWithdraw)) {
                    haveWithdrawText.setText("" + accountMoneyBaseBean.haveWithdraw);
                } else {
                    haveWithdrawText.setText("0.0");
                }

                // 本周收入
                if (!TextUtils.isEmpty(accountMoneyBaseBean.curWeekIncome)) {
                    // The server value is appended after the label as received, while the fallback
                    // text carries its own unit suffix.
                    curWeekIncomeText.setText("本周收入  " + accountMoneyBaseBean.curWeekIncome);
                } else {
                    curWeekIncomeText.setText("本周收入  " + "0.0元");

                }

                // 本月收入
                if (!TextUtils.isEmpty(accountMoneyBaseBean.curMonthIncome)) {
                    curMonthIncomeText.setText("本月收入  " + accountMoneyBaseBean.curMonthIncome);
                } else {
                    curMonthIncomeText.setText("本月收入  " + "0.0元");
                }

                // 冻结金额
                if (!TextUtils.isEmpty(accountMoneyBaseBean.freezingMoney)) {
                    freezingMoneyText.setText(accountMoneyBaseBean.freezingMoney);
                } else {
                    freezingMoneyText.setText("0.0");
                }

                //收入明细
                ArrayList<AccountMoneyBean> mBeans = accountMoneyBaseBean.incomeDetail;


                // Example: a pull-down (loadingMore false) returning 10 rows clears the old list
                // and shows those 10; a pull-up (loadingMore true) returning 10 rows appends them,
                // giving 20.
                if (!loadingMore) {
                    // 若不是上拉加载更多就清空可能保留的旧数据
                    incomeList.clear();
                }
                // For a non-empty page, the rows are appended and pull-up stays enabled. The
                // footer is hidden and removed from the ListView.
                if (mBeans != null && mBeans.size() > 0) {
                    listView.setMode(PullToRefreshBase.Mode.BOTH);
                    //数据为不为空，则加入现有集合中
                    incomeList.addAll(mBeans);
                    footerView.setVisibility(View.GONE);
                    listView.getRefreshableView().removeFooterView(footerView);
                } else {
                    //若数据为空，footerview显示出来
                    if (!loadingMore) {
                        footerView.setVisibility(View.VISIBLE);
                    } else {
                        //加载更多时没有数据
                        footerView.setVisibility(View.GONE);
                    }
                    listView.setMode(Mode.PULL_FROM_START);
                }

                // 填充数据
                adapter.setBeans(incomeList);
                adapter.notifyDataSetChanged();
            }
            listView.onRefreshComplete();
        } else if (event.requestType == 49) {
            if (object instanceof WithdrawPageInfoBean) {
                final WithdrawPageInfoBean infoBean = (WithdrawPageInfoBean) object;
                // Result code 3012 shows a two-button dialog titled with the server message. Its
                // positive button opens the server-given buttonUrl in CDWebActivity.
                if (infoBean.getResultCode() == 3012) {
                    final String buttonUrl = infoBean.getButtonUrl();
                    final MyAlertDialog dialog = new MyAlertDialog(WalletActivity.this);
                    dialog.setTitleText(infoBean.getResultMsg());
                    dialog.setPositiveButton("立即认证", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent authenticationIntent = new Intent(WalletActivity.this, CDWebActivity.class);
                            authenticationIntent.putExtra("url", buttonUrl);
                            startActivity(authenticationIntent);
                            dialog.dismiss();
                        }
                    });
                    dialog.setNegativeButton("以后再说", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                } else if (infoBean.getResultCode() == 0) {
                    Intent intent = new Intent(WalletActivity.this, WithdrawActivity.class);
                    intent.putExtra("withdrawPageInfoBean", infoBean);
                    startActivity(intent);
                    finish();
                    dismissProgressDialog();
                } else {
                    final MyAlertDialog dialog = new MyAlertDialog(WalletActivity.this);
                    dialog.setTitleText("提示");
                    dialog.setMessageText(infoBean.getResultMsg());
                    dialog.setSingleButton("我知道了", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                }
            }

        }
    }


    @Override
    public void onHttpError(HttpResponseEvent event, String errorMessage) {
        // Undoes the page advanced by onPullUpToRefresh, so the next pull-up asks for the same
        // page again. For example, if page 3 fails, page returns to 2 and the next pull-up
        // requests 3.
        if (event.requestType == 18 && loadingMore) {
            page -= 1;
        }
        // Failures of the withdraw check show the error text in a dialog; failures of the income
        // load only stop the spinners.
        if (event.requestType == 49) {
            final MyAlertDialog dialog = new MyAlertDialog(WalletActivity.this);
            dialog.setTitleText("提示");
            dialog.setMessageText(errorMessage);
            dialog.setSingleButton("我知道了", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
        dismissProgressDialog();
        listView.onRefreshComplete();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                handleBackPress();
                break;
            // Opens WebViewActivity with a fixed title and the funds tips URL, passed through its
            // TITLE_KEY and URL_KEY extras.
            case R.id.top_help_iv:
                // 帮助
                Intent helpIntent = new Intent(WalletActivity.this, WebViewActivity.class);
                helpIntent.putExtra(WebViewActivity.TITLE_KEY, "商家资金说明");
                helpIntent.putExtra(WebViewActivity.URL_KEY, Constants.fundsTipsUrl);
                startActivity(helpIntent);
                break;
            // The header's refresh button runs the withdraw check, not an income reload. The
            // blocking dialog stays up until onHttpResponse or onHttpError dismisses it.
            case R.id.refresh_btn:
                showBlockingLoadingDialog();
                loadWithdrawInfo(uid);
                break;

        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // 下拉刷新
        page = 1;//设置第一页
        // Marks the load as fresh so the response clears incomeList before adding rows.
        loadingMore = false;//不是加载更多
        loadIncomeDetail(uid, page, pageSize);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // 上拉加载更多
        page += 1;
        // The page was advanced before the request; onHttpError steps it back if this load fails.
        loadingMore = true;
        loadIncomeDetail(uid, page, pageSize);
    }

    /**
     * 获取收入明细数据
     */
    public void loadIncomeDetail(String uid, int pager, int pageSize) {
        // Paging params (pager is the page number) and headers, with no extra headers passed in,
        // are built by WithdrawFactory and sent to the wallet URL, with WalletHandler taking the
        // reply.
        WithdrawFactory factory = new WithdrawFactory();
        RequestParams params = factory.buildPageParams(uid, pager, pageSize);

        Header[] headers = factory.buildHeaders(null);

        RestManager.sendRequest(appContext, Constants.myWalletUrl, headers, params, new WalletHandler());
    }

    /**
     * 获取提现状态
     */
    private void loadWithdrawInfo(String uid) {

        // Same pattern as loadIncomeDetail, but it sends only the user id to the check-withdraw
        // URL, and WithdrawInfoHandler takes the reply.
        WithdrawFactory factory = new WithdrawFactory();
        RequestParams params = factory.buildCustomIdParams(uid);

        Header[] headers = factory.buildHeaders(null);

        RestManager.sendRequest(WalletActivity.this, Constants.checkWithdrawUrl, headers, params, new WithdrawInfoHandler());
    }

}
