/*
 * Gives each thread its own SimpleDateFormat for a few fixed Locale.US patterns, because a
 * SimpleDateFormat keeps mutable state while it formats and parses. It also offers one reused Date
 * per thread, a parser that returns null on failure, and a set of pattern skeleton constants that
 * are checked only at compile time.
 */
package com.smart.system.commonlib;

import android.util.Log;

import androidx.annotation.Nullable;
import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils
{
    /**
     * Each constant creates its formatter lazily, the first time a thread calls get() on it.
     */
    public static final ThreadLocalDateFormat yyyyMMdd = new ThreadLocalDateFormat("yyyy-MM-dd");
    public static final ThreadLocalDateFormat yyyyMMdd_HHmmss = new ThreadLocalDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final ThreadLocalDateFormat yyyyMMdd_HHmm = new ThreadLocalDateFormat("yyyy-MM-dd HH:mm");
    /**
     * With Locale.US, "MMMMd" writes January 5 as "January5", with no separator.
     */
    public static final ThreadLocalDateFormat MONTH_DAY = new ThreadLocalDateFormat("MMMMd");

    public static final ThreadLocal<Date> DATE = new ThreadLocal<Date>() {
        @Override
        protected Date initialValue()
        {
            return new Date();
        }
    };

    public static class ThreadLocalDateFormat extends ThreadLocal<SimpleDateFormat>
    {
        private final String pattern;

        public ThreadLocalDateFormat(String pattern)
        {
            this.pattern = pattern;
        }

        @Override
        protected SimpleDateFormat initialValue()
        {
            return new SimpleDateFormat(pattern, Locale.US);
        }
    }

    public static Date getCurrentDate()
    {
        return getDate(System.currentTimeMillis());
    }

    public static Date getDate(long time)
    {
        // Returns the same per-thread Date on every call and just resets its time, so a Date
        // obtained earlier changes when getDate or getCurrentDate is called again on the same
        // thread; callers that need to keep the value must copy it.
        final Date date = DATE.get();
        date.setTime(time);
        return date;
    }

    @Nullable
    public static Date parseDateString(SimpleDateFormat simpleDateFormat, String date)
    {
        try
        {
            // Any Throwable is caught, including one from a null string or a null format; it is
            // logged at debug level and the method returns null.
            return simpleDateFormat.parse(date);
        }
        catch (Throwable e)
        {
            Log.d("DateUtils", "parseDateString " + e);
        }
        return null;
    }

    /**
     * Source retention only: lint limits annotated String values to these six skeletons, and
     * nothing remains at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({Skeleton.ABBR_MONTH_DAY, Skeleton.YEAR_MONTH_DAY, Skeleton.WEEKDAY, Skeleton.MONTH_DAY, Skeleton.YEAR_ABBR_MONTH_DAY, Skeleton.ABBR_WEEKDAY})
    public @interface Skeleton
    {
        String ABBR_MONTH_DAY = "MMMd";
        String YEAR_MONTH_DAY = "yMMMMd";
        String WEEKDAY = "EEEE";
        String MONTH_DAY = "MMMMd";
        String YEAR_ABBR_MONTH_DAY = "yMMMd";
        String ABBR_WEEKDAY = "E";
    }
}
