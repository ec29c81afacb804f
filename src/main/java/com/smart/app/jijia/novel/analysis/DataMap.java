/*
 * Builds string-to-string statistics maps whose put methods return the map itself, so calls can be
 * chained. Numbers and booleans are stored as their String.valueOf text.
 */
package com.smart.app.jijia.novel.analysis;

import java.util.HashMap;

/**
 * 数据统计map
 * 提供了链式的方法
 */
public class DataMap extends HashMap<String, String> {

    public static DataMap create() {
        return new DataMap();

    }

    public DataMap putInt(String key, int value) {
        super.put(key, String.valueOf(value));
        return this;
    }

    public DataMap putLong(String key, long value) {
        super.put(key, String.valueOf(value));
        return this;
    }

    public DataMap putString(String key, String value) {
        // A null value is stored as the text "null", never as a Java null.
        super.put(key, value == null ? "null" : value);
        return this;
    }

    public DataMap putBoolean(String key, boolean value) {
        super.put(key, String.valueOf(value));
        return this;
    }
}
