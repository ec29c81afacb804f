package downloads;

import android.text.TextUtils;

/**
 * Names of downloaded files as the shelf shows them.
 */
public final class FileNameUtils {
    private FileNameUtils() {
    }

    /** The file name without its folder and extension; "" for a null or empty name. */
    public static String getDisplayName(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        String display = name.substring(name.lastIndexOf('/') + 1);
        int dot = display.lastIndexOf('.');
        // A dot at index 0 is kept, so ".nomedia" stays whole; "books/a.b.txt" gives "a.b".
        return dot > 0 ? display.substring(0, dot) : display;
    }
}
