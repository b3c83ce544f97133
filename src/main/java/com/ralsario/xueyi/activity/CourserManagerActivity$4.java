package com.ralsario.xueyi.activity;

import android.view.View;

import com.ralsario.xueyi.view.MyAlertDialog;

/**
 * Confirm button for listing a course off. It closes the dialog, blocks the screen, and sends
 * status 2 for the captured course id.
 */
class CourserManagerActivity$4 implements View.OnClickListener {
	final CourserManagerActivity activity;
	final MyAlertDialog dialog;
	final long courseId;

	CourserManagerActivity$4(CourserManagerActivity activity, MyAlertDialog dialog, long courseId) {
		this.activity = activity;
		this.dialog = dialog;
		this.courseId = courseId;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// The blocking dialog stays up until the status response triggers a reload and the list
		// response dismisses it.
		activity.showBlockingLoadingDialog();
		activity.updateCourseStatus(courseId, 2);
	}
}
