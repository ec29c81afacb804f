package popup;

import android.widget.PopupWindow;

/**
 * Keeps the pop-up toast that is on screen, so that a new one replaces it.
 */
public final class PopupTracker {
    public static PopupWindow current;

    private PopupTracker() {
    }

    /** Closes the pop-up toast that is on screen, if any, and forgets it. */
    public static void reset() {
        PopupWindow shown = current;
        current = null;
        if (shown != null && shown.isShowing()) {
            try {
                shown.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
