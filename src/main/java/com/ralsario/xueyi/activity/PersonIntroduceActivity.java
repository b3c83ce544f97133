/*
 * Lets the user edit a short introduction text and return it to the caller. The starting text,
 * hint and length bounds arrive as intent extras. The editor is capped at the maximum length, and
 * every text change refreshes a current/maximum counter. Confirming trims the text and sends it
 * back with RESULT_OK if it reaches the minimum length; otherwise a toast asks for more
 * characters.
 */
package com.ralsario.xueyi.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralsario.xueyi.R;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.ralsario.xueyi.util.ScreenUtil;
import com.ralsario.xueyi.util.ToastUtil;
import com.ralsario.xueyi.view.TitleView;

public class PersonIntroduceActivity extends BaseActivity implements
		TextWatcher {
	private TitleView titleView;
	private Button confirmButton;
	private TextView countTextView;
	private EditText inputEditText;
	private String introduce;

	/**
	 * Bounds for the introduction length, taken from the intent in initData with defaults of 30
	 * and 10.
	 */
	private int maxCount, minCount;

	@Override
	public boolean handleMessage(Message msg) {
		return false;
	}

	@Override
	public void initView() {
		setContentView(R.layout.activity_person_introduce);
		ScreenUtil.setStatusBarColor(this, getResources().getColor(R.color.transparent));
	}

	@Override
	public void initData() {
		// inputEditText must already be bound by findViews, since the hint, text and filter are
		// all set on it here.
		introduce = getIntent().getStringExtra("personIntroduce");
		// maxCount is read before setText below, because setText fires onTextChanged, which uses
		// maxCount for the counter.
		maxCount = getIntent().getIntExtra("introduceMaxCount", 30);
		minCount = getIntent().getIntExtra("introduceMinCount", 10);
		String tips = getIntent().getStringExtra("introduceTip");
		inputEditText.setHint(tips);
		if (!TextUtils.isEmpty(introduce)) {
			inputEditText.setText(introduce);
		}
		// The length filter is added after the prefilled text is set, so a longer stored
		// introduction is not cut; the filter only limits later edits.
		inputEditText
				.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
						maxCount) });
	}

	@SuppressLint("CutPasteId")
	@Override
	public void findViews() {
		titleView = (TitleView) findViewById(R.id.titleView);
		titleView.setLeftBtnClick(this);
		countTextView = (TextView) findViewById(R.id.tv_now_count);
		confirmButton = (Button) findViewById(R.id.btn_confirm);
		confirmButton.setOnClickListener(this);
		inputEditText = (EditText) findViewById(R.id.et_input);
		inputEditText.addTextChangedListener(this);
	}

	@Override
	public void loadData() {
	}

	@Override
	public boolean processMessage(Message msg) {
		return false;
	}

	@Override
	public void onHttpResponse(HttpResponseEvent event, Object object) {

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.btn_confirm:
			introduce = inputEditText.getText().toString().trim();
			// The check uses the trimmed text, while the counter also counts spaces. With minCount
			// 10, "  hello   " shows 10 characters but trims to 5 and is rejected.
			if (TextUtils.isEmpty(introduce) || introduce.length() < minCount) {
				ToastUtil.showToast("请至少输入"+minCount+"个字");
			} else {
				Intent intent = new Intent(PersonIntroduceActivity.this,CourserManagerActivity.class);
				intent.putExtra("personIntroduce", introduce);
				// The trimmed text goes back to the caller under "personIntroduce"; the back
				// buttons finish without setting a result.
				setResult(RESULT_OK, intent);
				finish();
			}
			break;
		case R.id.leftButton:
		case R.id.iv_left:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onEventMainThread(Object object) {
		super.onEventMainThread(object);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// s is the full text after the change, so typing 12 characters under the default limit
		// shows 12/30.
		int length = s.length();
		countTextView.setText(length + "/" + maxCount);
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

}
