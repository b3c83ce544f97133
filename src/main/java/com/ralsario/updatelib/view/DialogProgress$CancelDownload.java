package com.ralsario.updatelib.view;

/**
 * Called when the user taps cancel in the progress dialog.
 */
interface DialogProgress$CancelDownload {
  /**
  * 取消下载
  */
  void onCancel();
}
