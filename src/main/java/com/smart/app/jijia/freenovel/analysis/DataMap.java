/*
 * A HashMap of string keys to string values for event parameters; each put method stores its value
 * as text and returns the same map, so calls chain after create().
 */
package com.smart.app.jijia.freenovel.analysis;

import java.util.HashMap;

public class DataMap extends HashMap<String, String> {
    public static DataMap create() {
        return new DataMap();
    }

    public DataMap putInt(String key, int value) {
        put(key, String.valueOf(value));
        return this;
    }

    public DataMap putLong(String key, long value) {
        put(key, String.valueOf(value));
        return this;
    }

    public DataMap putString(String key, String value) {
        // A null value is stored as the text null rather than as a null entry, so the key is
        // always present.
        put(key, value == null? "null": value);
        return this;
    }

    public DataMap putBoolean(String key, boolean value) {
        put(key, String.valueOf(value));
        return this;
    }
}
