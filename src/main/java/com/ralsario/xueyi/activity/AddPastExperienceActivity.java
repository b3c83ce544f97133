/*
 * Form for adding or editing one past-experience entry: a start month, an end month and a text of
 * at least 25 characters. An "experienceBean" extra switches it to editing; the result goes back
 * through setResult with the bean and, if known, its list position. An MD5 digest of the three
 * fields is taken in initData and compared again on leaving, so the user is asked to confirm only
 * when something changed. The nested static listeners hold the activity, update canSave from the
 * fields, then call updateSaveButton.
 */
package com.ralsario.xueyi.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsario.xueyi.Constants;
import com.ralsario.xueyi.R;
import com.ralsario.xueyi.bean.ExperienceBean;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.ralsario.xueyi.util.DJShareFileUtil;
import com.ralsario.xueyi.util.Md5Util;
import com.ralsario.xueyi.util.ScreenUtil;
import com.ralsario.xueyi.util.TXTimeUtil;
import com.ralsario.xueyi.util.ToastUtil;
import com.ralsario.xueyi.view.MyAlertDialog;
import com.ralsario.xueyi.view.TimePickerView;
import com.ralsario.xueyi.view.TitleView;

import java.util.Calendar;
import java.util.Date;
import android.text.TextWatcher;

public class AddPastExperienceActivity extends BaseActivity {

	private TitleView titleView;
	private RelativeLayout startDateLayout;
	TextView startDateText;
	private RelativeLayout endDateLayout;
	TextView endDateText;
	TextView contentEdit;
	TextView wordCount;
	private TextView saveButton;
	private TimePickerView startPicker,endPicker;
	private String savedUserKey;// 当前保存的用户使用
	ExperienceBean experience;

	String startDate;
	String endDate;
	/**
	 * -1 means a new entry; only a non-negative position is echoed back in the result.
	 */
	private int position = -1;
	/**
	 * canSave is true only when the content text and both date labels are non-empty.
	 */
	boolean canSave = false;
	/**
	 * True from the start when an existing bean is edited; ContentWatcher clears it on a text
	 * change.
	 */
	boolean isEditing = false;
	private LinearLayout contentLayout;
	/**
	 * Set once in initData; it stays "" when all three fields start empty.
	 */
	private String originalDigest = "";

	@Override
	public void initView() {
		setContentView(R.layout.add_past_experience);
		ScreenUtil.setStatusBarColor(this, this.getResources().getColor(R.color.bg_black));
	}

	@Override
	public void initData() {
		savedUserKey = DJShareFileUtil.getInstance().getString(Constants.userIdKey, "");
		experience = (ExperienceBean) getIntent().getSerializableExtra("experienceBean");
		position = getIntent().getIntExtra("position", -1);
		if(experience != null){
			isEditing = true;
			// exprDate must contain a "-" or dates[1] throws; "2015.03-2018.06" gives start
			// "2015.03" and end "2018.06".
			String[] dates = experience.exprDate.split("-");
			startDate = dates[0];
			endDate = dates[1];
			startDateText.setText(""+dates[0]);
			endDateText.setText(""+dates[1]);
			contentEdit.setText(""+experience.content);
		}
		// Taken after the fields are filled, so an edit form left unchanged compares equal on
		// exit.
		originalDigest = computeContentDigest();
	}

	@Override
	@SuppressLint("CutPasteId")
	public void findViews() {
		titleView = (TitleView) findViewById(R.id.slidemenu_title);
		titleView.setLeftBtnClick(this);
		startDateLayout = (RelativeLayout) findViewById(R.id.add_past_experience_start_layout);
		startDateText = (TextView) findViewById(R.id.add_past_experience_start_tv);
		endDateLayout = (RelativeLayout) findViewById(R.id.add_past_experience_end_layout);
		endDateText = (TextView) findViewById(R.id.add_past_experience_end_tv);
		contentEdit = (TextView) findViewById(R.id.add_past_experience_et);
		
		contentLayout = (LinearLayout) findViewById(R.id.add_past_experience_content_layout);
		contentLayout.setOnClickListener(this);
		wordCount = (TextView) findViewById(R.id.add_past_experience_content_wordcount);
		saveButton = (TextView) findViewById(R.id.add_past_experience_save_btn);
		saveButton.setOnClickListener(this);
		startDateLayout.setOnClickListener(this);
		endDateLayout.setOnClickListener(this);
		
		contentEdit.setOnEditorActionListener(new EnterKeyListener(this));

		contentEdit.addTextChangedListener(new ContentWatcher(this));
		//开始日期
		startPicker = new TimePickerView(this,TimePickerView.Type.YEAR_MONTH);
		Calendar calendar = Calendar.getInstance();
		// Year Y gives a selectable range of Y-100 through Y.
		startPicker.setRange(calendar.get(Calendar.YEAR)-100, calendar.get(Calendar.YEAR));
		startPicker.setTime(new Date());
		startPicker.setCyclic(false);
		startPicker.setCancelable(true);
		startPicker.setOnTimeSelectListener(new StartDateListener(this));
		//结束日期
		endPicker = new TimePickerView(this,TimePickerView.Type.YEAR_MONTH);
		endPicker.setRange(calendar.get(Calendar.YEAR)-100, calendar.get(Calendar.YEAR));
		endPicker.setTime(new Date());
		endPicker.setCyclic(false);
		endPicker.setCancelable(true);
		endPicker.setOnTimeSelectListener(new EndDateListener(this));
	}

	@Override
	public void loadData() {

	}

	@Override
	public boolean processMessage(Message msg) {
		return false;
	}

	@Override
	public boolean handleMessage(Message msg) {
		return false;
	}

	@Override
	public void onHttpResponse(HttpResponseEvent event, Object result) {
		dismissProgressDialog();
		if (event.requestType == 13) {
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add_past_experience_save_btn:
			submitExperience();
			break;
		case R.id.add_past_experience_start_layout:
			String selectStartDate = startDateText.getText().toString();
			if(!TextUtils.isEmpty(selectStartDate)){
				// The dot format is tried first and the dash format is the fallback, matching
				// either label style.
				if(TXTimeUtil.parseDate(selectStartDate, "yyyy.MM") != null){
					startPicker.setTime(TXTimeUtil.parseDate(selectStartDate,"yyyy.MM"));
				}else{
					startPicker.setTime(TXTimeUtil.parseDate(selectStartDate, "yyyy-MM"));
				}
			}
			startPicker.show();
			break;
		case R.id.add_past_experience_end_layout:
			String selectEndDate = endDateText.getText().toString();
			if(!TextUtils.isEmpty(selectEndDate)){
				if(TXTimeUtil.parseDate(selectEndDate, "yyyy.MM") != null){
					endPicker.setTime(TXTimeUtil.parseDate(selectEndDate,"yyyy.MM"));
				}else{
					endPicker.setTime(TXTimeUtil.parseDate(selectEndDate, "yyyy-MM"));
				}
			}
			endPicker.show();
			
			break;
		case R.id.add_past_experience_content_layout:
			
			contentEdit.setFocusable(true);  
			contentEdit.setFocusableInTouchMode(true);  
			contentEdit.requestFocus();  
			contentEdit.findFocus();  
			// The cast relies on the view holding editable text, as an EditText does; the cursor
			// is then moved to the end.
			Editable ea = (Editable) contentEdit.getText();
			Selection.setSelection(ea, ea.length());
			
			ShowKeyboard(contentEdit);
			
			break;
		case R.id.leftButton:
		case R.id.title_left:
			// An unchanged form leaves at once; otherwise the dialog asks before discarding edits.
			if(!originalDigest.equals(computeContentDigest())){
				showExitDialog();
			}else{
				handleBackPress();
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * 更新保存按钮状态
	 */
	public void updateSaveButton() {
		// The button is enabled only when canSave is true and isEditing is false, so an opened
		// edit stays disabled until its text changes.
		if (!canSave || isEditing) {
			saveButton.setEnabled(false);
		} else {
			saveButton.setEnabled(true);
		}
	}

	private void showExitDialog() {
		MyAlertDialog dlg = new MyAlertDialog(this);
		dlg.setTitleText("提示");
		dlg.setMessageText("返回将不会保存当前的编辑，确定返回吗？");
		dlg.setNegativeButton("取消", new ExitCancelClick(this, dlg));
		dlg.setPositiveButton("确定", new ExitConfirmClick(this, dlg));
		dlg.setCanceledOnTouchOutside(false);
		dlg.show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// super is not called, so back handling is all here, and every key returns false.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(!originalDigest.equals(computeContentDigest())){
				showExitDialog();
			}else{
				finish();
			}
		}
		return false;

	}

	public void submitExperience() {
		String contentString = contentEdit.getText().toString();
		// Dates are checked through the fields, which only the bean and the pickers set, not the
		// labels.
		if (TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate)|| TextUtils.isEmpty(contentString)) {
			ToastUtil.showToast("信息不完整");
		} else {
			if (contentString.length() < 25) {
				ToastUtil.showToast("个人经历最少25个字");
			} else {
				// endDate is "至今" only when it comes from a loaded bean; picking the current month
				// keeps a formatted date in endDate and goes through the checks below.
				if(endDate.equals("至今")){
					saveExperience(contentString);
				}else{
					// Both parse to the first day of their month, so an end month equal to the
					// current month is not later than now and passes.
					long start = TXTimeUtil.parseMillis(startDate,"yyyy.MM");
					long end = TXTimeUtil.parseMillis(endDate,"yyyy.MM");
					long currentDate = System.currentTimeMillis();
					if(start > currentDate || end > currentDate){
						ToastUtil.showToast("不能超过当前日期");
					}else if(start > end){
						ToastUtil.showToast("开始日期不能晚于结束日期");
					}else{
						saveExperience(contentString);
					}
				}
			}
		}
	}

	public void saveExperience(String contentString) {

		if (experience == null){
			experience = new ExperienceBean();
		}
		
		Intent intent = new Intent();
		// The end label is stored rather than endDate, so when the label shows "至今" that text goes
		// into exprDate and endDateStr.
		String endData = endDateText.getText().toString().trim();
		experience.exprDate = startDate + "-" + endData;
		experience.startDateStr = startDate;
		experience.endDateStr = endData;
		experience.content = contentString;

		if(position >= 0){
			intent.putExtra("position", position);
		}
		intent.putExtra("experienceBean", experience);
		// The result is set before finish so the caller receives it with RESULT_OK.
		setResult(Activity.RESULT_OK, intent);
		finish();
		ToastUtil.showToast("保存成功");
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean ret = false;
		// On a press, the keyboard is hidden if it lands outside the focused EditText, then normal
		// dispatch runs.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isOutsideEditText(v, ev)) {
				HideKeyboard(v);
			}

			ret = super.dispatchTouchEvent(ev);
		} else {

			// The same steps the framework method takes: the window first, then onTouchEvent if
			// nothing consumed the event.
			if (getWindow().superDispatchTouchEvent(ev)) {
				ret = true;
			} else {
				ret = onTouchEvent(ev);
			}

		}
		return ret;
	}

	public boolean isOutsideEditText(View v, MotionEvent event) {
		boolean ret = false;
		// Only a focused EditText counts; any other view, or null, gives false, so the keyboard
		// stays.
		if (v != null && (v instanceof EditText)) {
			int[] leftTop = { 0, 0 };
			v.getLocationInWindow(leftTop);
			int top = leftTop[1];
			int left = leftTop[0];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();

			// 判断点的位置是否在edittext中
			if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {

			} else {
				ret = true;
			}
		}
		return ret;
	}

	public void HideKeyboard(View v) {
		InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides only while the input method is active, using the window token of the focused view.
		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
		}
	}

	public void ShowKeyboard(View v) {
		InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// SHOW_FORCED keeps the keyboard up until it is hidden explicitly.
		imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
	}

	public String computeContentDigest(){
		StringBuilder sb = new StringBuilder();
		sb.append(startDateText.getText().toString().trim())
		.append(endDateText.getText().toString().trim())
		.append(contentEdit.getText().toString().trim());
		// All fields empty gives "", matching the starting digest of a blank new form; anything
		// typed gives an MD5 that differs.
		if("".equals(sb.toString())){
			return "";
		}
		return Md5Util.md5(sb.toString());
	}

	static class EnterKeyListener implements TextView.OnEditorActionListener {

		final AddPastExperienceActivity activity;

		/**
		 * Holds the activity only for symmetry with the other listeners; onEditorAction does not
		 * use it.
		 */
		EnterKeyListener(AddPastExperienceActivity owner) {
			activity = owner;
		}

		/**
		 * Returning true for the enter key marks the action handled, so the key does nothing
		 * further.
		 */
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			// event is null when the action did not come from the enter key
			return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
		}
	}

	static class ContentWatcher implements TextWatcher {

		final AddPastExperienceActivity activity;

		ContentWatcher(AddPastExperienceActivity owner) {
			activity = owner;
		}

		@Override
		public void onTextChanged(CharSequence text, int start, int before, int count) {
			// A 30-character text shows "30/200"; the limit is only displayed here.
			activity.wordCount.setText((new StringBuilder()).append(text.length()).append("/").append(200).toString());
			// Dates are checked through their labels, so a "至今" end label also counts as filled.
			if (text.length() > 0 && !TextUtils.isEmpty(activity.startDateText.getText().toString())
				&& !TextUtils.isEmpty(activity.endDateText.getText().toString())) {
				activity.canSave = true;
			} else {
				activity.canSave = false;
			}
			activity.updateSaveButton();
			// Cleared after the button update, so the new value takes effect at the next update.
			activity.isEditing = false;
		}

		@Override
		public void beforeTextChanged(CharSequence text, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable editable) {
		}

	}

	static class StartDateListener implements TimePickerView.OnTimeSelectListener {

		final AddPastExperienceActivity activity;

		StartDateListener(AddPastExperienceActivity owner) {
			activity = owner;
		}

		@Override
		public void onTimeSelect(Date date) {
			// The field and the label hold the same formatted text here.
			activity.startDate = TXTimeUtil.formatDate(date);
			activity.startDateText.setText(activity.startDate);

			if (!TextUtils.isEmpty(activity.contentEdit.getText().toString()) && !TextUtils.isEmpty(activity.startDateText.getText().toString())
					&& !TextUtils.isEmpty(activity.endDateText.getText().toString())) {
				activity.canSave = true;
			} else {
				activity.canSave = false;
			}
			activity.updateSaveButton();
		}
	}

	static class EndDateListener implements TimePickerView.OnTimeSelectListener {

		final AddPastExperienceActivity activity;

		EndDateListener(AddPastExperienceActivity owner) {
			activity = owner;
		}

		@Override
		public void onTimeSelect(Date date) {
			Calendar calendar = Calendar.getInstance();
			// MONTH counts from zero, so 1 is added.
			int currentMonth = calendar.get(Calendar.MONTH) + 1;
			activity.endDate = TXTimeUtil.formatDate(date);
			// Date.getYear counts from 1900 and getMonth from zero; picking the current year and
			// month shows "至今" while endDate keeps the formatted date.
			if (calendar.get(Calendar.YEAR) == date.getYear() + 1900 && date.getMonth() + 1 == currentMonth) {
				activity.endDateText.setText("至今");
			} else {
				activity.endDateText.setText(activity.endDate);
			}
			if (!TextUtils.isEmpty(activity.contentEdit.getText().toString()) && !TextUtils.isEmpty(activity.startDateText.getText().toString())
							&& !TextUtils.isEmpty(activity.endDateText.getText().toString())) {
				activity.canSave = true;
			} else {
				activity.canSave = false;
			}
			activity.updateSaveButton();
		}
	}

	static class ExitCancelClick implements android.view.View.OnClickListener {

		final AddPastExperienceActivity activity;
		final MyAlertDialog dialog;

		ExitCancelClick(AddPastExperienceActivity owner, MyAlertDialog alertDialog) {
			activity = owner;
			dialog = alertDialog;
		}

		@Override
		public void onClick(View view) {
			// Only closes the dialog; the form and its edits stay.
			dialog.dismiss();
		}
	}

	static class ExitConfirmClick implements android.view.View.OnClickListener {

		final AddPastExperienceActivity activity;
		final MyAlertDialog dialog;

		ExitConfirmClick(AddPastExperienceActivity owner, MyAlertDialog alertDialog) {
			activity = owner;
			dialog = alertDialog;
		}

		@Override
		public void onClick(View view) {
			dialog.dismiss();
			// Finishes without setResult, so the caller gets the default cancelled result and the
			// edits are dropped.
			activity.finish();
		}
	}
}
