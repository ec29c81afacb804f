/*
 * Lazily creates one shared BitmapLruCache and passes bitmaps to it; BraveLia hands over its
 * replaced ad bitmap here.
 */
package ad.chaptertail;

import android.graphics.Bitmap;

public abstract class BitmapCache {

    public static BitmapLruCache bitmapCache;
    public static BitmapLruCache primaryCache;

    public static void cacheBitmap(Bitmap bitmap) {
        if (null == bitmapCache) {
            bitmapCache = new BitmapLruCache();
        }
        bitmapCache.cacheBitmap(bitmap);
    }
}
