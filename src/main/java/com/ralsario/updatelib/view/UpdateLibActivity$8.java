package com.ralsario.updatelib.view;

/**
 * Optional update dialog with one button, which resumes the update.
 */
class UpdateLibActivity$8 implements DialogUtils$DialogClick {
    final UpdateLibActivity activity;

    UpdateLibActivity$8(UpdateLibActivity activity) {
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

    }
}
