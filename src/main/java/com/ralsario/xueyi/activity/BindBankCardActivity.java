/*
 * Form for bank card details that hands them back to the caller instead of sending them anywhere.
 * initData fills the bank, card number, real name and city from the launching intent's extras.
 * Choosing a bank opens SelectBankActivity for request 111 and stores the BankBean it returns.
 * Each text change in the bank, card or city field rechecks whether submit may be enabled. Submit
 * puts the bank, trimmed card number and city into a RESULT_OK intent and finishes.
 */
package com.ralsario.xueyi.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsario.xueyi.Constants;
import com.ralsario.xueyi.R;
import com.ralsario.xueyi.bean.BankBean;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.ralsario.xueyi.util.ScreenUtil;
import com.ralsario.xueyi.view.TitleView;

public class BindBankCardActivity extends BaseActivity implements TextWatcher {
    private TitleView titleView;
    private RelativeLayout bankSelectLayout;
    private EditText bankNameEdit;
    private EditText bankCardEdit;
    private TextView realNameView;
    private RelativeLayout cityLayout;
    private EditText cityEdit;
    private Button submitButton;
    /**
     * Comes from the launching intent or from the bank picker, and is returned unchanged on
     * submit.
     */
    private BankBean selectedBank;
    private String bankCardNumber;
    private String realName;
    private String cityName;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftButton:
            case R.id.backLeftImg:
               handleBackPress();
                break;
            case R.id.bankSelectLayout:
                // 开户行选择
                Intent bankIntent = new Intent(this, SelectBankActivity.class);
                if (selectedBank != null) {
                    // The current bank id is passed only when a bank has already been chosen.
                    bankIntent.putExtra("bankCardTypeId", selectedBank.id);
                }
                // Request code 111 is matched in onActivityResult.
                startActivityForResult(bankIntent, 111);
                break;
            case R.id.cityLayout:
                // 城市选择

                break;
            // The city layout click has no action. The city is typed straight into cityEdit.
            case R.id.button_submit:
                // 提交数据
                bankCardNumber = bankCardEdit.getText().toString().trim();
               String cityNameNew = cityEdit.getText().toString().trim();
                // The intent only carries extras for setResult; WithdrawActivity is not started
                // here.
                Intent intent = new Intent(this, WithdrawActivity.class);
                intent.putExtra("bankBean", selectedBank);
                // The extra keys match those read in initData, so the same values can be passed
                // back in on a later launch. The real name is not returned.
                intent.putExtra("bankCarNumber", bankCardNumber);
                intent.putExtra("cityName", cityNameNew);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_bankcard_bind);
        ScreenUtil.setStatusBarColor(this, getResources().getColor(R.color.red));
    }

    @Override
    public void initData() {
        // Missing extras leave the matching field empty.
        selectedBank = (BankBean) getIntent().getSerializableExtra("bankBean");
        if (selectedBank != null) {
            bankNameEdit.setText(selectedBank.name);
        }
        bankCardNumber = getIntent().getStringExtra("bankCarNumber");
        if (!TextUtils.isEmpty(bankCardNumber)) {
            bankCardEdit.setText(bankCardNumber);
        }
        realName = getIntent().getStringExtra("realName");
        if (!TextUtils.isEmpty(realName)) {
            realNameView.setText(realName);
        }
        cityName = getIntent().getStringExtra("cityName");
        if (!TextUtils.isEmpty(cityName)) {
            cityEdit.setText(cityName);
        }
    }

    @Override
    public void findViews() {
        titleView = (TitleView) findViewById(R.id.custom_title);
        titleView.setLeftBtnClick(this);
        bankSelectLayout = (RelativeLayout) findViewById(R.id.bankSelectLayout);
        bankSelectLayout.setOnClickListener(this);
        bankNameEdit = (EditText) findViewById(R.id.bankNameEdit);
        bankNameEdit.addTextChangedListener(this);
        bankCardEdit = (EditText) findViewById(R.id.edit_bankcard);
        bankCardEdit.addTextChangedListener(this);
        realNameView = (TextView) findViewById(R.id.realNameView);
        cityLayout = (RelativeLayout) findViewById(R.id.cityLayout);
        cityLayout.setOnClickListener(this);
        cityEdit = (EditText) findViewById(R.id.cityEdit);
        cityEdit.addTextChangedListener(this);
        submitButton = (Button) findViewById(R.id.button_submit);
        submitButton.setOnClickListener(this);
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

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 111) {
              selectedBank=(BankBean) data.getSerializableExtra(Constants.bankBeanKey);
                // Setting this text fires onTextChanged, which rechecks the submit button.
                bankNameEdit.setText(selectedBank.name);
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
        // Submit needs non-empty city, bank name and real name, plus a card number longer than 15
        // characters. Example: a 16-digit number enables it and a 15-digit one does not.
        // realNameView has no watcher, so its text only counts when a watched field changes.
        if (cityEdit.getText().toString().length() > 0 && bankNameEdit.getText().toString().length() > 0 && bankCardEdit.getText().toString().length() > 15 && realNameView.getText().toString().length() > 0) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
