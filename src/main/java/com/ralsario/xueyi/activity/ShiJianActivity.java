/*
 * Lets the user view and edit a single text remark, prefilled from the launching intent's
 * "attrVal" extra, and save it to the server. Typing keeps a trimmed character counter and the
 * submit button's enabled look in step. Submitting shows a blocking progress dialog and posts the
 * text with the stored user id. The reply arrives through onHttpResponse, which dismisses that
 * dialog and closes the screen only when the returned bean reports success. A stored edit state of
 * 2 makes the screen read-only.
 */
package com.ralsario.xueyi.activity;

import android.app.ProgressDialog;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsario.xueyi.Constants;
import com.ralsario.xueyi.R;
import com.ralsario.xueyi.bean.JieOrJuBean;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.ralsario.xueyi.factory.ShiJianGuanLiFactory;
import com.ralsario.xueyi.handler.ShijianGuanLiHandler;
import com.ralsario.xueyi.manager.RestManager;
import com.ralsario.xueyi.util.DJShareFileUtil;
import com.ralsario.xueyi.util.MyToast;
import com.ralsario.xueyi.util.ScreenUtil;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

public class ShiJianActivity extends BaseActivity {
	
private EditText contentInput;
private TextView submitButton;
private ProgressDialog progressDialog2;
private ImageView backButton;
private TextView countView;
/**
 * Edit state read from shared preferences in initData; it is 1 when nothing is stored, and 2
 * disables editing and hides submit.
 */
private int sharedState;

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;

		default:
			break;
		}

	}

	@Override
	public boolean handleMessage(Message msg) {
		return false;
	}

	@Override
	public void onHttpResponse(HttpResponseEvent event, Object result) {
		// Only replies tagged 41, the save request sent by submitRemark, are handled here. Its
		// progress dialog is dismissed before any outcome branch, so it never stays up.
		if (event.requestType == 41) {
			progressDialog2.dismiss();
			// 如果为空，一般为系统异常
			if (null == result) {
				Toast.makeText(ShiJianActivity.this, "系统异常", Toast.LENGTH_SHORT).show();
				return;
			}
			JieOrJuBean bean = (JieOrJuBean) result;
			if (bean.getStatus()) {
				// On success the screen closes and a success toast is shown; on failure the screen
				// stays open so the user can submit again.
				finish();
				MyToast.showToast(ShiJianActivity.this, "保存成功", true);
			}else {
				MyToast.showToast(ShiJianActivity.this, "保存失败", false);
			}
		}
	}

	@Override
	public void initView() {
		setContentView(R.layout.activity_shijian);
		ScreenUtil.setStatusBarColor(this, getResources().getColor(R.color.top_bg_green));
	}

	@Override
	public void initData() {
		// Relies on findViews having already assigned contentInput and submitButton.
		sharedState = DJShareFileUtil.getInstance().getInt(Constants.workCycleEditKey,
				1);
		// 状态为 2 时不可编辑
		if (sharedState == 2) {
			contentInput.setEnabled(false);
			submitButton.setVisibility(View.GONE);
		}

	}

	@Override
	public void findViews() {
		contentInput = (EditText) this.findViewById(R.id.other);
		submitButton = (TextView) this.findViewById(R.id.submit);
		progressDialog2 = new ProgressDialog(this);
		backButton = (ImageView) this.findViewById(R.id.back);
		backButton.setOnClickListener(this);
		countView = (TextView) this.findViewById(R.id.count);
		
		String attrVal = this.getIntent().getStringExtra("attrVal");
		if(attrVal != null && !attrVal.isEmpty()) {
			contentInput.setText(attrVal);
			// The text watcher is not attached yet, so the counter and button style must be
			// refreshed by hand for the prefilled text.
			refreshCounter();
		}

		submitButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				submitRemark();
			}
		});
		// Must follow setOnClickListener, which makes the view clickable again; this keeps submit
		// disabled when the text is empty or only spaces.
		submitButton.setClickable(contentInput.getText().toString().trim().length() != 0);
		
		contentInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				refreshCounter();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	/**
	 * Recomputes the trimmed length on every change: non-zero enables submit with the active
	 * colour and background, zero disables it with the muted ones. The counter shows the trimmed
	 * length over 50, so "  ab " reads "2/50".
	 */
	final void refreshCounter() {
		if (contentInput.getText().toString().trim().length() != 0) {
			submitButton.setTextColor(getResources().getColor(
					R.color.bottom_tabbar_normalcolor));
			submitButton.setClickable(true);
			submitButton
					.setBackgroundResource(R.drawable.deny_bottom_button_shape);
		} else {
			submitButton.setTextColor(getResources().getColor(
					R.color.color_ee8d8f));
			submitButton.setClickable(false);
			submitButton
					.setBackgroundResource(R.drawable.deny_bottom_button_false_shape);
		}

		countView.setText(contentInput.getText().toString().trim().length() + "/50");
	}
	
	final void submitRemark() {
		progressDialog2.setMessage("提交中");
		progressDialog2.setCancelable(false);
		progressDialog2.show();
		
		ShiJianGuanLiFactory factory = new ShiJianGuanLiFactory();
		// The raw, untrimmed text is sent, and the stored user id falls back to a fixed default
		// when none is saved. Headers are then built from the same factory instance's
		// stringParams.
		RequestParams params = factory.workCycleParams(this, DJShareFileUtil.getInstance().getString(Constants.userIdKey, "50000000000000"), contentInput.getText().toString());
		
		Header[] headers = factory.buildHeaders(factory.stringParams);
		
		RestManager.sendRequest(ShiJianActivity.this,
				Constants.editWorkCycleUrl, headers, params,
				new ShijianGuanLiHandler());
		
		
	}

	@Override
	public void loadData() {
		
	}

	@Override
	public boolean processMessage(Message msg) {
		return false;
	}

}
