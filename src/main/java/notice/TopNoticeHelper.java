package notice;

import android.widget.Toast;

/**
 * The notice shown at the top of the reader.
 */
public final class TopNoticeHelper {
    public static Toast current;

    private TopNoticeHelper() {
    }

    public static boolean isShowing() {
        // Tells only whether current is set, not whether the toast is still on screen.
        return current != null;
    }

    public static void cancel() {
        if (current != null) {
            current.cancel();
            current = null;
        }
    }
}
