package com.smart.system.advertisement.support;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Calendar days between two moments.
 */
public final class DateDiffUtils {
    private DateDiffUtils() {}

    /** Whole calendar days from start to end: the same day gives 0, yesterday to today gives 1. */
    public static int daysBetween(Date start, Date end) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // Formatting and parsing again cuts each moment to midnight in the default time zone.
        long a = format.parse(format.format(start)).getTime();
        long b = format.parse(format.format(end)).getTime();
        // Rounding absorbs days of 23 or 25 hours at clock changes, e.g. 23/24 rounds to 1. An end
        // before the start gives a negative count.
        return (int) Math.round((b - a) / 86400000.0);
    }
}
