/*
 * Runs a phone-based registration form: the user enters a phone number, requests an SMS code, then
 * submits the code with a password. Four text watchers keep per-field filled flags and recompute
 * whether the submit button is clickable, while the phone watcher also enables the send-code
 * button at exactly 11 characters. Both requests go through RestManager, and results come back in
 * onHttpResponse keyed by request type: 100 starts a 60-second countdown that hides the send
 * button, and 99 stores the returned authority data and opens the next screen. The countdown
 * object is created in onClick before the SMS request, and onHttpResponse relies on it being there
 * when it calls start.
 */
package com.ralsario.xueyi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsario.xueyi.Constants;
import com.ralsario.xueyi.R;
import com.ralsario.xueyi.view.MyAlertDialog;
import com.ralsario.xueyi.bean.CustomAuthorityBean;
import com.ralsario.xueyi.bean.VerifyCodeBean;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.ralsario.xueyi.factory.LoginRegisterFactory;
import com.ralsario.xueyi.handler.OrgRegisterHandler;
import com.ralsario.xueyi.handler.OrgRegisterSMSHandler;
import com.ralsario.xueyi.manager.RestManager;
import com.ralsario.xueyi.util.SaveAuthorityUtils;
import com.ralsario.xueyi.util.ToastUtil;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

/**
 * 机构注册界面
 */
@Deprecated
public class OrgRegisterActivity extends BaseActivity {

    private TextView submitButton;
    private ImageView backButton;
    EditText phoneEdit,codeEdit,passwordEdit,confirmPasswordEdit;
    TextView sendCodeButton,countdownText;
    /**
     * True from a successful code response until the countdown finishes; while set, typing an
     * 11-character phone does not bring the send button back over the countdown text.
     */
    boolean codeSent=false;
    /**
     * Created anew on each send-code click and only started once the type 100 response arrives.
     */
    private SMSCount smsCountDown;

    @Override
    public void initView() {
        setContentView(R.layout.activity_org_register);
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    /** The rules the form is checked against. */
    private void showHelp() {
        // The dialog text summarizes the rules isInputValid enforces: an 11-digit phone, a code,
        // and a matching 8 to 16 character password containing both digits and letters.
        final MyAlertDialog dialog = new MyAlertDialog(this);
        dialog.setTitleText("注册帮助");
        dialog.setMessageText("请填写11位手机号并获取验证码；密码为8-16位，须同时含有数字和字母，两次输入一致。");
        dialog.setPositiveButton("知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // The phone is trimmed once here and shared by the send-code and submit branches.
        String phone = phoneEdit.getText().toString().trim();
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.register_sendcode:
                // Empty and wrong-length phones get separate messages; length is counted in
                // characters, so any 11 characters pass this check.
                if(phone.length()==0){
                    ToastUtil.showToast("\u624b\u673a\u53f7\u7801\u4e0d\u80fd\u4e3a\u7a7a");
                }else if(phone.length()!=11){
                    ToastUtil.showToast("\u8bf7\u8f93\u5165\u6b63\u786e\u5f97\u624b\u673a\u53f7\u7801");
                }else{
                    // 60000 ms total with 1000 ms ticks gives a one-minute countdown updated every
                    // second.
                    smsCountDown = new SMSCount(60000, 1000);
                    // Type 1 is passed through unchanged to the factory's SMS parameters.
                    requestSmsCode(phone, 1);
                }
                break;
            case R.id.register_finish:
                String code=codeEdit.getText().toString().trim();
                String pass=passwordEdit.getText().toString().trim(),
                       pass2=confirmPasswordEdit.getText().toString().trim();
                // Submission proceeds only after every rule passes, and the loading dialog shown
                // here is dismissed when the type 99 response arrives.
                if(isInputValid()){
                    showLoadingDialog();
                    register(phone, code, pass);
                }
                break;
            case R.id.help_button:
                showHelp();
                break;
        }
    }
    
    /*注册api接口*/
    private void register(String phone,String code,String password){
        // Headers are built from the same factory's stringParams, read after registerParams has
        // been called on that instance.
        LoginRegisterFactory factory=new LoginRegisterFactory();
        RequestParams params=factory.registerParams(this, phone, password, code);
        Header[] headers=factory.buildHeaders(factory.stringParams);
        RestManager.sendRequest(this, Constants.registerUrl, headers, params, new OrgRegisterHandler());
    }
    
    /*验证码接口*/
    private void requestSmsCode(String phone,int type){
        String nPhone=phoneEdit.getText().toString();
        if (nPhone.length() != 11) {
            ToastUtil.showToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7");
        }
        else{
            // Follows the same sequence as register: parameters first, then headers from that
            // factory's stringParams.
            LoginRegisterFactory factory=new LoginRegisterFactory();
            RequestParams params=factory.smsParams(this, phone, type);
            Header[] headers=factory.buildHeaders(factory.stringParams);
            RestManager.sendRequest(this, Constants.verifyCodeUrl, headers, params, new OrgRegisterSMSHandler());
        }
    }

    /*判断全部输入项正确与否*/
    public boolean isInputValid(){
        String nPhone=phoneEdit.getText().toString().trim();
        String nCode=codeEdit.getText().toString().trim();
        String nPassword=passwordEdit.getText().toString().trim();
        String nPassword2=confirmPasswordEdit.getText().toString().trim();
        // Checks run in a fixed order and the first failure shows its toast and returns false, so
        // one message appears per attempt; for example a matching "abc123" passes the emptiness
        // and equality checks but stops at the 8 to 16 length rule.
        if(nPhone.length()==0){
            ToastUtil.showToast("\u624b\u673a\u53f7\u7801\u4e0d\u80fd\u4e3a\u7a7a");
            return false;
        }
        else if(nPhone.length()!=11){
            ToastUtil.showToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7\u7801");
            return false;
        }
        else if(nCode.length()==0){
            ToastUtil.showToast("\u9a8c\u8bc1\u7801\u4e0d\u80fd\u4e3a\u7a7a");
            return false;
        }
        else if(nPassword.length()==0){
            ToastUtil.showToast("\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a");
            return false;
        }
        else if(!nPassword2.equals(nPassword)){
            ToastUtil.showToast("\u4e24\u6b21\u8f93\u5165\u5bc6\u7801\u4e0d\u4e00\u81f4");
            return false;
        }
        else if(nPassword.length()<8||nPassword.length()>16){
            ToastUtil.showToast("\u8bf7\u8f93\u51658-16\u4f4d\u5bc6\u7801");
            return false;
        }
        else if(!nPassword.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,16}$")){
            ToastUtil.showToast("\u5bc6\u7801\u5fc5\u987b\u540c\u65f6\u542b\u6709\u6570\u5b57\u548c\u5b57\u6bcd");
            return false;
        }
        else if(nPassword2.length()==0){
            ToastUtil.showToast("\u518d\u6b21\u8f93\u5165\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a");
            return false;
        }
        else{
            return true;
        }
    }

    @Override
    public void findViews() {
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(this);
        /* EditText */
        phoneEdit = (EditText) findViewById(R.id.register_phone_edittext);
        codeEdit = (EditText) findViewById(R.id.register_code_edittext);
        sendCodeButton = (Button) findViewById(R.id.register_sendcode);
        countdownText = (TextView) findViewById(R.id.register_countdown);
        passwordEdit = (EditText) findViewById(R.id.register_password_edittext2);
        /* Submit Button */
        submitButton = (TextView) findViewById(R.id.register_finish);
        confirmPasswordEdit = (EditText) findViewById(R.id.register_confirm_password_edittext2);

        sendCodeButton.setOnClickListener(this);
        // Both buttons start unclickable and updateSubmitButton sets the submit button's initial
        // state from the all-false flags; the watchers enable them as input arrives.
        sendCodeButton.setClickable(false);
        submitButton.setOnClickListener(this);
        submitButton.setClickable(false);
        updateSubmitButton();
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
                // Any non-empty phone counts as filled for the submit button, while the send-code
                // button needs exactly 11 characters.
                if (phoneEdit.getText().toString().length() != 0) {
                    phoneFilled = true;
                } else {
                    phoneFilled = false;
                }
                updateSubmitButton();
                if (phoneEdit.getText().toString().length() == 11) {
                    // The send button is only re-shown when no code is pending; during a countdown
                    // just its color and clickability change.
                    if(codeSent==false){
                        sendCodeButton.setVisibility(View.VISIBLE);
                        countdownText.setVisibility(View.GONE);
                    }
                    sendCodeButton.setTextColor(getResources().getColor(R.color.dj_f5a623));
                    sendCodeButton.setClickable(true);
                } else {
                    sendCodeButton.setTextColor(getResources().getColor(R.color.dj_c5c5c5));
                    sendCodeButton.setClickable(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        codeEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
                if (codeEdit.getText().toString().length() != 0) {
                    codeFilled = true;
                } else {
                    codeFilled = false;
                }
                updateSubmitButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
                if (passwordEdit.getText().toString().length() != 0) {
                    passwordFilled = true;
                } else {
                    passwordFilled = false;
                }
                updateSubmitButton();

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        confirmPasswordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
                if (confirmPasswordEdit.getText().toString().length() != 0) {
                    confirmPasswordFilled = true;
                } else {
                    confirmPasswordFilled = false;
                }
                updateSubmitButton();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        
    }

    @Override
    public void loadData() {
        
    }
    
    private class SMSCount extends CountDownTimer {

        public SMSCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // When the countdown ends the send button replaces the countdown text and codeSent
            // clears, so the phone watcher can show the button again.
            countdownText.setVisibility(View.GONE);
            sendCodeButton.setVisibility(View.VISIBLE);
            codeSent=false;
        }

        @Override
        public void onTick(long millisUntilFinished) {

            // Integer division shows whole seconds, so 59400 ms remaining displays as 59.
            countdownText.setText(millisUntilFinished / 1000 + "\u79d2\u540e\u91cd\u65b0\u83b7\u53d6");
        }
    }

    @Override
    public boolean processMessage(Message msg) {
        return false;
    }
    
    @Override
    public void onHttpResponse(HttpResponseEvent event, Object data) {
        // Type 99 carries a CustomAuthorityBean, which is saved and its message shown before the
        // next screen opens with flag 1 in its extras.
        if(event.requestType==99){
            dismissProgressDialog();
            CustomAuthorityBean bean=(CustomAuthorityBean) data;
            SaveAuthorityUtils.saveAuthority(bean);
            ToastUtil.showToast(bean.codeMsg);
            Intent register=new Intent();
            register.setClass(this, OrgTiJiaoActivity.class);
            Bundle b=new Bundle();
            b.putInt("flag", 1);
            register.putExtras(b);
            startActivity(register);
        }
        // Type 100 starts the countdown created in onClick and hides the send button until
        // onFinish restores it.
        if(event.requestType==100){
            VerifyCodeBean bean=(VerifyCodeBean)data;
            sendCodeButton.setVisibility(View.GONE);
            countdownText.setVisibility(View.VISIBLE);
            smsCountDown.start();
            codeSent=true;
        }
    }

    /**
     * These flags are written only by the text watchers and read by updateSubmitButton; each means
     * the field is non-empty, not that it is valid.
     */
    boolean phoneFilled = false;
    boolean codeFilled = false;
    boolean passwordFilled = false;
    boolean confirmPasswordFilled = false;
    final void updateSubmitButton() {
        // Clickable only when all four fields are non-empty, with the text color switched between
        // two resources to match, so full validation still happens in isInputValid on click.
        if (passwordFilled && confirmPasswordFilled && codeFilled
                && phoneFilled) {
            submitButton.setClickable(true);
            submitButton.setTextColor(getResources().getColor(R.color.dj_ffffff));
        } else {
            submitButton.setClickable(false);
            submitButton.setTextColor(getResources().getColor(R.color.dj_999999));
        }
    }
}
