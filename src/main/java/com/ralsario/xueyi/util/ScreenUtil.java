package com.ralsario.xueyi.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * Screen size and status bar colour.
 */
public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        // In pixels, not dp, taken from the display metrics of the context's resources.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Colours the status bar where the system allows it (Android 5 and later). */
    public static void setStatusBarColor(Activity activity, int color) {
        // setStatusBarColor exists only from API 21 on; on older systems this method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // Without this flag the window does not draw the status bar background, and the colour
            // set next would not show.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }
}
