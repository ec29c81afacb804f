package com.smart.system.commonlib;

/**
 * Gives the device id that the upgrade requests send; the value is passed on as it is read, and an
 * absent value becomes an empty string.
 */
public class DecodeUtils {
    public static String get(String value) {
        // Only null is changed; any other value is returned as given.
        return value == null ? "" : value;
    }
}
