/*
 * Consumes an editor action only when the Enter key is pressed and the activity's last character
 * is a newline. A null event never matches.
 */
package com.ralsario.xueyi.activity;

import android.view.KeyEvent;
import android.widget.TextView;

class CourserIntroduceEditorListener implements TextView.OnEditorActionListener {

	CourserIntroduceActivity activity;

	@Override
	public boolean onEditorAction(TextView view, int action, KeyEvent event) {
		int key = event == null ? KeyEvent.KEYCODE_UNKNOWN : event.getKeyCode();

		// 按回车，且最后一个字符是换行符
		return (key == KeyEvent.KEYCODE_ENTER) && this.activity.lastCharIsNewline;
	}
}
