/*
 * Pops a bottom dialog asking whether to save an image and reports the choice to its caller: save
 * sets RESULT_OK, while cancel or a touch outside the dialog finishes without setting a result. It
 * observes PhotoNotifyCenter from onCreate until onDestroy and finishes when the close-review
 * event arrives.
 */
package org.dortefen.photolib.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;

import java.util.Observable;
import java.util.Observer;

import org.dortefen.photolib.Control.PhotoNotifyCenter;
import org.dortefen.photolib.R;

public class ImageSaveDialogActivity extends Activity implements Observer {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		PhotoNotifyCenter.getInstance().addObserver(this);

		setContentView(R.layout.photo_layout_choose);
		showDialogBottom();
	}

	@Override
	protected void onDestroy() {
		// Removes this activity from the shared notify center so it gets no more events after it
		// is destroyed.
		PhotoNotifyCenter.getInstance().deleteObserver(this);
		super.onDestroy();
	}

	public void showDialogBottom() {
		// 自定义Dialog
		final Dialog dialog = new Dialog(this, R.style.photolib_bottom_dialog);
		dialog.setCanceledOnTouchOutside(true);
		// A touch outside the dialog cancels it, and this finishes the activity with a fade.
		dialog.setOnCancelListener(new OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				ImageSaveDialogActivity.this.overridePendingTransition(
						android.R.anim.fade_in, android.R.anim.fade_out);
				finish();
			}
		});
		LayoutInflater inflater = LayoutInflater.from(this);
		// dialog的布局
		View view = inflater.inflate(R.layout.photolib_layout_save_pic, null);
		// dialog的View初始化和控件事件
		View btnSave = view.findViewById(R.id.btn_save);
		View btnCancle = view.findViewById(R.id.btn_cancle);
		btnSave.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				setResult(Activity.RESULT_OK);
				finish();
			}
		});
		btnCancle.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		dialog.show();

		// 对dialog的窗口进行底部显示和大小设置
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();

		Window win = dialog.getWindow();
		params.copyFrom(win.getAttributes());
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		win.setAttributes(params);
		win.setGravity(Gravity.BOTTOM);
		dialog.setContentView(view);
	}

	@Override
	public void update(Observable observable, Object data) {
		// Ignores null and non-String notifications; only the close-review event string finishes
		// the activity.
		if (data == null || !(data instanceof String)) {
			return;
		}
		if ("lib.wuba.photolib.CLOSEIMAGEREVIEW".equals(data)) {
			finish();
		}
	}
}
