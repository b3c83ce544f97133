package com.ralsario.xueyi.activity;

import android.text.TextUtils;

import com.ralsario.xueyi.util.TXTimeUtil;
import com.ralsario.xueyi.view.TimePickerView;

import java.util.Date;

class AddPastExperienceActivity$3 implements TimePickerView.OnTimeSelectListener {

	final AddPastExperienceActivity activity;
	
	AddPastExperienceActivity$3(AddPastExperienceActivity owner) {
		activity = owner;
	}

	@Override
	public void onTimeSelect(Date date) {
		// startDate and its label always hold the same formatted string.
		activity.startDate = TXTimeUtil.formatDate(date);
		activity.startDateText.setText(activity.startDate);

		// Rechecks all three fields because a date pick can complete the form just as typing can.
		if (!TextUtils.isEmpty(activity.contentEdit.getText().toString()) && !TextUtils.isEmpty(activity.startDateText.getText().toString())
				&& !TextUtils.isEmpty(activity.endDateText.getText().toString())) {
			activity.canSave = true;
		} else {
			activity.canSave = false;
		}
		activity.updateSaveButton();
	}
}
