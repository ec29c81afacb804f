package com.smart.app.jijia.freenovel.utils;

import java.util.Date;

import support.AppPrefs;

/**
 * Counts the days on which the app was started: 1 on the day of the first start.
 */
public final class AliveDaysUtils {
    private static final String KEY_DAYS = "alive_days";
    private static final String KEY_LAST_DAY = "alive_days_last_day";

    private AliveDaysUtils() {
    }

    public static int getAliveDays() {
        // A stored value below 1 still reads as 1.
        return (int) Math.max(1, AppPrefs.getLong3(KEY_DAYS, 1));
    }

    /** Adds one day when today differs from the day last counted. */
    public static void updateAliveDays() {
        String today = DateFormats.DAY.get().format(new Date());
        String lastDay = AppPrefs.getString3(KEY_LAST_DAY, null);
        // The first call ever starts the count at 1.
        if (lastDay == null) {
            AppPrefs.putLong3(KEY_DAYS, 1);
        } else if (!today.equals(lastDay)) {
            AppPrefs.putLong3(KEY_DAYS, getAliveDays() + 1);
        }
        AppPrefs.putString3(KEY_LAST_DAY, today);
    }
}
