package com.ralsario.updatelib.view;

/**
 * The force update dialog has no cancel button, so onCancel is never reached.
 */
class UpdateLibActivity$3 implements DialogUtils$DialogClick {
    final UpdateLibActivity activity;

    UpdateLibActivity$3(UpdateLibActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSure() {
        if (this.activity.presenter != null) {
            this.activity.presenter.startDownload();
        }
    }

    @Override
    public void onCancel() {
    }
}
