/*
 * Shows a centered short toast from the application context. One static Toast is reused, so a new
 * message replaces the text of the previous one.
 */
package com.ralsario.xueyi.util;

import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import com.ralsario.xueyi.DJApplication;

public class ToastUtil {

    private static Toast toast;

    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    public static void showToast(String text) {

        // Calls from any thread other than the main thread are ignored, and nothing is shown.
        if (isMainThread()) {
            if (toast == null) {
                toast = Toast.makeText(DJApplication.getInstance(), text, Toast.LENGTH_SHORT);
            } else {
                toast.setText(text);//如果不为空的话，直接显示内容
                toast.setDuration(Toast.LENGTH_SHORT);
            }
            toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);//定义Toast显示位置
            toast.show();//显示
        }
    }
}
