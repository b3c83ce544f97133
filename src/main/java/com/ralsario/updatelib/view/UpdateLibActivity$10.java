package com.ralsario.updatelib.view;

/**
 * Sure asks the presenter to install, and cancel calls the presenter's onCancel.
 */
class UpdateLibActivity$10 implements DialogUtils$DialogClick {
    final UpdateLibActivity activity;

    UpdateLibActivity$10(UpdateLibActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSure() {
        if (this.activity.presenter != null) {
            this.activity.presenter.install();
        }
    }

    @Override
    public void onCancel() {
        if (this.activity.presenter != null) {
            this.activity.presenter.onCancel();
        }
    }
}
