package com.ralsario.xueyi.activity;

import android.view.View;

import com.ralsario.xueyi.view.MyAlertDialog;

/**
 * Confirm closes the dialog and then finishes without setting a result, so the edits are dropped.
 */
class AddPastExperienceActivity$6 implements android.view.View.OnClickListener {

	final AddPastExperienceActivity activity;
	final MyAlertDialog dialog;

	AddPastExperienceActivity$6(AddPastExperienceActivity owner, MyAlertDialog alertDialog) {
		activity = owner;
		dialog = alertDialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
		activity.finish();
	}
}
