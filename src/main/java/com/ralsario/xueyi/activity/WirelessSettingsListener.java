/*
 * Dialog callback that opens the system wireless settings from the given activity on confirm and
 * does nothing on cancel.
 */
package com.ralsario.xueyi.activity;

import android.content.Intent;
import android.provider.Settings;

import com.ralsario.xueyi.view.AlertDialog;

class WirelessSettingsListener implements AlertDialog.DialogInterface {
	
	/**
	 * Must be set before onConfirm runs, or the startActivity call fails.
	 */
	BaseActivity activity;

	@Override
	public void onConfirm() {
		Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
		activity.startActivity(intent);
	}

	@Override
	public void onCancel() {
	}

}
