package com.ralsario.updatelib.view;

/**
 * Choices for the update dialog: sure resumes the update, and cancel calls the presenter's
 * onCancel.
 */
class UpdateLibActivity$1 implements DialogUtils$DialogClick {
    final UpdateLibActivity activity;

    UpdateLibActivity$1(UpdateLibActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSure() {
        if (this.activity.presenter != null) {
            this.activity.presenter.resumeUpdate();
        }
    }

    @Override
    public void onCancel() {
        if (this.activity.presenter != null) {
            this.activity.presenter.onCancel();
        }
    }
}
