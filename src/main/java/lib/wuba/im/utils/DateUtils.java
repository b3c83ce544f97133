package lib.wuba.im.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times shown in the chat.
 */
public class DateUtils {
    /** Messages closer than this share one time label. */
    private static final long CLOSE_ENOUGH_MILLIS = 60 * 1000;

    /** "HH:mm" for today, "MM-dd HH:mm" for this year, else "yyyy-MM-dd HH:mm". */
    public static String getTimestampString(Date date) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        String pattern;
        // Year goes first: day of year alone would match the same date a year apart.
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            pattern = "yyyy-MM-dd HH:mm";
        } else if (now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR)) {
            pattern = "MM-dd HH:mm";
        } else {
            pattern = "HH:mm";
        }
        // A new formatter on each call, as SimpleDateFormat keeps state between uses.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * Both must be non-null, since unboxing null throws NullPointerException. 59999 ms apart is
     * close, 60000 is not.
     */
    public static boolean isCloseEnough(Long time1, Long time2) {
        return Math.abs(time1 - time2) < CLOSE_ENOUGH_MILLIS;
    }
}
