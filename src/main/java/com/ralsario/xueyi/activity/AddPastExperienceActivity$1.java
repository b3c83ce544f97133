package com.ralsario.xueyi.activity;

import android.view.KeyEvent;
import android.widget.TextView;

class AddPastExperienceActivity$1 implements TextView.OnEditorActionListener {

	final AddPastExperienceActivity activity;
	
	/**
	 * Holds the owner only to match the other listeners; it is not read.
	 */
	AddPastExperienceActivity$1(AddPastExperienceActivity owner) {
		activity = owner;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// event is null when the action did not come from the enter key
		return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
	}
}
