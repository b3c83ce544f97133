/*
 * Drives the password-reset screen: the user enters an 11-digit phone number, requests an SMS
 * code, then submits that code with a new password. Three TextWatchers keep phoneFilled,
 * codeFilled and passwordFilled in step with the fields and call updateSubmitState, so the submit
 * button can be tapped only while all three fields are non-empty. onClick then runs the full
 * checkInput rules before sending. Both requests go through RestManager, and their results come
 * back through onHttpResponse or onHttpError, told apart by requestType 31 for the SMS code and 44
 * for the reset. smsSending and the SMSCount timer together block a second code request until the
 * 60-second countdown ends or the request fails.
 */
package com.ralsario.xueyi.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralsario.xueyi.Constants;
import com.ralsario.xueyi.R;
import com.ralsario.xueyi.bean.Bean;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.ralsario.xueyi.factory.LoginRegisterFactory;
import com.ralsario.xueyi.handler.FindPasHandler;
import com.ralsario.xueyi.handler.FindPwdSmsCodeHandler;
import com.ralsario.xueyi.manager.RestManager;
import com.ralsario.xueyi.util.DJActivityStackManager;
import com.ralsario.xueyi.util.DJShareFileUtil;
import com.ralsario.xueyi.util.ScreenUtil;
import com.ralsario.xueyi.util.ToastUtil;
import com.ralsario.xueyi.view.ClearEditText;
import com.ralsario.xueyi.view.TitleView;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

public class FindPassActivity extends BaseActivity {
    /**
     * Default title, replaced in initData when the launching Intent carries a titleStr extra.
     */
    String title = "忘记密码";
    private TitleView titleView;
    ClearEditText phoneEdit;
    EditText codeEdit, passwordEdit;
    private String phone;
    /**
     * Each flag is true while its field holds at least one character, counted before trimming;
     * updateSubmitState requires all three.
     */
    boolean phoneFilled = false, codeFilled = false, passwordFilled = false;
    TextView sendCodeButton;
    private Button submitButton;;
    private String lastLoginPhone;
    /**
     * Set when a code request goes out and cleared by onHttpError for request 31 or by
     * SMSCount.onFinish. While it is true, taps on the send-code button are ignored and the phone
     * watcher leaves the countdown label in place.
     */
    boolean smsSending = false;
    /**
     * Created on each accepted send-code tap, before the request is sent, so it already exists
     * when the type-31 response calls start().
     */
    private SMSCount countDown;

    @Override
    public void onClick(View v) {
        // Read on every click, so the send-code and submit branches both use the current trimmed
        // phone text.
        phone = phoneEdit.getText().toString().trim();
        switch (v.getId()) {
            case R.id.leftButton:
            case R.id.titleview_left_btn:
                handleBackPress();
                break;
            case R.id.send_code_button:
                if (phone.length() == 0) {
                    ToastUtil.showToast("手机号码不能为空");
                } else if (phone.length() != 11) {
                    ToastUtil.showToast("请输入正确得手机号码");
                } else if (!smsSending) {
                    smsSending = true;
                    countDown = new SMSCount(60000, 1000);
                    // The timer is only created here; it starts once onHttpResponse sees the
                    // type-31 result.
                    requestSmsCode(phone, 2);
                }
                break;
            case R.id.submit_btn:
                String smscode = codeEdit.getText().toString().trim();
                String pwd = passwordEdit.getText().toString().trim();
                // A clickable button only proves the fields are non-empty, so checkInput applies
                // the length and character rules, and the loading dialog appears only when they
                // all pass.
                if (checkInput()) {
                    showLoadingDialog();
                    resetPassword(phone, smscode, pwd);
                }
                break;
        }
    }



    /**
     * Checks the trimmed fields in order, toasts only the first failure, and returns true only
     * when every rule passes.
     */
    public boolean checkInput() {
        boolean res = false;
        String mobileStr = phoneEdit.getText().toString().trim();
        String smsCodeStr = codeEdit.getText().toString().trim();
        String inputPwd = passwordEdit.getText().toString().trim();
        if (mobileStr.length() == 0) {
            ToastUtil.showToast("手机号码不能为空");
        } else if (mobileStr.length() != 11) {
            ToastUtil.showToast("请输入正确得手机号码");
        } else if (smsCodeStr.length() == 0) {
            ToastUtil.showToast("验证码不能为空");
        } else if (inputPwd.length() == 0) {
            ToastUtil.showToast("密码不能为空");
        } else if (inputPwd.length() < 8 || inputPwd.length() > 16) {
            ToastUtil.showToast("密码长度8~16位，必须同时含有字母和数字");
        } else if (!inputPwd.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,16}$")) {
            ToastUtil.showToast("密码长度8~16位，必须同时含有字母和数字");
        } else {
            res = true;
        }
        return res;
    }

    /**
     * Headers are built from the factory's stringParams after registerParams has run on the same
     * factory instance. The result is handled in onHttpResponse as request type 44.
     */
    private void resetPassword(String phone, String smsCode, String pwd) {
        LoginRegisterFactory requestFactory = new LoginRegisterFactory();
        RequestParams requestParams = requestFactory.registerParams(FindPassActivity.this, phone, pwd, smsCode);
        Header[] headers = requestFactory.buildHeaders(requestFactory.stringParams);
        RestManager.sendRequest(FindPassActivity.this, Constants.updatePasswordUrl, headers, requestParams, new FindPasHandler());
    }

    /**
     * Same pattern as resetPassword but with smsParams and verifyCodeUrl; the outcome arrives as
     * request type 31.
     */
    private void requestSmsCode(String phone, int type) {
        LoginRegisterFactory requestFactory = new LoginRegisterFactory();
        RequestParams requestParams = requestFactory.smsParams(FindPassActivity.this, phone, type);
        Header[] headers = requestFactory.buildHeaders(requestFactory.stringParams);
        RestManager.sendRequest(FindPassActivity.this, Constants.verifyCodeUrl, headers, requestParams, new FindPwdSmsCodeHandler());
    }

    @Override
    public void initView() {
        setContentView(R.layout.layout_activity_find_pass);
        // Tints the status bar to the screen's blue header color.
        ScreenUtil.setStatusBarColor(this, getResources().getColor(R.color.common_text_color_blue));
    }

    @Override
    public void initData() {
        // Relies on findViews having already assigned titleView and phoneEdit.
        if (getIntent() != null && getIntent().hasExtra("titleStr")) {
            title = getIntent().getStringExtra("titleStr");
            titleView.setTitle(title);
        }
        // 读取上次登录使用的手机号码
        lastLoginPhone = DJShareFileUtil.getInstance().getString("lastloginphone", "");
        // When a number is prefilled, the clear icon starts hidden.
        if (!TextUtils.isEmpty(lastLoginPhone)) {
            phoneEdit.setText(lastLoginPhone);
            phoneEdit.setClearIconVisible(false);
        }
    }

    /**
     * Read from the launching Intent with a default of 1; onHttpResponse uses it to decide whether
     * a successful reset just closes this screen or restarts at login.
     */
    private int flag;

    @Override
    public void findViews() {
        titleView = (TitleView) findViewById(R.id.include_titleView);
        phoneEdit = (ClearEditText) findViewById(R.id.phone_edit);
        codeEdit = (EditText) findViewById(R.id.code_edit);
        sendCodeButton = (Button) findViewById(R.id.send_code_button);
        countdownText = (TextView) findViewById(R.id.countdowns_text);
        passwordEdit = (EditText) findViewById(R.id.password_edit);
        submitButton = (Button) findViewById(R.id.submit_btn);
        sendCodeButton.setOnClickListener(FindPassActivity.this);
        submitButton.setOnClickListener(FindPassActivity.this);
        titleView.setLeftBtnClick(FindPassActivity.this);
        // Both buttons start out not clickable, and updateSubmitState then gives the submit button
        // its inactive look.
        sendCodeButton.setClickable(false);
        submitButton.setClickable(false);
        updateSubmitState();
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (phoneEdit.getText().toString().length() != 0) {
                    phoneFilled = true;
                } else {
                    phoneFilled = false;
                }
                updateSubmitState();
                // Only exactly 11 characters enable the send-code button, matching the length
                // check in onClick and checkInput.
                if (phoneEdit.getText().toString().length() == 11) {
                    // 保证获取验证码回退后，仍然是获取验证码text出现
                    if(!smsSending){
                        sendCodeButton.setVisibility(View.VISIBLE);
                        countdownText.setVisibility(View.GONE);
                    }
                    sendCodeButton.setTextColor(getResources().getColor(R.color.common_text_color_blue));
                    sendCodeButton.setClickable(true);
                } else {
                    sendCodeButton.setTextColor(getResources().getColor(R.color.common_text_color_hint));
                    sendCodeButton.setClickable(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (codeEdit.getText().toString().length() != 0) {
                    codeFilled = true;
                } else {
                    codeFilled = false;
                }
                updateSubmitState();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (passwordEdit.getText().toString().length() != 0) {
                    passwordFilled = true;
                } else {
                    passwordFilled = false;
                }
                updateSubmitState();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        flag = getIntent().getIntExtra("flag", 1);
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
    public void loadData() {

    }

    /**
     * Changes clickability, text color and background together, so the submit button's look always
     * matches whether it can be tapped.
     */
    final void updateSubmitState() {
        if (phoneFilled && codeFilled && passwordFilled) {
            submitButton.setClickable(true);
            submitButton.setTextColor(getResources().getColor(R.color.white));
            submitButton.setBackgroundResource(R.drawable.first_btn_selector);
        } else {
            submitButton.setClickable(false);
            submitButton.setTextColor(getResources().getColor(R.color.common_text_color_button_inactive));
            submitButton.setBackgroundResource(R.drawable.detail_button_bg_inactive);
        }
    }

    TextView countdownText;

    @Override
    public void onHttpError(HttpResponseEvent event, String msg) {
        super.onHttpError(event, msg);
        // 验证码请求失败后允许重新获取
        if (event.requestType == 31) {
            smsSending = false;
        }
    }

    @Override
    public void onHttpResponse(HttpResponseEvent event, Object obj) {
        // 44: 重设密码结果, 31: 验证码已发送
        if (event.requestType == 44) {
            dismissProgressDialog();
            ToastUtil.showToast(((Bean) obj).getCodeMsg());
            // With flag 1 the screen just closes. Any other value finishes every activity tracked
            // by the stack manager, clears the saved user id and opens LoginActivity.
            if (flag == 1) {
                finish();
            } else {
                DJActivityStackManager.getInstance().finishAll();
                DJShareFileUtil.getInstance().putString(Constants.userIdKey, "");
                startActivity(new Intent(FindPassActivity.this, LoginActivity.class));
            }
        } else if (event.requestType == 31) {
            // Swaps the button for the countdown label and starts the 60-second timer created when
            // the button was tapped.
            sendCodeButton.setVisibility(View.GONE);
            countdownText.setVisibility(View.VISIBLE);
            countDown.start();
        }
    }

    /**
     * Ticks once per second for 60 seconds, showing the remaining whole seconds, then restores the
     * send-code button.
     */
    class SMSCount extends CountDownTimer {
        public SMSCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            //第一个参数表示总时间,第二个参数表示间隔时间。
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59400 ms remaining shows as 59.
            String formatStr = (millisUntilFinished / 1000) + "秒后重新获取";
            countdownText.setText(formatStr);
        }

        @Override
        public void onFinish() {
            countdownText.setVisibility(View.GONE);
            sendCodeButton.setVisibility(View.VISIBLE);
            // Clearing the flag here is what allows the next code request.
            smsSending = false;
        }
    }
}
