/*
 * Turns message timestamps in milliseconds into display text, in the device's default time zone.
 * Times from the current day or the day before get a relative prefix and only hours and minutes;
 * anything older shows the full date.
 */
package com.dortefen.jiazheng.lib.messagelib.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    public static String getTimeStr(long time) {
        Calendar calendar = Calendar.getInstance();
        Date date = new Date(time);
        calendar.setTime(date);

        String pattern;

        // Example: a time from earlier today at five past nine formats as 今天 09:05, and one from
        // last week as year-month-day followed by the time.
        if (isSameDay(date, new Date())) {
            pattern = "今天 HH:mm";
        } else if (isYesterday(date, new Date())) {
            pattern = "昨天 HH:mm";
        } else {
            pattern = "yyyy-MM-dd HH:mm";
        }

        SimpleDateFormat dateTimeFormat = new SimpleDateFormat(pattern, Locale.CHINA);

        return dateTimeFormat.format(date);
    }

    public static boolean isSameDay(Date dateA, Date dateB) {
        Calendar calendarA = Calendar.getInstance();
        Calendar calendarB = Calendar.getInstance();
        calendarA.setTime(dateA);
        calendarB.setTime(dateB);
        // Day of year repeats every year, so the year must match too.
        return calendarA.get(Calendar.DAY_OF_YEAR) == calendarB.get(Calendar.DAY_OF_YEAR) &&
                calendarA.get(Calendar.YEAR) == calendarB.get(Calendar.YEAR);
    }


    public static boolean isYesterday(Date dateA, Date dateB) {
        Calendar calendarA = Calendar.getInstance();
        Calendar calendarB = Calendar.getInstance();
        calendarA.setTime(dateA);
        calendarB.setTime(dateB);
        // Calendar.add rolls back across the year boundary, so on the first day of a year the last
        // day of the previous year counts as yesterday.
        calendarB.add(Calendar.DAY_OF_YEAR, -1);
        return calendarA.get(Calendar.DAY_OF_YEAR) == calendarB.get(Calendar.DAY_OF_YEAR) &&
                calendarA.get(Calendar.YEAR) == calendarB.get(Calendar.YEAR);
    }

}
