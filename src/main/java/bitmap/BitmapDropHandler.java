package bitmap;

import android.graphics.Bitmap;

/** Takes a cached bitmap that its view no longer shows (the reader ad's bitmap cache hands it over). */
public interface BitmapDropHandler {
    /**
     * Implementations are reached through BitmapDropRegistry.handler, the one registered slot.
     */
    void onDrop(Bitmap bitmap);
}
