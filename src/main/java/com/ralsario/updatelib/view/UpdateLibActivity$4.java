package com.ralsario.updatelib.view;

/**
 * Storage reminder with one button, which calls onDownloadCancel on the presenter.
 */
class UpdateLibActivity$4 implements DialogUtils$DialogClick {
    final UpdateLibActivity activity;

    UpdateLibActivity$4(UpdateLibActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSure() {
        if (this.activity.presenter != null) {
            this.activity.presenter.onDownloadCancel();
        }
    }

    @Override
    public void onCancel() {

    }
}
