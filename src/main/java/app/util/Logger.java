package app.util;

import android.util.Log;

/**
 * Writes the image loader's messages to the Android log.
 */
public final class Logger {
    /**
     * Every message goes out under this one tag, at error level.
     */
    private static final String TAG = "ImageLoader";

    private Logger() {
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
