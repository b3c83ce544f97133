/*
 * Drives a phone-number registration screen: the user enters a mobile number, asks for an SMS
 * code, types a password twice plus an optional invite code, and submits. Text watchers on four
 * fields each keep one flag, and updateSubmitState enables submit only while all four are set.
 * onClick validates input locally and sends requests through RestManager. Replies come back
 * through onHttpResponse, which either starts the resend countdown or stores the new user's
 * session and opens MainActivity. The SMSCount timer is built in onClick before the code request
 * goes out, because the reply handler starts it.
 */
package com.ralsario.xueyi.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.ralsario.xueyi.Constants;
import com.ralsario.xueyi.R;
import com.ralsario.xueyi.bean.LoginSuccessUserBean;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.ralsario.xueyi.factory.LoginRegisterFactory;
import com.ralsario.xueyi.handler.RegisterHandler;
import com.ralsario.xueyi.handler.SmsCodeSendHandler;
import com.ralsario.xueyi.manager.RestManager;
import com.ralsario.xueyi.util.DJShareFileUtil;
import com.ralsario.xueyi.util.SaveAuthorityUtils;
import com.ralsario.xueyi.util.ToastUtil;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

public class RegisterActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

	/**
	 * Created fresh on each accepted send-code click and started only when the code reply arrives;
	 * it is null until the first such click.
	 */
	private SMSCount countTimer;

	EditText editMobile;
	EditText editSMS;
	EditText editPasword;
	EditText editPaword2;
	TextView sendSMSSureBtn;
	TextView sendSMSBtn;
	private Button submitBtn;

	private boolean isAgree = true;
	private String phoneNumber;

	/**
	 * One flag per required field, in order mobile, SMS code, password, repeat password; the
	 * invite code has no flag, so it never blocks submit.
	 */
	boolean isFulled1 = false;
	boolean isFulled2 = false;
	boolean isFulled3 = false;
	boolean isFulled4 = false;
	/**
	 * True from the code reply until the countdown finishes; while set, the mobile watcher leaves
	 * the countdown label showing instead of the send button.
	 */
	boolean isCounting = false;
	private TextView backBtn;
	private EditText etInviteCode;

	@Override
	public void onClick(View v) {
		// Read on every click, so phoneNumber always holds the number from the latest click;
		// onHttpResponse later saves this value.
		phoneNumber = editMobile.getText().toString().trim();

		switch (v.getId()) {
		case R.id.tv_left_name:
			finish();
			break;
		case R.id.btn_middle_left_back:
			handleBackPress();
			break;
		// 发送验证码
		case R.id.sendSMSSureBtn:
			if (phoneNumber.length() == 0) {
				ToastUtil.showToast("手机号码不能为空");
			} else if (phoneNumber.length() != 11) {
				ToastUtil.showToast("请输入正确得手机号码");
			} else {
				// Sixty seconds in one-second ticks; the timer is not started here, only once the
				// send-code reply comes back.
				countTimer = new SMSCount(this, 60 * 1000, 1 * 1000);
				requestSmsCode(phoneNumber, 1);
			}
			break;
		// 注册按钮
		case R.id.submitBtn:
			String smsCode = editSMS.getText().toString().trim();
			String newPass = editPasword.getText().toString().trim();
			String inviteCode = etInviteCode.getText().toString().trim();

			// The button is already unclickable until all four fields are non-empty, but
			// validateInput still checks format and matching, so the loading dialog appears only
			// for input that passes.
			if (validateInput()) {
				showLoadingDialog();
				register(phoneNumber, smsCode, newPass, inviteCode);
			}
			break;
		}
	}

	/**
	 * Checks run in a fixed order and only the first failure is toasted, so the user fixes one
	 * problem at a time. Length is checked before the pattern, so "abc" reports the 8-16 message,
	 * not the letters-and-digits one.
	 */
	public boolean validateInput() {
		boolean ret = false;

		String phone = editMobile.getText().toString().trim();
		String smsCode = editSMS.getText().toString().trim();
		String password1 = editPasword.getText().toString().trim();
		String password2 = editPaword2.getText().toString().trim();

		if (phone.length() == 0) {
			ToastUtil.showToast("手机号码不能为空");
		} else if (phone.length() != 11) {
			ToastUtil.showToast("请输入正确的手机号码");
		} else if (smsCode.length() == 0) {
			ToastUtil.showToast("验证码不能为空");
		} else if (password1.length() == 0) {
			ToastUtil.showToast("密码不能为空");
		} else if (!password2.equals(password1)) {
			ToastUtil.showToast("两次输入密码不一致");
		} else if (password1.length() < 8 || password1.length() > 16) {
			ToastUtil.showToast("请输入8-16位密码");
		} else if (!password1
				.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,16}$")) {
			ToastUtil.showToast("密码必须同时含有数字和字母");
		} else if (password2.length() == 0) {
			ToastUtil.showToast("再次输入密码不能为空");
		} else {
			ret = true;
		}
		return ret;
	}

	@Override
	public boolean handleMessage(Message msg) {
		return false;
	}

	@Override
	public void initView() {
		setContentView(R.layout.activity_register);
	}

	@Override
	public void initData() {

	}

	@Override
	public void findViews() {
		editMobile = (EditText) findViewById(R.id.et_mobile);
		editSMS = (EditText) findViewById(R.id.et_sms);
		editPasword = (EditText) findViewById(R.id.et_passoword);
		sendSMSBtn = (Button) findViewById(R.id.sendSMSSureBtn);
		// countdown label shown while waiting to resend the code
		sendSMSSureBtn = (TextView) findViewById(R.id.txtCountDown);
		sendSMSBtn.setOnClickListener(this);
		// Both buttons start unclickable; the watchers below turn them on once the inputs qualify.
		sendSMSBtn.setClickable(false);
		submitBtn = (Button) findViewById(R.id.submitBtn);
		submitBtn.setOnClickListener(this);
		submitBtn.setClickable(false);
		editPaword2 = (EditText) findViewById(R.id.et_passoword2);
		etInviteCode = (EditText) findViewById(R.id.et_invite_code);

		backBtn = (TextView) findViewById(R.id.tv_left_name);
		backBtn.setOnClickListener(this);

		// All flags are still false here, so this paints the submit button in its disabled colour
		// before any typing.
		updateSubmitState();
		editMobile.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				if (editMobile.getText().toString().length() != 0) {
					isFulled1 = true;
				} else {
					isFulled1 = false;
				}
				updateSubmitState();

				// Sending is allowed only at exactly eleven characters, the same length onClick
				// and validateInput require.
				if (editMobile.getText().toString().length() == 11) {
					if (!isCounting) {
						sendSMSBtn.setVisibility(View.VISIBLE);
						sendSMSSureBtn.setVisibility(View.GONE);
					}
					// The button is made clickable even during a countdown, but it stays hidden
					// then, so it cannot be pressed until onFinish shows it again.
					sendSMSBtn.setTextColor(getResources().getColor(
							R.color.c36));
					sendSMSBtn.setClickable(true);
				} else {
					sendSMSBtn.setTextColor(getResources().getColor(
							R.color.c43_disable));
					sendSMSBtn.setClickable(false);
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

		editSMS.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				if (editSMS.getText().toString().length() != 0) {
					isFulled2 = true;
				} else {
					isFulled2 = false;
				}
				updateSubmitState();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		editPasword.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				if (editPasword.getText().toString().length() != 0) {
					isFulled3 = true;
				} else {
					isFulled3 = false;
				}
				updateSubmitState();

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		editPaword2.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				if (editPaword2.getText().toString().length() != 0) {
					isFulled4 = true;
				} else {
					isFulled4 = false;
				}
				updateSubmitState();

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

	@Override
	public boolean processMessage(Message msg) {
		return false;
	}

	// ============================================================================
	// Inner Class

	class SMSCount extends CountDownTimer {

		final RegisterActivity activity;

		public SMSCount(RegisterActivity activity, long millisInFuture,
				long countDownInterval) {
			super(millisInFuture, countDownInterval);
			this.activity = activity;
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Whole seconds come from integer division: 59 999 ms left shows 59.
			activity.sendSMSSureBtn.setText((millisUntilFinished / 1000)
					+ "秒后重新获取");
		}

		@Override
		public void onFinish() {
			// Swaps back to the send button and clears isCounting, so the mobile watcher may show
			// that button again.
			activity.sendSMSSureBtn.setVisibility(View.GONE);
			activity.sendSMSBtn.setVisibility(View.VISIBLE);
			activity.isCounting = false;

		}
	}

	// ============================================================================
	// HTTP Request

	private void register(String numberString, String smsCode,
			String newPasswordString, String inviteCode) {
		LoginRegisterFactory factory = new LoginRegisterFactory();

		// Both requests build params first, then headers from the factory's stringParams, which
		// this call fills in; swapping these two steps would build headers before those values are
		// set.
		final RequestParams params = factory.registerWithInviteParams(this,
				numberString, newPasswordString, smsCode, inviteCode);
		final Header[] headers = factory.buildHeaders(factory.stringParams);

		RestManager.sendRequest(this, Constants.registerUrl, headers, params,
				new RegisterHandler());
	}

	private void requestSmsCode(String numberString, int smsMode) {
		final LoginRegisterFactory factory = new LoginRegisterFactory();

		final RequestParams params = factory.smsParams(this, numberString,
				smsMode);
		final Header[] headers = factory.buildHeaders(factory.stringParams);

		RestManager.sendRequest(this, Constants.verifyCodeUrl, headers, params,
				new SmsCodeSendHandler());
	}

	@Override
	public void onHttpResponse(HttpResponseEvent event, Object object) {

		// register request
		if (event.requestType == 3) {
			dismissProgressDialog();

			// The cast assumes the RegisterHandler reply for this request type carries a
			// LoginSuccessUserBean.
			LoginSuccessUserBean bean = (LoginSuccessUserBean) object;
			// Saves the user id, token, customer type and authority as the session, plus the phone
			// number from the submit click, before opening the main screen and closing this one.
			DJShareFileUtil.getInstance().putString(Constants.userIdKey, String.valueOf(bean.customId));
			DJShareFileUtil.getInstance().putString(Constants.userTokenKey, String.valueOf(bean.token));
			DJShareFileUtil.getInstance().putInt(Constants.customerTypeKey, bean.customType);
			SaveAuthorityUtils.saveAuthority(bean.customAuthority);
			DJShareFileUtil.getInstance().putString("lastloginphone", phoneNumber);
			ToastUtil.showToast("注册成功");
			Intent intent = new Intent();
			intent.setClass(this, MainActivity.class);
			startActivity(intent);
			finish();
		}

		// verification code request
		if (event.requestType == 30) {
			// The send button is hidden and the countdown shown only after the server accepts the
			// code request, so a failed request leaves the user free to try again.
			sendSMSBtn.setVisibility(View.GONE);
			sendSMSSureBtn.setVisibility(View.VISIBLE);
			// countTimer is the timer built in onClick just before this request was sent.
			countTimer.start();
			isCounting = true;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		isAgree = isChecked;
	}

	final void updateSubmitState() {
		// All four fields must be non-empty; if any is cleared, the button goes back to
		// unclickable with its disabled colour.
		if (isFulled3 && isFulled4 && isFulled2 && isFulled1) {
			submitBtn.setClickable(true);
			submitBtn.setTextColor(getResources().getColor(R.color.white));
		} else {
			submitBtn.setClickable(false);
			submitBtn.setTextColor(getResources().getColor(R.color.c51));
		}
	}

}
