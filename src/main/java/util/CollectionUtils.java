/*
 * Null-tolerant emptiness check, so null and empty collections both count as empty.
 */
package util;

import java.util.Collection;

public class CollectionUtils {
    public static boolean isEmpty(Collection<?> coll) {
        return coll == null || coll.isEmpty();
    }
}
