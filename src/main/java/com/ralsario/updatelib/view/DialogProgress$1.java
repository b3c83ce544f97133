package com.ralsario.updatelib.view;

import android.view.View;

/**
 * Cancel button handler. It only forwards to the callback and does not dismiss the dialog itself.
 * With a null callback, the button does nothing.
 */
class DialogProgress$1 implements View.OnClickListener {
    final DialogProgress dialogProgress;
    final DialogProgress$CancelDownload cancelDownload;

    DialogProgress$1(DialogProgress dialogProgress, DialogProgress$CancelDownload cancelDownload) {
        this.dialogProgress = dialogProgress;
        this.cancelDownload = cancelDownload;
    }

    @Override
    public void onClick(View v) {
        if (this.cancelDownload != null) {
            this.cancelDownload.onCancel();
        }
    }
}
