package com.ralsario.xueyi.activity;

import android.view.View;

import com.ralsario.xueyi.view.MyAlertDialog;

/**
 * Confirm button for delete. It sends status 3 for the captured product id, and the dialog text
 * says a deleted item cannot be restored.
 */
class CourserManagerActivity$6 implements View.OnClickListener {
	final CourserManagerActivity activity;
	final MyAlertDialog dialog;
	final long productId;

	CourserManagerActivity$6(CourserManagerActivity activity, MyAlertDialog dialog, long productId) {
		this.activity = activity;
		this.dialog = dialog;
		this.productId = productId;
	}

	@Override
	public void onClick(View v) {
		// The product id was captured when the dialog opened, so a reload in between cannot shift
		// which item gets deleted.
		dialog.dismiss();
		activity.showBlockingLoadingDialog();
		activity.updateCourseStatus(productId, 3);
	}
}
