package com.ralsario.xueyi.activity;

import android.view.View;

import com.ralsario.xueyi.view.MyAlertDialog;

/**
 * The dialog button only dismisses the dialog.
 */
class GoodsRNActivity$3 implements View.OnClickListener {
    MyAlertDialog dialog;

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
