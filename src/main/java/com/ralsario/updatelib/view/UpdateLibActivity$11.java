package com.ralsario.updatelib.view;

/**
 * Single-button dialog, so only sure fires, and it asks the presenter to install.
 */
class UpdateLibActivity$11 implements DialogUtils$DialogClick {
    final UpdateLibActivity activity;

    UpdateLibActivity$11(UpdateLibActivity activity) {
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

    }
}
