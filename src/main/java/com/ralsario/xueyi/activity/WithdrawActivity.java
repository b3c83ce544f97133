/*
 * Shows the withdraw form and submits a withdraw request. Page info arrives as a serialized extra
 * read in initData, or from a checkWithdrawUrl request after the card-binding web page returns.
 * showPageInfo fills the card and amount views from that info and stores bankCardNumber, url and
 * uid. The amount field has two watchers: addAmountFilter reshapes the typed text, and the
 * activity itself re-evaluates the submit button. Submitting asks for confirmation, then sends
 * uid, card number and amount to doWithdrawUrl, and onHttpResponse either opens
 * WithdrawResultActivity or shows the server message.
 */
package com.ralsario.xueyi.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsario.xueyi.Constants;
import com.ralsario.xueyi.R;
import com.ralsario.xueyi.bean.CardDescBean;
import com.ralsario.xueyi.bean.WithdrawPageInfoBean;
import com.ralsario.xueyi.bean.WithdrawResultBean;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.ralsario.xueyi.factory.WithdrawFactory;
import com.ralsario.xueyi.handler.WithdrawHandler;
import com.ralsario.xueyi.handler.WithdrawInfoHandler;
import com.ralsario.xueyi.manager.RestManager;
import com.ralsario.xueyi.util.DJShareFileUtil;
import com.ralsario.xueyi.util.JumpUtils;
import com.ralsario.xueyi.view.MyAlertDialog;
import com.ralsario.xueyi.view.TitleView;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

/**
 * Acts as its own TextWatcher, so every edit of amountEdit calls updateSubmitState.
 */
public class WithdrawActivity extends BaseActivity implements TextWatcher {
    private TitleView titleView;
    private TextView bankNameView;
    private TextView hintView;
    private Button submitButton;
    private RelativeLayout bankCardLayout;
    private RelativeLayout bankCardInfoLayout;
    private TextView hintTitleView;
    private EditText amountEdit;
    private TextView tipView;
    /**
     * Card number taken from page info and sent unchanged with the withdraw request; null until
     * showPageInfo runs.
     */
    String bankCardNumber;
    private ImageView bankIcon;
    private TextView cardTitleView;
    private TextView cardDescView;
    String uid;
    private String tip;
    private int status = 1;
    /**
     * Url of the first item in the page info, opened in CDWebActivity when the bind-card row is
     * tapped.
     */
    private String url;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftButton:
            case R.id.titleLeftIcon:
                // Back starts a new WalletActivity and finishes this one, rather than returning to
                // whatever screen started this one.
                Intent in1 = new Intent(WithdrawActivity.this, WalletActivity.class);
                startActivity(in1);
                finish();
                break;
            case R.id.withdraw_bank_name_info_layout:
                // bind bank card
                Intent intent = new Intent(WithdrawActivity.this, BindBankCardActivity.class);
                // The bind-card row opens the page info url in CDWebActivity; request code 679
                // makes onActivityResult reload the page info when that page closes.
                intent = new Intent(WithdrawActivity.this, CDWebActivity.class);
                intent.putExtra("url", url);
                startActivityForResult(intent, 679);
                break;
            case R.id.withdraw_bank_card_info_layout:
                JumpUtils.openWithdrawAccount(WithdrawActivity.this);
                break;
            case R.id.submit_button:
                // The amount is read and trimmed at the tap, before the dialog opens, so the value
                // confirmed is the one captured here.
                final String s = amountEdit.getText().toString().trim();
                final MyAlertDialog dialog = new MyAlertDialog(WithdrawActivity.this);
                dialog.setTitleText("提示");
                dialog.setMessageText("确定要提交提现申请吗？");
                dialog.setPositiveButton("确定", new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        showBlockingLoadingDialog();
                        submitWithdraw(uid, bankCardNumber, s);
                    }
                });
                dialog.setNegativeButton("取消", new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void initView() {
        setContentView(R.layout.xueyi_activity_withdraw);
    }

    @Override
    public void initData() {
        // get pageinfo from intent
        Intent intent = getIntent();
        // With no extra, nothing is filled and the views keep what the layout defines until a
        // later page info response arrives.
        WithdrawPageInfoBean pageInfoBean = (WithdrawPageInfoBean) intent
                .getSerializableExtra("withdrawPageInfoBean");

        if (pageInfoBean != null) {
            showPageInfo(pageInfoBean);
        }
    }

    public void showPageInfo(WithdrawPageInfoBean pageInfoBean) {
        // A value of 1 means a card is present: row 0 of items holds the card at index 0 and the
        // amount labels at index 1, the card info row is shown and the bind-card row hidden. Any
        // other value sets only url, tip, card number and card description. Items must have a
        // first row with two entries in this branch and one in the other, or get throws.
        if (pageInfoBean.isHasCard() == 1) {
            tip = pageInfoBean.getTip();
            amountEdit.setHint(pageInfoBean.getItems().get(0).get(1).getDesc());
            tipView.setText(tip);
            hintTitleView.setText(pageInfoBean.getItems().get(0).get(1).getTitle());
            cardDescView.setText(pageInfoBean.getItems().get(0).get(0).getDesc());
            cardTitleView.setText(pageInfoBean.getItems().get(0).get(0).getTitle());
            // Without an icon url the icon view is hidden.
            if (!TextUtils.isEmpty(pageInfoBean.getItems().get(0).get(0).getIcon())) {
                imageLoader.displayImage(pageInfoBean.getItems().get(0).get(0).getIcon(), bankIcon,
                        displayOptions);
            } else {
                bankIcon.setVisibility(View.GONE);
            }
            bankCardInfoLayout.setVisibility(View.VISIBLE);
            bankCardNumber = pageInfoBean.getBankCardNumber();
            bankCardLayout.setVisibility(View.GONE);
            url = pageInfoBean.getItems().get(0).get(0).getUrl();
        } else {
            url = pageInfoBean.getItems().get(0).get(0).getUrl();
            tipView.setText(pageInfoBean.getTip());
            bankCardNumber = pageInfoBean.getBankCardNumber();
            cardDescView.setText(pageInfoBean.getItems().get(0).get(0).getDesc());
        }

        // uid is re-read from shared preferences each time page info is shown, and defaults to an
        // empty string.
        uid = DJShareFileUtil.getInstance().getString(Constants.userIdKey, "");
    }

    @SuppressLint("CutPasteId")
    @Override
    public void findViews() {
        titleView = (TitleView) findViewById(R.id.titleView);
        titleView.setLeftBtnClick(this);
        bankNameView = (TextView) findViewById(R.id.withdraw_bank_name);
        hintTitleView = (TextView) findViewById(R.id.withdraw_hint_title);
        hintView = (TextView) findViewById(R.id.withdraw_hint);
        bankCardLayout = (RelativeLayout) findViewById(R.id.withdraw_bank_name_info_layout);
        bankCardLayout.setOnClickListener(this);
        submitButton = (Button) findViewById(R.id.submit_button);
        submitButton.setOnClickListener(this);
        bankCardInfoLayout = (RelativeLayout) findViewById(R.id.withdraw_bank_card_info_layout);
        bankCardInfoLayout.setOnClickListener(this);
        bankIcon = (ImageView) findViewById(R.id.withdraw_card_icon);
        cardTitleView = (TextView) findViewById(R.id.withdraw_card_title);
        cardDescView = (TextView) findViewById(R.id.withdraw_card_desc);
        amountEdit = (EditText) findViewById(R.id.amount_edit);
        tipView = (TextView) findViewById(R.id.tip_text);
        // This watcher is added before addAmountFilter, so on each edit updateSubmitState runs
        // before the filter rewrites the text; each rewrite fires both watchers again.
        amountEdit.addTextChangedListener(this);
        uid = DJShareFileUtil.getInstance().getString(Constants.userIdKey, "");
        addAmountFilter(amountEdit);

    }

    // keeps at most two decimals and drops needless leading zeros
    public static void addAmountFilter(final EditText text) {
        text.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    // Counts the digits after the dot and cuts them to two: for 12.345 the length
                    // is 6 and the dot is at 2, so 6 - 1 - 2 = 3 > 2 and subSequence(0, 5) gives
                    // 12.34.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        // setText from inside onTextChanged re-enters this watcher with the
                        // shortened text, which then passes the checks unchanged.
                        text.setText(s);
                        text.setSelection(s.length());
                    }
                }
                if (s.toString().trim().substring(0).equals(".")) {
                    // A lone dot becomes 0. and the cursor is placed after the dot.
                    s = "0" + s;
                    text.setText(s);
                    text.setSelection(2);
                }

                // A leading zero followed by anything but a dot is cut back to the single zero, so
                // 05 becomes 0, while 0.5 is kept.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        text.setText(s.subSequence(0, 1));
                        text.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public boolean processMessage(Message msg) {
        return false;
    }

    /**
     * A new WithdrawFactory builds the params and headers, with null passed to buildHeaders, and
     * RestManager posts them to doWithdrawUrl with a WithdrawHandler.
     */
    final void submitWithdraw(String uid, String bankCardNumber, String amount) {
        WithdrawFactory factory = new WithdrawFactory();
        RequestParams params = factory.buildWithdrawParams(uid, bankCardNumber, amount);
        Header[] headers = factory.buildHeaders(null);
        RestManager.sendRequest(WithdrawActivity.this, Constants.doWithdrawUrl, headers, params,
                new WithdrawHandler());
    }

    @Override
    public void onHttpResponse(HttpResponseEvent event, Object rsp) {
        // A type 48 response is read as a withdraw result. resultCode 0 opens
        // WithdrawResultActivity with the bean as an extra and finishes this screen. Any other
        // code shows resultMsg in a one-button dialog and keeps the form.
        if (event.requestType == 48) {
            WithdrawResultBean withdrawResultBean = (WithdrawResultBean) rsp;
            if (withdrawResultBean.resultCode == 0) {
                Intent in = new Intent(WithdrawActivity.this, WithdrawResultActivity.class);
                in.putExtra("withdrawResultBean", withdrawResultBean);
                startActivity(in);
                finish();
                dismissProgressDialog();
            } else {
                final MyAlertDialog dialog = new MyAlertDialog(WithdrawActivity.this);
                dialog.setTitleText("提示");
                dialog.setMessageText(withdrawResultBean.resultMsg);
                dialog.setSingleButton("我知道了", new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        } else if (event.requestType == 49
                && rsp != null
                && rsp instanceof WithdrawPageInfoBean) {
            // A type 49 response carries page info. The loading dialog is dismissed either way,
            // but the views are refreshed only when the bean's result code is 0.
            WithdrawPageInfoBean bean = (WithdrawPageInfoBean) rsp;
            dismissProgressDialog();
            if (bean.getResultCode() == 0) {
                showPageInfo(bean);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateSubmitState();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for request 679 whatever its result code, a cancelled page included, so page info
        // is fetched again each time the web page closes.
        if (679 == requestCode) {
            showBlockingLoadingDialog();
            requestWithdrawInfo(DJShareFileUtil.getInstance().getString(Constants.userIdKey, ""));
        }
    }

    /**
     * Uses the uid passed in, not the uid field, with a new factory and null headers input, and
     * the response is handled by WithdrawInfoHandler.
     */
    private void requestWithdrawInfo(String uid) {
        WithdrawFactory factory = new WithdrawFactory();
        RequestParams params = factory.buildCustomIdParams(uid);
        Header[] headers = factory.buildHeaders(null);
        RestManager.sendRequest(WithdrawActivity.this, Constants.checkWithdrawUrl, headers, params,
                new WithdrawInfoHandler());
    }

    public void updateSubmitState() {
        // The button is enabled only when amount, card title and card description are all
        // non-blank after trimming.
        if (amountEdit.getText().toString().trim().length() > 0
                && cardTitleView.getText().toString().trim().length() > 0
                && cardDescView.getText().toString().trim().length() > 0) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
    }
}
