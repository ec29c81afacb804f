package com.smart.app.jijia.freenovel.utils;

/**
 * Static helpers only; no instances.
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    /** The wall-clock time in milliseconds. */
    public static long now() {
        return System.currentTimeMillis();
    }
}
