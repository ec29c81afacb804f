/*
 * Wraps a platform collection item info object and picks the factory overload by API level. The
 * selected flag is passed only on API 21 and later, and the heading flag from API 19.
 */
package accessibility;

import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo;

public class CollectionItemInfoCompat {
    public final Object info;

    public CollectionItemInfoCompat(Object info) {
        this.info = info;
    }

    public static CollectionItemInfoCompat obtain(int rowIndex, int rowSpan,
                                                  int columnIndex, int columnSpan, boolean heading, boolean selected) {
        Object info;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            info = AccessibilityNodeInfo.CollectionItemInfo.obtain(
                    rowIndex, rowSpan, columnIndex, columnSpan, heading, selected);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            info = AccessibilityNodeInfo.CollectionItemInfo.obtain(
                    rowIndex, rowSpan, columnIndex, columnSpan, heading);
        } else {
            // Below API 19 the wrapper holds null, so any reader of info must handle null on older
            // devices.
            info = null;
        }
        return new CollectionItemInfoCompat(info);
    }
}
