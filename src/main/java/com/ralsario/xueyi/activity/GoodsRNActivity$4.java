package com.ralsario.xueyi.activity;

import android.view.View;

import com.ralsario.xueyi.view.MyAlertDialog;

/**
 * The dialog button dismisses the dialog first, then closes the owning activity.
 */
class GoodsRNActivity$4 implements View.OnClickListener {
    MyAlertDialog dialog;
    GoodsRNActivity activity;

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}
