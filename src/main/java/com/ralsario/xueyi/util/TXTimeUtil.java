package com.ralsario.xueyi.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the screens show and read them; text is read from its start, so "2019.03.01" reads as
 * "yyyy.MM" too.
 */
public class TXTimeUtil {
    private static final String DEFAULT_PATTERN = "yyyy.MM.dd";

    public static String formatDate(Date date) {
        return formatDate(date, DEFAULT_PATTERN);
    }

    public static String formatDate(Date date, String pattern) {
        // A new formatter for each call, since SimpleDateFormat keeps state while it works and is
        // not thread-safe.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** The date, or null when the text doesn't fit the pattern. */
    public static Date parseDate(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /** Milliseconds since 1970, or 0 when the text doesn't fit the pattern. */
    public static long parseMillis(String text, String pattern) {
        Date date = parseDate(text, pattern);
        // A failed parse and the instant 1970-01-01 00:00 UTC both give 0.
        return date == null ? 0 : date.getTime();
    }
}
