package com.ralsario.updatelib.view;

/**
 * Network notice: sure starts the download anyway, and cancel calls the presenter's onCancel.
 */
class UpdateLibActivity$2 implements DialogUtils$DialogClick {
    final UpdateLibActivity activity;

    UpdateLibActivity$2(UpdateLibActivity activity) {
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
        if (this.activity.presenter != null) {
            this.activity.presenter.onCancel();
        }
    }
}
