/*
 * Lets the user replace the stored contact phone number: they type an 11-character number, ask for
 * an SMS code, type the code, confirm in a dialog, and the change request is sent. Text watchers
 * on both fields keep hasMobile and hasCode current, and updateConfirmButton turns these into the
 * confirm button's state. The code button becomes clickable only at exactly 11 characters. Server
 * replies come through onHttpResponse: type 102 saves the number and finishes with RESULT_OK,
 * while type 103 swaps the code button for a countdown label run by SMSCount. SMSCount swaps them
 * back when it ends, and isCounting stops the watcher from showing the button again during a
 * countdown.
 */
package com.ralsario.xueyi.activity;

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
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.ralsario.xueyi.factory.LoginRegisterFactory;
import com.ralsario.xueyi.handler.ChangeContactSmsCodeHandler;
import com.ralsario.xueyi.handler.ChangeMobileHandler;
import com.ralsario.xueyi.manager.RestManager;
import com.ralsario.xueyi.util.DJShareFileUtil;
import com.ralsario.xueyi.util.ScreenUtil;
import com.ralsario.xueyi.util.ToastUtil;
import com.ralsario.xueyi.view.ClearEditText;
import com.ralsario.xueyi.view.MyAlertDialog;
import com.ralsario.xueyi.view.TitleView;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

public class ChangeContactMobileActivity extends BaseActivity {

	private TitleView titleView;
	ClearEditText mobileEditText;
	EditText codeEditText;
	TextView getCodeButton, countdownText;
	private Button confirmButton;
	String mobile;
	boolean hasMobile = false;
	boolean hasCode = false;
	boolean isCounting = false;
	private SMSCount smsCountTimer;
	private String modifyTip;

	@Override
	public void onClick(View v) {
		// mobile is read again on every click, so checkInput, changeMobile and the later save in
		// onHttpResponse all use the text present at the latest click.
		mobile = mobileEditText.getText().toString().trim();
		switch (v.getId()) {
		case R.id.leftButton:
		case R.id.title_left_btn:	// LeftBtn
			handleBackPress();
			break;

		case R.id.btn_getcode:
			// The length check counts trimmed characters, not digits. For example, "13800000000"
			// (11 characters) passes, while "1380000" shows the toast and no request is sent.
			if (mobile.length() == 0) {
				ToastUtil.showToast("手机号码不能为空");
				return;
			}
			else if (mobile.length() != 11) {
				ToastUtil.showToast("请输入正确得手机号码");
				return;
			}
			// A new 60 000 ms timer ticking every 1000 ms is built for each request, but it starts
			// only when onHttpResponse sees request type 103.
			smsCountTimer = new SMSCount(this, 60000, 1000);
			sendSmsCode(mobile, 3);
			break;

		case R.id.btn_confirm:
			// code is final so the positive-button listener sends the value read at this click,
			// not whatever is in the field later.
			final String code = codeEditText.getText()
					.toString().trim();
			if (checkInput()) {
				final MyAlertDialog dialog = new MyAlertDialog(
						ChangeContactMobileActivity.this);
				dialog.setTitleText("提示");
				// The "modifyCpTip" intent extra read in initData replaces the default message; a
				// null or empty extra falls back to the built-in text.
				if(!TextUtils.isEmpty(modifyTip)) {
					dialog.setMessageText(modifyTip);
				} else {
					dialog.setMessageText("修改后，用户将通过新的号码联系您，确定修改吗？");
				}
				
				dialog.setPositiveButton("确定",
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
								// The loading dialog stays up until onHttpResponse handles request
								// type 102 and dismisses it.
								showLoadingDialog();
								changeMobile(mobile, code);
							}
						});
				dialog.setNegativeButton("取消",
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
				// The dialog can then be closed only through its two buttons.
				dialog.setCanceledOnTouchOutside(false);
				dialog.show();
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Checks run in order (empty number, wrong length, empty code), and only the first failure
	 * shows a toast; it returns true only when mobile has 11 characters and the code is non-empty.
	 * It relies on mobile having been set by onClick.
	 */
	public boolean checkInput() {

		boolean isOk = false;
		String code = codeEditText.getText()
				.toString().trim();

		if (mobile.length() == 0) {
			ToastUtil.showToast("手机号码不能为空");
		}

		else if (mobile.length() != 11) {
			ToastUtil.showToast("请输入正确得手机号码");
		}

		else if (code.length() == 0) {
			ToastUtil.showToast("验证码不能为空");
		} else {
			isOk = true;
		}
		return isOk;
	}

	/**
	 * Builds the parameters from the number and code, builds headers with null, and posts to
	 * modifyContactPhoneUrl; the reply reaches onHttpResponse through ChangeMobileHandler.
	 */
	private void changeMobile(String phone, String code) {
		LoginRegisterFactory factory = new LoginRegisterFactory();
		RequestParams params = factory.bindContactParams(this, phone, code);
		Header[] headers = factory.buildHeaders(null);
		RestManager.sendRequest(this, Constants.modifyContactPhoneUrl,
				headers, params, new ChangeMobileHandler());
	}

	private void sendSmsCode(String phone, int codeType) {
		LoginRegisterFactory factory = new LoginRegisterFactory();
		RequestParams params = factory.smsParams(this, phone,
				codeType);
		// Headers come from the same factory's stringParams, read after smsParams has run on that
		// instance.
		Header[] headers = factory.buildHeaders(factory.stringParams);
		RestManager.sendRequest(this, Constants.verifyCodeByPhoneAltUrl,
				headers, params, new ChangeContactSmsCodeHandler());
	}

	@Override
	public boolean handleMessage(Message msg) {
		return false;
	}

	@Override
	public void onHttpResponse(HttpResponseEvent httpResponse, Object obj) {
		if (httpResponse.requestType == 102) { // 修改手机号成功
			dismissProgressDialog();
			// The value saved is whatever mobile held at the latest click, stored under
			// contactPhoneKey before the activity closes.
			DJShareFileUtil.getInstance().putString(Constants.contactPhoneKey, mobile);
			
			setResult(RESULT_OK);
			finish();
		} else if (httpResponse.requestType == 103) {
			getCodeButton.setVisibility(View.GONE);
			countdownText.setVisibility(View.VISIBLE);
			// smsCountTimer is the one created in the btn_getcode branch of onClick.
			smsCountTimer.start();
			isCounting = true;
		}

	}

	@Override
	public void initView() {
		setContentView(R.layout.activity_change_contractmobile);
		ScreenUtil.setStatusBarColor(
				this,
				getResources().getColor(R.color.bg_red));
	}

	@Override
	public void initData() {
		modifyTip = getIntent().getStringExtra("modifyCpTip");
	}

	@Override
	public void findViews() {
		titleView = (TitleView) findViewById(R.id.chgcontactmobile_title);
		mobileEditText = (ClearEditText) findViewById(R.id.et_mobile);
		codeEditText = (EditText) findViewById(R.id.et_smsCode);
		getCodeButton = (Button) findViewById(R.id.btn_getcode);
		countdownText = (TextView) findViewById(R.id.countdown_text);
		confirmButton = (Button) findViewById(R.id.btn_confirm);

		getCodeButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		titleView.setLeftBtnClick(this);

		// Both buttons start unclickable, and updateConfirmButton then applies the disabled
		// colours because both flags are still false.
		getCodeButton.setClickable(false);
		confirmButton.setClickable(false);

		updateConfirmButton();

		mobileEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				// hasMobile uses the raw, untrimmed length, so a single space counts as input for
				// the confirm button.
				if (mobileEditText.getText().toString().length() != 0) {
					hasMobile = true;
				} else {
					hasMobile = false;
				}
				updateConfirmButton();

				// While isCounting is true, the visibility of the button and countdown is left
				// alone, but the colour and clickability still follow the length.
				if (mobileEditText.getText().toString().length() == 11) {
					if(!isCounting) {
						getCodeButton.setVisibility(View.VISIBLE);
						countdownText.setVisibility(View.GONE);
					}
					getCodeButton.setTextColor(getResources().getColor(
							R.color.bg_red));
					getCodeButton.setClickable(true);
				} else {
					getCodeButton.setTextColor(getResources().getColor(
							R.color.pre_tips));
					getCodeButton.setClickable(false);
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

		codeEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				if (codeEditText.getText().toString().length() != 0) {
					hasCode = true;
				} else {
					hasCode = false;
				}
				updateConfirmButton();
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

	/**
	 * When both flags are true, the button is clickable with white text on the red background;
	 * otherwise it is unclickable with disabled text and background.
	 */
	final void updateConfirmButton() {
		if (hasMobile && hasCode) {
			confirmButton.setClickable(true);
			confirmButton.setTextColor(getResources()
					.getColor(R.color.white));
			confirmButton.setBackgroundResource(R.drawable.btn_base_red);
		} else {
			confirmButton.setClickable(false);
			confirmButton.setTextColor(getResources().getColor(
					R.color.text_disable));
			confirmButton.setBackgroundResource(R.drawable.btn_dnable);
		}
	}

	@Override
	public boolean processMessage(Message msg) {
		return false;
	}

	/**
	 * A static nested timer that holds the activity explicitly and drives the countdown label and
	 * the button swap.
	 */
	static class SMSCount extends CountDownTimer {
		final ChangeContactMobileActivity activity;

		SMSCount(ChangeContactMobileActivity activity,
				long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
			this.activity = activity;
		}

		@Override
		public void onTick(long arg0) {

			// Whole seconds left, by integer division; for example, 59 999 ms left shows 59.
			activity.countdownText.setText((arg0 / 1000)
					+ "秒后重新获取");
		}

		@Override
		public void onFinish() {
			// Shows the code button again and clears isCounting so the mobile watcher manages
			// visibility again.
			activity.countdownText.setVisibility(View.GONE);
			activity.getCodeButton.setVisibility(View.VISIBLE);
			activity.isCounting = false;
		}
	}

}
