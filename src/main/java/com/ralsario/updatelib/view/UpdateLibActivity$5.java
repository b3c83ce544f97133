package com.ralsario.updatelib.view;

/**
 * Cancel in the progress dialog asks the presenter to abort the download.
 */
class UpdateLibActivity$5 implements DialogProgress$CancelDownload {
    final UpdateLibActivity activity;

    UpdateLibActivity$5(UpdateLibActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        if (this.activity.presenter != null) {
            this.activity.presenter.abortDownload();
        }
    }
}
