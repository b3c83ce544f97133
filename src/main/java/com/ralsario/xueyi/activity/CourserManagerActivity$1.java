package com.ralsario.xueyi.activity;

import android.view.View;

/**
 * Close handler for the type popup. It expects activity.typePopup to be non-null when clicked.
 */
class CourserManagerActivity$1 implements View.OnClickListener {
	CourserManagerActivity activity;

	@Override
	public void onClick(View v) {
		activity.typePopup.dismiss();
	}
}
