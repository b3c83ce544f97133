/*
 * Converts density-independent pixels to pixels and reads the screen width.
 */
package lib.wuba.im.utils;

import android.app.Activity;
import android.content.Context;

public class DisplayUtil {

    /**
     * Adding 0.5 before the cast rounds to nearest: 3dip at density 1.5 is 4.5, plus 0.5 gives 5.
     */
    public static int dip2px(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }
}
