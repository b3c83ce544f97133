package com.ralsario.updatelib.view;

/**
 * Result of a DialogUtils dialog. Each method runs after the dialog has been dismissed.
 */
interface DialogUtils$DialogClick {
  void onSure();

  /**
  * 取消
  */
  void onCancel();
}
