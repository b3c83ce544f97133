package com.ralsario.updatelib.view;

/**
 * No-network notice with a single button, which calls onCancel on the presenter.
 */
class UpdateLibActivity$7 implements DialogUtils$DialogClick {
    final UpdateLibActivity activity;

    UpdateLibActivity$7(UpdateLibActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSure() {
        if (this.activity.presenter != null) {
            this.activity.presenter.onCancel();
        }
    }

    @Override
    public void onCancel() {

    }
}
