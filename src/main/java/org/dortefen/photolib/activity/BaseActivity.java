/*
 * Base activity that looks up a shared title bar's buttons, text, icon and checkbox and routes
 * their clicks to hooks that subclasses can override. A subclass must call findTitleViews after
 * setting its content view, because the setters below dereference those views. Both side buttons
 * finish the activity unless overridden.
 */
package org.dortefen.photolib.activity;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import org.dortefen.photolib.R;

public class BaseActivity extends Activity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {
	protected Button btnTitleLeft;
	protected TextView titleText;
	protected ImageView titleIcon;
	protected CheckBox cbSelect;
	protected Button btnTitleRight;

	protected void setTitle(String title) {
		titleText.setText(title);
	}

	/**
	 * Every view except titleText may be missing from the layout and is then skipped; titleText
	 * always gets a listener, so it must be present.
	 */
	protected void findTitleViews(boolean isShowTitleIcon) {
		btnTitleLeft = (Button) findViewById(R.id.btn_title_left);
		titleText = (TextView) findViewById(R.id.title_text);
		titleIcon = (ImageView) findViewById(R.id.title_icon);
		cbSelect = (CheckBox) findViewById(R.id.cb_select);
		btnTitleRight = (Button) findViewById(R.id.btn_title_right);
		titleText.setOnClickListener(this);
		if (titleIcon != null) {
			titleIcon.setVisibility(isShowTitleIcon ? View.VISIBLE
					: View.GONE);
			titleIcon.setOnClickListener(this);
		}
		if (btnTitleLeft != null) {
			btnTitleLeft.setOnClickListener(this);
		}
		if (btnTitleRight != null) {
			btnTitleRight.setOnClickListener(this);
		}
		if(cbSelect != null) {
			cbSelect.setOnCheckedChangeListener(this);
		}
	}

	/**
	 * The icon and the title text both lead to onClickTitle, so a subclass handles a title tap in
	 * one place.
	 */
	@Override
	public void onClick(View v) {
		if (v == btnTitleLeft) {
			onClickTitleLeft();
		} else if (v == btnTitleRight) {
			onClickTitleRight();
		} else if (v == titleIcon || v == titleText) {
			onClickTitle();
		}
	}

	public void setBtnTitleRightText(String str) {
		btnTitleRight.setText(str);
	}

	protected void onClickTitleLeft() {
		finish();
	}

	protected void onClickTitle() {

	}

	protected void onClickTitleRight() {
		finish();
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	}
	
	protected void onSelectRight(boolean isCheck) {
		
	}
	
	public void setTitleRightChecked(boolean isCheck) {
		cbSelect.setChecked(isCheck);
	}
}
