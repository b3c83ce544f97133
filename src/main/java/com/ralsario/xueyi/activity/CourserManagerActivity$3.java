package com.ralsario.xueyi.activity;

import android.view.View;

import com.ralsario.xueyi.view.MyAlertDialog;

class CourserManagerActivity$3 implements View.OnClickListener {
	final CourserManagerActivity activity;
	final MyAlertDialog dialog;

	CourserManagerActivity$3(CourserManagerActivity activity, MyAlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
