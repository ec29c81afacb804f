/*
 * Fills itself with eight fixed entries from one-digit strings to integer codes; "0", "7" and any
 * other key have no entry, so get returns null.
 */
package app.activity.lookup;

import java.util.HashMap;

public final class DigitCodeMap extends HashMap<String, Integer> {

    public DigitCodeMap() {
        put("1", Integer.valueOf(7));
        put("2", Integer.valueOf(8));
        put("3", Integer.valueOf(9));
        put("4", Integer.valueOf(10));
        put("5", Integer.valueOf(13));
        put("6", Integer.valueOf(15));
        put("8", Integer.valueOf(18));
        put("9", Integer.valueOf(23));
    }
}
