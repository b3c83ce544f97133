package com.ralsario.updatelib.view;

/**
 * Download failure notice with a single button, which calls onIgnore on the presenter.
 */
class UpdateLibActivity$6 implements DialogUtils$DialogClick {
    final UpdateLibActivity activity;

    UpdateLibActivity$6(UpdateLibActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSure() {
        if (this.activity.presenter != null) {
            this.activity.presenter.onIgnore();
        }
    }

    @Override
    public void onCancel() {

    }
}
