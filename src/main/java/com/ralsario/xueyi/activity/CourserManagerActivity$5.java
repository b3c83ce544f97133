package com.ralsario.xueyi.activity;

import android.view.View;

import com.ralsario.xueyi.view.MyAlertDialog;

/**
 * Cancel button for listing off. It only closes the dialog, so no request is sent and the list is
 * unchanged.
 */
class CourserManagerActivity$5 implements View.OnClickListener {
	final CourserManagerActivity activity;
	final MyAlertDialog dialog;

	CourserManagerActivity$5(CourserManagerActivity activity, MyAlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
