package com.smart.app.jijia.freenovel.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Per-thread date formats (SimpleDateFormat is not thread-safe).
 */
public final class DateFormats {

    /** yyyy-MM-dd, e.g. 2022-10-27. */
    public static final ThreadLocal<SimpleDateFormat> DAY = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        }
    };

    /** The same format, under the names OAIdUtils and MinorsModeManager read. */
    public static final ThreadLocal<SimpleDateFormat> dayFormat = DAY;
    public static final ThreadLocal<SimpleDateFormat> DATE_FORMAT = DAY;

    private DateFormats() {
    }
}
