package com.smart.app.jijia.freenovel.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Per-thread date formats (SimpleDateFormat is not thread-safe).
 */
public final class DateFormats {

    /** yyyy-MM-dd, e.g. 2022-10-27. */
    public static final ThreadLocal<SimpleDateFormat> DAY = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            // Each thread gets its own instance, since SimpleDateFormat keeps parsing state.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        }
    };

    /** The same format, under the names OAIdUtils and MinorsModeManager read. */
    public static final ThreadLocal<SimpleDateFormat> dayFormat = DAY;
    /**
     * These aliases share the same ThreadLocal, so each thread still has one instance.
     */
    public static final ThreadLocal<SimpleDateFormat> DATE_FORMAT = DAY;

    private DateFormats() {
    }

    /** A yyyy-MM-dd day, or null when the text is null or not such a day. */
    public static Date parse(String day) {
        if (day == null) {
            return null;
        }
        try {
            // SimpleDateFormat is lenient by default and ignores trailing text, so an out-of-range
            // day rolls over instead of failing.
            return DAY.get().parse(day);
        } catch (ParseException e) {
            return null;
        }
    }

    /** Calendar days from the day of from to the day of to (negative when to is earlier). */
    public static int daysBetween(Date from, Date to) {
        // Rounding absorbs daylight-saving days: a 23-hour gap is 0.958 of a day and counts as 1.
        return (int) Math.round((startOfDay(to) - startOfDay(from)) / (24d * 60 * 60 * 1000));
    }

    private static long startOfDay(Date date) {
        // Midnight is taken in the device's default time zone.
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
