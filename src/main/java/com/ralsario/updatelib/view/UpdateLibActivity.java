/*
 * Runs the update flow as a screen whose only content is dialogs. onCreate builds a
 * CheckUpdatePresenter from the shared UpdateBuilder and calls checkUpdate(); the presenter then
 * drives the screen through the UpdateContract.View methods. Each show method fills one reused
 * DialogUtils with texts from RemindTextControler and a small choice class that forwards clicks
 * back to the presenter, while downloads use a separate DialogProgress. Choice classes read the
 * presenter at click time and skip the call once recycle() has cleared it.
 */
package com.ralsario.updatelib.view;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ralsario.updatelib.R;
import com.ralsario.updatelib.RemindTextControler;
import com.ralsario.updatelib.UpdateBuilder;
import com.ralsario.updatelib.business.UpdateContract;
import com.ralsario.updatelib.business.presenter.CheckUpdatePresenter;
import com.ralsario.updatelib.utlis.ResourceRecycler;

public class UpdateLibActivity extends Activity implements UpdateContract.View, ResourceRecycler.IResourceRecycler {
    private UpdateBuilder builder;
    private RemindTextControler remindText;
    private DialogUtils dialogUtils;
    private DialogProgress progressDialog;
    /**
     * Package-private so the nested choice classes can reach it; recycle() sets it to null.
     */
    UpdateContract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    /**
     * builder and remindText are set before checkUpdate() because the presenter may call back into
     * show methods that read both.
     */
    private void initData() {
        builder = UpdateBuilder.getInstance();
        remindText = new RemindTextControler(builder.getRemindTextBuilder(), this);
        presenter = new CheckUpdatePresenter(this, builder);
        presenter.checkUpdate();
    }

    /**
     * Starting an Activity from an Application context requires FLAG_ACTIVITY_NEW_TASK, so the
     * flag is added there. Other contexts start the screen without it.
     */
    public static void start(Context context) {
        Intent it = new Intent(context, UpdateLibActivity.class);
        if (context instanceof Application) {
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(it);
    }

    /**
     * Overridden without calling super, so the back key neither closes dialogs nor finishes the
     * screen; only closeUpdate() calls finish().
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void showUpdateDialog() {
        ensureDialogUtils();
        String content = builder.getDownloadConfig().getUpdateContent();
        // When the configured content or title is empty, a default content string and the
        // remind-text title are used instead.
        content = TextUtils.isEmpty(content) ? getString(R.string.updatelib_dialog_choose_update_remind_content) : content;
        String title = TextUtils.isEmpty(builder.getDownloadConfig().getUpdateTitle()) ? remindText.getUpdateTitleText() : builder.getDownloadConfig().getUpdateTitle();
        dialogUtils.show(title, content, remindText.getSureUpdateText(), remindText.getCancelLaterText(), new UpdateChoice(this));
    }

    /**
     * Creates the DialogUtils once and reuses it. Because each show() replaces its Dialog,
     * closeUpdate() can close only the latest one.
     */
    private void ensureDialogUtils() {
        if (dialogUtils == null) {
            dialogUtils = DialogUtils.create(this);
        }
    }

    @Override
    public void showUpdateWithNotes() {
        ensureDialogUtils();
        // Two buttons: confirm starts the download and cancel declines it.
        dialogUtils.show(remindText.getNetworkTitleText(), remindText.getNowifiContentText(), remindText.getSureNormalText(), remindText.getCancelNormalText(), new NetworkNoticeChoice(this));
    }

    @Override
    public void showForceUpdate() {
        ensureDialogUtils();
        // The empty cancel text hides the cancel area, so confirming the download is the only
        // choice.
        dialogUtils.show(remindText.getNetworkTitleText(), remindText.getNowifiContentText(), remindText.getSureNormalText(), "", new ForcedNetworkNoticeChoice(this));
    }

    @Override
    public void showReminder() {
        ensureDialogUtils();
        // Single button that only acknowledges the notice, forwarded to the presenter.
        dialogUtils.show(remindText.getSdcardTitleText(), remindText.getSdcardContentText(), remindText.getSureKnowText(), "", new StorageReminderChoice(this));
    }

    @Override
    public void startDownload() {
        // Each download gets a new DialogProgress. The hint is the remind-text secondary text,
        // else the config one, else empty, and it is appended to the default progress title. An
        // empty hint leaves the default title alone.
        progressDialog = DialogProgress.create(this);
        String hint = "";
        if (!TextUtils.isEmpty(remindText.getSecondaryText())) {
            hint = remindText.getSecondaryText();
        } else {
            hint = builder.getDownloadConfig().getSecondaryText();
        }
        hint = TextUtils.isEmpty(hint) ? "" : hint;
        progressDialog.show(TextUtils.concat(getString(R.string.updatelib_dialog_progress_title_default), hint).toString(), new ProgressCancel(this));
    }

    @Override
    public void dismissProgress() {
        // Ignored when no download has started.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void updateProgress(int progress, String speed, String expectText) {
        // Progress reports that arrive before startDownload() are dropped.
        if (progressDialog != null) {
            progressDialog.updateProgress(progress, speed, expectText);
        }
    }

    @Override
    public void showRetryDownload() {
        ensureDialogUtils();
        dialogUtils.show(remindText.getUpdateTitleText(), remindText.getDownloadFailureText(), remindText.getSureKnowText(), "", new DownloadFailureChoice(this));
    }

    @Override
    public void showNetworkError() {
        ensureDialogUtils();
        dialogUtils.show(remindText.getNetworkTitleText(), remindText.getNoNetworkText(), remindText.getSureKnowText(), "", new NoNetworkChoice(this));
    }

    @Override
    public void showForcedUpdateDialog() {
        ensureDialogUtils();
        String content = builder.getDownloadConfig().getUpdateContent();
        content = TextUtils.isEmpty(content) ? getString(R.string.updatelib_dialog_choose_update_remind_content) : content;
        String title = TextUtils.isEmpty(builder.getDownloadConfig().getUpdateTitle()) ? remindText.getUpdateTitleText() : builder.getDownloadConfig().getUpdateTitle();
        // Forced variant: the same title and content rules as showUpdateDialog, but with one
        // button that resumes the update.
        dialogUtils.show(title, content, remindText.getSureText(), "", new ForcedUpdateChoice(this));
    }

    @Override
    public void showRetryCheck() {
        ensureDialogUtils();
        dialogUtils.show(remindText.getNetworkTitleText(), remindText.getUnsafeContentText(), remindText.getSureKnowText(), "", new RetryCheckChoice(this));
    }

    @Override
    public void showInstallDialog() {
        ensureDialogUtils();
        dialogUtils.show(remindText.getUpdateTitleText(), remindText.getHasApkContentText(), remindText.getSureNormalText(), remindText.getCancelNormalText(), new InstallChoice(this));
    }

    @Override
    public void showForcedInstallDialog() {
        ensureDialogUtils();
        dialogUtils.show(remindText.getUpdateTitleText(), remindText.getHasApkContentText(), remindText.getSureNormalText(), "", new ForcedInstallChoice(this));
    }

    @Override
    public void closeUpdate() {
        // Closes the current common dialog before finishing; the progress dialog is not touched
        // here.
        if (dialogUtils != null) {
            dialogUtils.dismiss();
        }
        finish();
    }

    @Override
    public void recycle() {
        // Drops the builder and presenter, after which every choice class does nothing on click.
        builder = null;
        presenter = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clears the transition animation each time the screen pauses, such as when it finishes.
        UpdateLibActivity.this.overridePendingTransition(0, 0);
    }

    /**
     * Optional update: confirm resumes the update, and cancel reports the decline to the
     * presenter.
     */
    static class UpdateChoice implements DialogUtils.DialogClick {
        final UpdateLibActivity activity;

        UpdateChoice(UpdateLibActivity activity) {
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

    /**
     * Two-button network notice: confirm starts the download and cancel reports the decline.
     */
    static class NetworkNoticeChoice implements DialogUtils.DialogClick {
        final UpdateLibActivity activity;

        NetworkNoticeChoice(UpdateLibActivity activity) {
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

    /**
     * Used with a hidden cancel area, so only onSure can run.
     */
    static class ForcedNetworkNoticeChoice implements DialogUtils.DialogClick {
        final UpdateLibActivity activity;

        ForcedNetworkNoticeChoice(UpdateLibActivity activity) {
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

    /**
     * Single-button storage notice whose confirm calls onDownloadCancel; its cancel area is
     * hidden.
     */
    static class StorageReminderChoice implements DialogUtils.DialogClick {
        final UpdateLibActivity activity;

        StorageReminderChoice(UpdateLibActivity activity) {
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

    /**
     * Cancel during a download calls abortDownload and does not dismiss the progress dialog
     * itself.
     */
    static class ProgressCancel implements DialogProgress.CancelDownload {
        final UpdateLibActivity activity;

        ProgressCancel(UpdateLibActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCancel() {
            if (this.activity.presenter != null) {
                this.activity.presenter.abortDownload();
            }
        }
    }

    /**
     * Single-button failure notice whose confirm calls onIgnore.
     */
    static class DownloadFailureChoice implements DialogUtils.DialogClick {
        final UpdateLibActivity activity;

        DownloadFailureChoice(UpdateLibActivity activity) {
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

    /**
     * Single-button notice whose confirm reports onCancel to the presenter.
     */
    static class NoNetworkChoice implements DialogUtils.DialogClick {
        final UpdateLibActivity activity;

        NoNetworkChoice(UpdateLibActivity activity) {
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

    /**
     * Forced update dialog with one button, which resumes the update.
     */
    static class ForcedUpdateChoice implements DialogUtils.DialogClick {
        final UpdateLibActivity activity;

        ForcedUpdateChoice(UpdateLibActivity activity) {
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

    /**
     * Single-button notice whose confirm calls onIgnore.
     */
    static class RetryCheckChoice implements DialogUtils.DialogClick {
        final UpdateLibActivity activity;

        RetryCheckChoice(UpdateLibActivity activity) {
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

    /**
     * Two-button install prompt: confirm installs and cancel reports the decline.
     */
    static class InstallChoice implements DialogUtils.DialogClick {
        final UpdateLibActivity activity;

        InstallChoice(UpdateLibActivity activity) {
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

    /**
     * Install prompt with the cancel area hidden, so only install can be chosen.
     */
    static class ForcedInstallChoice implements DialogUtils.DialogClick {
        final UpdateLibActivity activity;

        ForcedInstallChoice(UpdateLibActivity activity) {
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
}
