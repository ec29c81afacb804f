package app.zip2;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The entries of a zip file under their stored names; a lookup that misses the exact name
 * matches a name that differs only in case.
 */
public class ZipEntryMap extends LinkedHashMap<String, ZipEntry> {
    public final ZipFile zipFile;

    public ZipEntryMap(ZipFile zipFile) {
        this.zipFile = zipFile;
    }

    @Override
    public ZipEntry get(Object key) {
        ZipEntry entry = super.get(key);
        // The exact key is tried first. The fallback scans entries in insertion order and returns
        // the first case-insensitive match.
        if (entry == null && key instanceof String) {
            for (Map.Entry<String, ZipEntry> e : entrySet()) {
                if (e.getKey().equalsIgnoreCase((String) key)) {
                    return e.getValue();
                }
            }
        }
        return entry;
    }
}
