/*
 * Builds a centered progress dialog from a themed layout. create stores the newest dialog in a
 * static field, and setMessage edits and returns that stored dialog.
 */
package com.ralsario.xueyi.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.ralsario.xueyi.R;

public class DJProgressDialog extends Dialog {
	private static DJProgressDialog instance = null;

	public DJProgressDialog(Context context, int theme) {
		super(context, theme);
	}

	public DJProgressDialog(Context context) {
		super(context);
	}


	public static DJProgressDialog create(Context context) {
		instance = new DJProgressDialog(context, R.style.DJDialogTheme);
		instance.setContentView(R.layout.dialog_app_progress_run);
		instance.getWindow().getAttributes().gravity = Gravity.CENTER;
		return instance;
	}

	public DJProgressDialog setMessage(String msg) {
		// Looks up the text view inside the dialog most recently built by create; if the layout
		// has no such view, the text is left as it was.
		TextView textView =(TextView)instance.getWindow().findViewById(R.id.progress_text);

		if (textView != null) {
			textView.setText(msg);
		}
		return instance;
	}
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (instance == null) {
			return;
		}
	}


	
	
}
