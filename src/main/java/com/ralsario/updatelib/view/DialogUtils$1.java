package com.ralsario.updatelib.view;

import android.view.View;

class DialogUtils$1 implements View.OnClickListener {
    final DialogUtils dialogUtils;
    final DialogUtils$DialogClick click;

    DialogUtils$1(DialogUtils dialogUtils, DialogUtils$DialogClick click) {
        this.dialogUtils = dialogUtils;
        this.click = click;
    }

    @Override
    public void onClick(View v) {
        // Dismisses first, so a dialog that onSure opens through the same DialogUtils is not the
        // one closed.
        this.dialogUtils.dismiss();
        this.click.onSure();
    }
}
