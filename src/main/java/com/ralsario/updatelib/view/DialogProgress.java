/*
 * Shows a non-cancelable download progress dialog and updates it in place. show() must run first.
 * It builds the Dialog, inflates the layout and stores the bar and the percentage, speed and time
 * labels in fields. updateProgress() later writes to those fields, and it does nothing while they
 * are still null. The cancel button only forwards to the CancelDownload callback and leaves the
 * dialog open; closing it is done through dismiss().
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralsario.updatelib.R;

public class DialogProgress {
    private Dialog dialog;
    private Context context;
    private ProgressBar progressBar;
    private TextView cancelButton;
    private TextView speedText;
    private TextView timeText;
    private TextView progressText;

    public DialogProgress(Context context) {
        this.context = context;
    }

    public static DialogProgress create(Context context) {
        return new DialogProgress(context);
    }

    public void show(String title, final CancelDownload cancelDownload) {
        try {
            // A new Dialog is built on each call and replaces the field, so dismiss() acts only on
            // the most recent one. Neither the back key nor an outside touch can close it, so only
            // dismiss() does.
            dialog = new Dialog(context, R.style.updatelib_dialog_theme);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            View view = LayoutInflater.from(context).inflate(R.layout.updatelib_layout_dialog_progress, null);
            TextView titleText = (TextView) view.findViewById(R.id.tv_title);
            speedText = (TextView) view.findViewById(R.id.tv_download_speed);
            timeText = (TextView) view.findViewById(R.id.tv_download_time);
            progressText = (TextView) view.findViewById(R.id.tv_progress);
            progressBar = (ProgressBar) view.findViewById(R.id.pb_progressbar);
            cancelButton = (TextView) view.findViewById(R.id.btn_cancel);

            // The listener keeps the callback given here; a later show() wires its own callback to
            // the new dialog.
            cancelButton.setOnClickListener(new CancelClick(this, cancelDownload));
            if (!TextUtils.isEmpty(title)) {
                titleText.setText(title);
            } else {
                titleText.setText(context.getString(R.string.updatelib_dialog_progress_title_default));
            }
            // The label starts at zero in the same form that updateProgress() builds. The bar runs
            // from 0 to a max of 100, so callers pass a percentage.
            progressText.setText("已完成0%");
            progressBar.setProgress(0);
            progressBar.setMax(100);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            dialog.setContentView(view);
            // The dialog is shown only when there is a context and, for an Activity, only while it
            // is not finishing. Otherwise it is built but never displayed.
            if (context != null && (!(context instanceof Activity) || !((Activity) context).isFinishing())) {
                dialog.show();
                if (context != null) {
                    Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                    int width = 0;
                    int height = 0;
                    // Display.getSize exists from API 13; older releases read the width and height
                    // directly from the Display.
                    if (Build.VERSION.SDK_INT >= 13) {
                        Point point = new Point();
                        display.getSize(point);
                        width = point.x;
                        height = point.y;
                    } else {
                        width = display.getWidth();
                        height = display.getHeight();
                    }
                    // The window is sized after show() to 90% of the screen width and 35% of its
                    // height, truncated to int: a 1080x1920 screen gives 972x672.
                    window.setLayout((int) (width * 0.9), (int) (height * 0.35));
                }
            }
        } catch (Exception e) {
            // Any failure while building or showing is printed and swallowed, so the caller gets
            // no error and the view fields may stay null.
            e.printStackTrace();
        }
    }

    /**
     * current is expected in 0–100 to match the bar max. The label is the fixed prefix, the number
     * and "%", so 42 gives the prefix followed by "42%". Calls made before a successful show() are
     * ignored.
     */
    public void updateProgress(int current, String speed, String expectTime) {
        if (progressText != null && progressBar != null && speedText != null && timeText != null) {
            progressText.setText(TextUtils.concat("已完成", String.valueOf(current), "%"));
            progressBar.setProgress(current);
            speedText.setText(speed);
            timeText.setText(expectTime);
        }
    }

    public void dismiss() {
        // Does nothing before show() or when the dialog is already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * With a null callback the button does nothing, and in every case the dialog stays open.
     */
    static class CancelClick implements View.OnClickListener {
        final DialogProgress dialogProgress;
        final CancelDownload cancelDownload;

        CancelClick(DialogProgress dialogProgress, CancelDownload cancelDownload) {
            this.dialogProgress = dialogProgress;
            this.cancelDownload = cancelDownload;
        }

        @Override
        public void onClick(View v) {
            if (this.cancelDownload != null) {
                this.cancelDownload.onCancel();
            }
        }
    }

    /**
     * Implemented by the host to react to the cancel button while a download runs.
     */
    interface CancelDownload {
      /**
      * 取消下载
      */
      void onCancel();
    }
}
