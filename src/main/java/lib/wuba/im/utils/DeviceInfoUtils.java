/*
 * Reads the screen's width and height in pixels from the activity's display metrics.
 */
package lib.wuba.im.utils;

import android.app.Activity;

public class DeviceInfoUtils {

    public static int getScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Activity activity) {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }
}
