/*
 * Process-wide string-to-string cache backed by an LruMap. Both accessors are static synchronized,
 * so they lock on the StringCache class and gets and puts never interleave.
 */
package app.novel.reader;

import app.novel2.LruMap;

public abstract class StringCache {
    public volatile static LruMap<String, String> cache = new LruMap<>();

    public static synchronized String getValue(String key) {
        return cache.get(key);
    }

    public static synchronized String putValue(String key, String value) {
        return cache.put(key, value);
    }
}
