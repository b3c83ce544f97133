package com.ralsario.updatelib.business;

/**
 * The update flow's two sides: the presenter that checks, downloads and installs, and the view that
 * shows each step's dialog.
 */
public interface UpdateContract {

    interface Presenter {
        void checkUpdate();

        void resumeUpdate();

        void startDownload();

        void install();

        void onDownloadCancel();

        void abortDownload();

        void onCancel();

        void onIgnore();
    }

    /**
     * Most steps come as two dialogs, one for an optional update and one for a forced one. The
     * forced dialogs offer no way to put the update off.
     */
    interface View {
        /** An optional update: update now or later. */
        void showUpdateDialog();

        /** Not on Wi-Fi, for an optional update: download anyway or cancel. */
        void showUpdateWithNotes();

        /** Not on Wi-Fi, for a forced update: download. */
        void showForceUpdate();

        /** Not enough storage. */
        void showReminder();

        void startDownload();

        void dismissProgress();

        void updateProgress(int progress, String speed, String expectText);

        void showRetryDownload();

        void showNetworkError();

        /** A forced update: only update. */
        void showForcedUpdateDialog();

        /** The package can't be installed. */
        void showRetryCheck();

        /** The package is here, for an optional update: install or cancel. */
        void showInstallDialog();

        /** The package is here, for a forced update: install. */
        void showForcedInstallDialog();

        void closeUpdate();
    }
}
