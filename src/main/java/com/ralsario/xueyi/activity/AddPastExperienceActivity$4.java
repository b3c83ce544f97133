package com.ralsario.xueyi.activity;

import android.text.TextUtils;

import com.ralsario.xueyi.util.TXTimeUtil;
import com.ralsario.xueyi.view.TimePickerView;

import java.util.Calendar;
import java.util.Date;

class AddPastExperienceActivity$4 implements TimePickerView.OnTimeSelectListener {

	final AddPastExperienceActivity activity;

	AddPastExperienceActivity$4(AddPastExperienceActivity owner) {
		activity = owner;
	}

	@Override
	public void onTimeSelect(Date date) {
		Calendar calendar = Calendar.getInstance();
		// Calendar field 2 is MONTH and counts from zero, so 1 is added; field 1 is YEAR.
		int currentMonth = calendar.get(2) + 1;
		activity.endDate = TXTimeUtil.formatDate(date);
		// Date.getYear counts from 1900 and getMonth from zero; picking the current month shows
		// "至今" while endDate keeps the real date.
		if (calendar.get(1) == date.getYear() + 1900 && date.getMonth() + 1 == currentMonth) {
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
