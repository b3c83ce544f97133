package com.ralsario.updatelib.view;

import android.view.View;

class DialogUtils$2 implements View.OnClickListener {
    final DialogUtils dialogUtils;
    final DialogUtils$DialogClick click;

    DialogUtils$2(DialogUtils dialogUtils, DialogUtils$DialogClick click) {
        this.dialogUtils = dialogUtils;
        this.click = click;
    }

    @Override
    public void onClick(View v) {
        // Dismisses before onCancel, for the same reason as sure: a dialog shown from the callback
        // would otherwise be dismissed.
        this.dialogUtils.dismiss();
        this.click.onCancel();
    }
}
