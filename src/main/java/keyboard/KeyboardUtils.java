package keyboard;

import android.content.res.Resources;

/**
 * Soft keyboard helpers.
 */
public final class KeyboardUtils {
    /** The smallest change of a window's visible height, in dp, that a soft keyboard makes. */
    public static final int THRESHOLD_DP = 100;

    private KeyboardUtils() {
    }

    /** THRESHOLD_DP in pixels of this device. */
    public static int getThreshold() {
        return (int) (THRESHOLD_DP * Resources.getSystem().getDisplayMetrics().density);
    }
}
