package com.ralsario.xueyi.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class AddPastExperienceActivity$2 implements TextWatcher {

	final AddPastExperienceActivity activity;

	AddPastExperienceActivity$2(AddPastExperienceActivity owner) {
		activity = owner;
	}

	@Override
	public void onTextChanged(CharSequence text, int start, int before, int count) {
		// The counter shows length over a fixed 200, for example "30/200"; this watcher does not
		// cap input.
		activity.wordCount.setText((new StringBuilder()).append(text.length()).append("/").append(200).toString());
		if (text.length() > 0 && !TextUtils.isEmpty(activity.startDateText.getText().toString())
			&& !TextUtils.isEmpty(activity.endDateText.getText().toString())) {
			// Saving needs text plus both date labels filled.
			activity.canSave = true;
		} else {
			activity.canSave = false;
		}
		activity.updateSaveButton();
		// Cleared after the update, so the first change leaves the button disabled and only the
		// next change can enable it.
		activity.isEditing = false;
	}

	@Override
	public void beforeTextChanged(CharSequence text, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable editable) {
	}

}
