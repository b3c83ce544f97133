/*
 * Shows a generic non-cancelable dialog with a title, optional content, a confirm button and an
 * optional cancel area, and reports the choice through a DialogClick. Each show() builds a fresh
 * Dialog stored in one field. Both button handlers call dismiss() on it before invoking the
 * callback, so a callback that calls show() again opens its new dialog after the old one is
 * closed. Passing an empty cancel text gives a single-button dialog whose onCancel cannot be
 * reached.
 */
package com.ralsario.updatelib.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsario.updatelib.R;

public class DialogUtils {
    private Context context;
    private Dialog dialog;
    public DialogUtils(Context context) {
        this.context = context;
    }

    public static DialogUtils create(Context context) {
        return new DialogUtils(context);
    }

    public void show(String title, String content, String sureText, String cancelText, final DialogClick click) {
        try {
            // Replaces any earlier Dialog in the field, so dismiss() reaches only the latest one.
            dialog = new Dialog(context, R.style.updatelib_dialog_theme);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            View view = LayoutInflater.from(context).inflate(R.layout.updatelib_layout_dialog_common, null);
            TextView sureButton = (TextView) view.findViewById(R.id.btn_sure);
            TextView cancelButton = (TextView) view.findViewById(R.id.btn_cancel);
            LinearLayout cancelLayout = (LinearLayout) view.findViewById(R.id.lineLay_cancel);
            TextView titleText = (TextView) view.findViewById(R.id.tv_title);
            TextView contentText = (TextView) view.findViewById(R.id.tv_content);
            // Empty content hides the text view. Empty cancel text hides the whole cancel area,
            // leaving only the confirm button.
            if (TextUtils.isEmpty(content)) {
                contentText.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(cancelText)) {
                cancelLayout.setVisibility(View.GONE);
            }
            sureButton.setText(sureText);
            cancelButton.setText(cancelText);
            titleText.setText(title);
            contentText.setText(content);
            sureButton.setOnClickListener(new SureClick(this, click));
            // The listener sits on the cancel layout rather than on the text inside it, so taps
            // anywhere in that area count.
            cancelLayout.setOnClickListener(new CancelClick(this, click));
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            dialog.setContentView(view);
            // The dialog is shown only when there is a context and, for an Activity, only while it
            // is not finishing; otherwise it is built but never displayed.
            if (context != null && (!(context instanceof Activity) || !((Activity) context).isFinishing())) {
                dialog.show();
                if (context != null) {
                    Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                    int width = 0;
                    int height = 0;
                    // Display.getSize exists from API 13; older releases read the width and height
                    // directly.
                    if (Build.VERSION.SDK_INT >= 13) {
                        Point point = new Point();
                        display.getSize(point);
                        width = point.x;
                        height = point.y;
                    } else {
                        width = display.getWidth();
                        height = display.getHeight();
                    }
                    // The window becomes 90% of the screen width and 35% of its height after
                    // show(): a 720x1280 screen gives 648x448.
                    window.setLayout((int) (width * 0.9), (int) (height * 0.35));
                }
            }
        } catch (Exception e) {
            // Any failure is printed and swallowed, so no dialog appears and no callback ever
            // fires.
            e.printStackTrace();
        }
    }

    /**
     * Does nothing before show() or when the current dialog is already closed.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Dismisses before calling onSure, so the dialog is gone when the callback runs. The callback
     * is used without a null check, so show() needs a non-null click.
     */
    static class SureClick implements View.OnClickListener {
        final DialogUtils dialogUtils;
        final DialogClick click;

        SureClick(DialogUtils dialogUtils, DialogClick click) {
            this.dialogUtils = dialogUtils;
            this.click = click;
        }

        @Override
        public void onClick(View v) {
            this.dialogUtils.dismiss();
            this.click.onSure();
        }
    }

    /**
     * Dismisses first and then calls onCancel. It is reachable only when show() got a non-empty
     * cancel text.
     */
    static class CancelClick implements View.OnClickListener {
        final DialogUtils dialogUtils;
        final DialogClick click;

        CancelClick(DialogUtils dialogUtils, DialogClick click) {
            this.dialogUtils = dialogUtils;
            this.click = click;
        }

        @Override
        public void onClick(View v) {
            this.dialogUtils.dismiss();
            this.click.onCancel();
        }
    }

    /**
     * onSure answers the confirm button and onCancel the cancel area.
     */
    interface DialogClick {
      void onSure();

      /**
      * 取消
      */
      void onCancel();
    }
}
