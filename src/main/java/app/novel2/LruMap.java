package app.novel2;

import java.util.LinkedHashMap;
import java.util.Map;

// Access-ordered map that drops its eldest entry once it holds more than maxSize entries.
public class LruMap<K, V> extends LinkedHashMap<K, V> {
    public int maxSize = 100;

    public LruMap() {
        // Initial capacity 134, which is ceil(133.33) + 1, so 100 entries at load factor 0.75 fit
        // without a rehash. Passing true orders entries by access.
        super((int) Math.ceil(133.3333282470703D) + 1, 0.75F, true);
    }

    @Override
    public boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        // Called after each insert, so the map holds at most maxSize entries; raising maxSize
        // later does not resize the table.
        return this.size() > this.maxSize;
    }
}
