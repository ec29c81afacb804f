/*
 * Holds the shared bitmap pixel format, RGB_565, which stores no alpha channel.
 */
package app.voice;

import android.graphics.Bitmap;

public abstract class BitmapDefaults {
    public static final Bitmap.Config DEFAULT_CONFIG = Bitmap.Config.RGB_565;
}
