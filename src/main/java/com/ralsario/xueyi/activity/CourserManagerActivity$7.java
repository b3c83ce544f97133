package com.ralsario.xueyi.activity;

import android.view.View;

import com.ralsario.xueyi.view.MyAlertDialog;

/**
 * Cancel button for delete. It only closes the dialog and sends no request, so the product stays
 * in the list.
 */
class CourserManagerActivity$7 implements View.OnClickListener {
	final CourserManagerActivity activity;
	final MyAlertDialog dialog;

	CourserManagerActivity$7(CourserManagerActivity activity, MyAlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
