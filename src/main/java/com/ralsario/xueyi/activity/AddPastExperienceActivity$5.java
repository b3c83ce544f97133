package com.ralsario.xueyi.activity;

import android.view.View;

import com.ralsario.xueyi.view.MyAlertDialog;

/**
 * Cancel only closes the dialog and leaves the edits in place.
 */
class AddPastExperienceActivity$5 implements android.view.View.OnClickListener {

	final AddPastExperienceActivity activity;
	final MyAlertDialog dialog;

	AddPastExperienceActivity$5(AddPastExperienceActivity owner, MyAlertDialog alertDialog) {
		activity = owner;
		dialog = alertDialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
