/*
 * Lets the user edit a course description and returns it to the activity that started this screen.
 * initData reads the current text, the hint and the min and max lengths from the intent, and caps
 * input at the max with a length filter. As the user types, the counter shows "length/max" and
 * lastCharIsNewline is updated for the editor-action listener. Submitting trims the text, rejects
 * anything shorter than the minimum, and returns it under "courserIntroduce" with RESULT_OK.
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
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralsario.xueyi.R;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.ralsario.xueyi.util.ScreenUtil;
import com.ralsario.xueyi.util.ToastUtil;
import com.ralsario.xueyi.view.TitleView;

/**
 * 课程描述页
 * 
 *
 */
public class CourserIntroduceActivity extends BaseActivity implements TextWatcher {

	private TitleView titleView;
	private TextView countText;

	/** 提交按钮 */
	private Button submitButton;
	/** 课程描述 */
	private EditText contentEdit;
	/** 总要显示的字数 */
	private int maxCount = 500;
	/** 最小字数 */
	private int minCount = 25;
	/** 最后一个字符是否为换行符 */
	boolean lastCharIsNewline = false;
	/**
	 * Holds the text passed in, and after a valid submit, the trimmed text that is returned.
	 */
	private String introduceText;

	@Override
	public void onHttpResponse(HttpResponseEvent event, Object obj) {

	}

	@Override
	@SuppressLint("CutPasteId")
	public void findViews() {
		titleView = (TitleView) findViewById(R.id.titleview);
		titleView.setLeftBtnClick(this);
        titleView.setRightTextClick(this);
		submitButton = (Button) findViewById(R.id.btn_submit);
		submitButton.setOnClickListener(this);
		countText = (TextView) findViewById(R.id.text_count_introduce);
		contentEdit = (EditText) findViewById(R.id.edit_course_content);
		contentEdit.addTextChangedListener(this);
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
	public void onDestroy() {
		super.onDestroy();
        
	}

	@Override
	public void onEventMainThread(Object obj) {
		super.onEventMainThread(obj);
	}

	@Override
	public boolean processMessage(Message msg) {
		return false;
	}


	@Override
	public void loadData() {

	}

	@Override
	public void initView() {
		setContentView(R.layout.activity_add_course_introduce);
		ScreenUtil.setStatusBarColor(this, getResources().getColor(R.color.titleview_blue));
	}


    /**
     * Hides the soft keyboard using contentEdit's window token, so contentEdit must already be
     * found.
     */
    public void hideKeyboard(){
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
    }

	@Override
	public void initData() {
		introduceText = getIntent().getStringExtra("courserIntroduce");

		String tip = getIntent().getStringExtra("courserintroducetip");

		// When the extras are absent, the limits fall back to 500 and 25, matching the field
		// defaults.
		maxCount = getIntent().getIntExtra("introducemaxcount", 500);
		minCount = getIntent().getIntExtra("introducemincount", 25);

		contentEdit.setText(introduceText);
		contentEdit.setHint(tip);
		// The filter blocks typing beyond maxCount, so the counter never goes past
		// "maxCount/maxCount".
		contentEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxCount) });
	}

	@Override
	public boolean handleMessage(Message msg) {
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftButton:
		case R.id.left: {
            hideKeyboard();
			handleBackPress();
		}
			break;
		case R.id.btn_submit: {
			// The check uses the trimmed length, while the counter shows the untrimmed length.
			// Example: with minCount 25, 26 characters plus one trailing space still pass, but 24
			// characters and 3 spaces show "27/500" and are rejected.
			introduceText = contentEdit.getText().toString().trim();
			if (TextUtils.isEmpty(introduceText) || introduceText.length() < minCount) {
				ToastUtil.showToast("请至少输入" + minCount + "个字");
				return;
			}
            hideKeyboard();
			// setResult returns this intent to whichever activity started this one. The class set
			// on the intent does not route it; only its "courserIntroduce" extra carries data.
			Intent it = new Intent(this, CourserManagerActivity.class);
			it.putExtra("courserIntroduce", introduceText);
			setResult(RESULT_OK, it);
			finish();
		}
			break;
		default:
			break;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence text, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence text, int start, int before, int count) {
		// Empty text leaves lastCharIsNewline at its previous value. Otherwise it becomes true
		// only when the last character is '\n' or '\r'.
		if (!TextUtils.isEmpty(text)) {
			char lastChar = text.charAt(text.length() - 1);
			if ((lastChar == '\n') || (lastChar == '\r')) {
				lastCharIsNewline = true;
			} else {
				lastCharIsNewline = false;
			}
		}
		// Updates the counter on every change. Example: 120 characters with the default max shows
		// "120/500".
		int length = text.length();
		countText.setText(length + "/" + maxCount);
	}

	@Override
	public void afterTextChanged(Editable editable) {

	}

}
