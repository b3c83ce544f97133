/*
 * Signs a user in with a phone number plus either an SMS code or a password, and the smsLoginMode
 * flag that the two tab views toggle decides which. Text watchers on the phone and code fields
 * keep phoneValid and codeValid current and enable or disable the login and send-code buttons
 * through updateLoginButton and updateSendCodeButton. A send-code click builds an SMSCount timer
 * and posts a code request, but the timer only starts when a response with requestType 30 arrives,
 * and an error of that type resets counting. A response with requestType 2 stores the user's id,
 * token, type, authority and phone, then opens MainActivity and finishes.
 */
package com.ralsario.xueyi.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsario.platform.logcollector.androidsdk.collector.LogCollector;
import com.ralsario.xueyi.Constants;
import com.ralsario.xueyi.R;
import com.ralsario.xueyi.bean.LoginSuccessUserBean;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.ralsario.xueyi.factory.LoginRegisterFactory;
import com.ralsario.xueyi.handler.LoginHandler;
import com.ralsario.xueyi.handler.SmsCodeSendHandler;
import com.ralsario.xueyi.manager.RestManager;
import com.ralsario.xueyi.util.DJShareFileUtil;
import com.ralsario.xueyi.util.SaveAuthorityUtils;
import com.ralsario.xueyi.util.ScreenUtil;
import com.ralsario.xueyi.util.ToastUtil;
import com.ralsario.xueyi.view.TitleView;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

public class LoginActivity extends BaseActivity {

	private Button							loginButton;
	private String							phone;
	private String							password;
	/**
	 * Holds the same trimmed code-field text as password; login receives one or the other
	 * depending on smsLoginMode.
	 */
	private String							loginCredential;
	private SMSCount						smsCountTimer;
	private TitleView						titleView;
	private TextView						registerView;
	private ImageButton						backButton;
	TextView								passwordTabView;
	TextView								smsTabView;
	TextView								hintView;
	EditText								phoneEditText;
	EditText								codeEditText;
	TextView								forgotPasswordView;
	TextView								sendCodeView;
	boolean									phoneValid	= false;
	boolean									codeValid	= false;
	/**
	 * True from SMSCount construction until onFinish or a send error; while it is true, send-code
	 * clicks are ignored.
	 */
	boolean									counting	= false;
	/**
	 * Starts true, so before any tab is clicked login builds its parameters with
	 * verifyLoginParams.
	 */
	boolean									smsLoginMode = true;
	LinearLayout							smsCodeLayout;

	@Override
	public boolean handleMessage(Message msg) {
		return false;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.btn_login:
			// validateInput already reads both fields into phone and password, and they are read
			// again below.
			if (validateInput()) {
				showBlockingDialog("正在登录...");
				phone = phoneEditText.getText().toString().trim();
				password = codeEditText.getText().toString().trim();
				loginCredential = codeEditText.getText().toString().trim();
				// Both branches pass the same trimmed code-field text; smsLoginMode only changes
				// which parameter builder login uses.
				if (smsLoginMode) {
					login(phone, loginCredential);
				} else {
					login(phone, password);
				}
			}
			break;
		case R.id.tv_forgotpass:
			intent.setClass(LoginActivity.this, FindPassActivity.class);
			intent.putExtra("flag", 1);
			startActivity(intent);
			break;
		case R.id.btn_verify_code_send:
			if (!counting) {
				phone = phoneEditText.getText().toString().trim();
				// A 7-character entry passes the empty check but gets the length toast; only
				// exactly 11 characters go on to send.
				if (phone.length() == 0) {
					ToastUtil.showToast("手机号码不能为空");
					break;
				} else if (phone.length() != 11) {
					ToastUtil.showToast("请输入正确得手机号码");
					break;
				}
				counting = true;
				// 60000 ms with 1000 ms ticks gives a 60-second countdown, but start() is only
				// called once the send succeeds.
				smsCountTimer = new SMSCount(60000, 1000);
				sendSmsCode(phone, 0);
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void initView() {
		setContentView(R.layout.activity_login_new);
		ScreenUtil.setStatusBarColor(this,this.getResources().getColor(R.color.large_text_color));
	}

	@Override
	public void initData() {

	}

	@SuppressLint("CutPasteId")
	@Override
	public void findViews() {
		phoneEditText = (EditText)findViewById(R.id.edt_phone);
		codeEditText = (EditText)findViewById(R.id.edt_login_pw);
		forgotPasswordView = (TextView)findViewById(R.id.tv_forgotpass);
		loginButton = (Button)findViewById(R.id.btn_login);
		loginButton.setOnClickListener(this);
		forgotPasswordView.setOnClickListener(this);
		// Stays unclickable until both watchers have reported non-empty fields.
		loginButton.setClickable(false);
		smsCodeLayout = (LinearLayout)findViewById(R.id.layout_verify_code);
		titleView = (TitleView)findViewById(R.id.title);
		registerView = (TextView)titleView.findViewById(R.id.txt_title_right);
		backButton = (ImageButton)titleView.findViewById(R.id.leftButton);
		registerView.setText("注册");
		registerView.setVisibility(View.VISIBLE);
		titleView.setTitle("登录");
		sendCodeView = (Button)findViewById(R.id.btn_verify_code_send);
		sendCodeView.setOnClickListener(this);
		// Starts unclickable and is enabled below for any non-empty saved phone, without the
		// 11-character check that updateSendCodeButton applies.
		sendCodeView.setClickable(false);
		// lastloginphone is written in onHttpResponse after a successful login.
		String lastLoginPhone = DJShareFileUtil.getInstance().getString("lastloginphone", "");
		if (!TextUtils.isEmpty(lastLoginPhone)) {
			phoneEditText.setText(DJShareFileUtil.getInstance().getString("lastloginphone", ""));
			phoneValid = true;
			sendCodeView.setClickable(true);
			sendCodeView.setTextColor(getResources().getColor(R.color.large_text_color));
		}
		backButton.setVisibility(View.INVISIBLE);

		passwordTabView = (TextView)findViewById(R.id.tv_verify_code_mode);
		smsTabView = (TextView)findViewById(R.id.tv_login_mode);
		hintView = (TextView)findViewById(R.id.pw_hint);
		passwordTabView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				smsLoginMode = true;
				forgotPasswordView.setVisibility(View.GONE);  // 不显示
				smsCodeLayout.setVisibility(View.VISIBLE); // 显示
				hintView.setText("验证码"); 
				phoneEditText.setHint("请输入注册时的手机号码");  // 改变提示 
				codeEditText.setHint("请输入验证码");  //改变提示
				// Clearing the field fires the code watcher, which sets codeValid false and
				// disables login until new input arrives.
				codeEditText.setText("");
				// Switching tabs replaces the filters, so the code field allows 4 characters here
				// and 20 in the other tab.
				codeEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});//验证码只能四位数
				codeEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
				passwordTabView.setTextColor(Color.parseColor("#333333"));
				passwordTabView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.tab_selected));
				smsTabView.setTextColor(Color.parseColor("#999999"));
				smsTabView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
				// Only this tab refreshes the send-code button; the other tab hides the layout
				// that holds it.
				updateSendCodeButton();
			}
		});
		smsTabView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				smsLoginMode = false;
				forgotPasswordView.setVisibility(View.VISIBLE);
				smsCodeLayout.setVisibility(View.GONE);
				hintView.setText("密    码");
				codeEditText.setText("");
				codeEditText.setInputType(InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_VARIATION_PASSWORD);
				codeEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
				phoneEditText.setHint("请输入注册时的手机号码");
				codeEditText.setHint("请输入密码");
				smsTabView.setTextColor(Color.parseColor("#333333"));
				passwordTabView.setTextColor(Color.parseColor("#999999"));
				smsTabView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.tab_selected));
				passwordTabView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			}
		});
		
		registerView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
					Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
					startActivity(intent);
			}
		});

		phoneEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// phoneValid only checks for non-empty, untrimmed text; the 11-character rule
				// applies only to the send-code button and its click.
				if (phoneEditText.getText().toString().length() != 0) {
					phoneValid = true;
				} else {
					phoneValid = false;
				}
				if (smsLoginMode) {
					updateSendCodeButton();
				}
				updateLoginButton();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		codeEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Trimmed, so input made only of spaces keeps codeValid false and login disabled.
				if (codeEditText.getText().toString().trim().length() != 0) {
					codeValid = true;
				} else {
					codeValid = false;
				}
				updateLoginButton();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {} 
			@Override
			public void afterTextChanged(Editable s) {}
		});
	}

	@Override
	public void loadData() {

	}

	final void updateSendCodeButton() {
		// A 10-character phone greys the button and makes it unclickable, while 11 characters
		// enable it; during a countdown it is still made clickable, but the counting check in
		// onClick blocks a resend.
		if (phoneEditText.getText().toString().length() == 11) {
			if (!counting){
				sendCodeView.setVisibility(View.VISIBLE);
			}
			sendCodeView.setTextColor(getResources().getColor(R.color.large_text_color));
			sendCodeView.setClickable(true);
		} else {
			sendCodeView.setTextColor(getResources().getColor(R.color.color_666666));
			sendCodeView.setClickable(false);
		}
	}

	@Override
	public boolean processMessage(Message msg) {
		return false;
	}

	private void login(String phoneNum, String pwd) {
		LoginRegisterFactory factory = new LoginRegisterFactory();
		RequestParams params;
		if (smsLoginMode) {
			params = factory.verifyLoginParams(this, phoneNum, pwd);
		} else {
			params = factory.loginParams(this, phoneNum, pwd);
		}
		// Headers come from the same factory's stringParams field after the parameter builder has
		// run.
		Header[] headers = factory.buildHeaders(factory.stringParams);
		RestManager.sendRequest(this, Constants.loginUrl, headers, params, new LoginHandler());
	}

	@Override
	public void onHttpResponse(HttpResponseEvent event, Object data) {
		// Runs for every response, including the SMS-send one.
		dismissProgressDialog();
		if (event.requestType == 2) {
			// The response data for this type is cast to LoginSuccessUserBean, and its fields are
			// saved through DJShareFileUtil.
			LoginSuccessUserBean bean = (LoginSuccessUserBean)data;
			DJShareFileUtil.getInstance().putString(Constants.userIdKey, String.valueOf(bean.customId));
			DJShareFileUtil.getInstance().putString(Constants.userTokenKey, String.valueOf(bean.token));
			DJShareFileUtil.getInstance().putInt(Constants.customerTypeKey, bean.customType);
			SaveAuthorityUtils.saveAuthority(bean.customAuthority);
			// phone was last set by validateInput and onClick, so this saves the number used for
			// this login, which findViews pre-fills next time.
			DJShareFileUtil.getInstance().putString("lastloginphone", phone);
			LogCollector.setUserId(bean.customId);
			Intent intent = new Intent();
			intent.setClass(LoginActivity.this, MainActivity.class);
			startActivity(intent);
			dismissProgressDialog();
			// Finishing removes the login screen, so going back from MainActivity does not return
			// here.
			finish();
		}
		if (event.requestType == 30) {
			// Starts the timer built in onClick; each tick rewrites the send button text.
			smsCountTimer.start();
		}
	}

	@Override
	public void onHttpError(HttpResponseEvent event, String data) {
		if (event.requestType == 30) {
			counting = false;
			// Calling onFinish directly restores the button text and clickability even though the
			// timer never ran.
			smsCountTimer.onFinish();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * 判断输入
	 **/
	private boolean validateInput() {
		// Stays false unless both trimmed fields are non-empty; the first empty field gets focus.
		boolean flag = false;
		phone = phoneEditText.getText().toString().trim();
		password = codeEditText.getText().toString().trim();
		if (TextUtils.isEmpty(phone)) {
			ToastUtil.showToast("用户名不能为空");
			phoneEditText.requestFocus();
		} else if (TextUtils.isEmpty(password)) {
			ToastUtil.showToast("密码不能为空");
			codeEditText.requestFocus();
		} else {
			flag = true;
		}
		return flag;
	}

	private void sendSmsCode(final String phone, int flag) {
		LoginRegisterFactory factory = new LoginRegisterFactory();
		RequestParams params = factory.smsParams(this, phone, flag);
		Header[] headers = factory.buildHeaders(factory.stringParams);
		RestManager.sendRequest(this, Constants.verifyCodeUrl, headers, params, new SmsCodeSendHandler());
	}

	final void updateLoginButton() {
		// Login is clickable only when both flags are true; otherwise its text takes the middle
		// text colour.
		if (phoneValid && codeValid) {
			loginButton.setClickable(true);
			loginButton.setTextColor(getResources().getColor(R.color.white));
		} else {
			loginButton.setClickable(false);
			loginButton.setTextColor(getResources().getColor(R.color.middle_text_color));
		}
	}

	/**
	 * Inner class so it can update counting and sendCodeView on the activity.
	 */
	class SMSCount extends CountDownTimer {

		public SMSCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
			// Set at construction, before start(), so a second click during the send request is
			// already blocked.
			counting = true;
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division: 59500 ms remaining shows 59.
			sendCodeView.setText((millisUntilFinished / 1000) + "秒后重新获取");
		}

		@Override
		public void onFinish() {
			counting = false;
			sendCodeView.setText("发送验证码");
			sendCodeView.setClickable(true);
		}
	}

}
