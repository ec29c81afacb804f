/*
 * Weak bitmap cache keyed by any object; BitmapCache creates it as its store.
 */
package app.novel.readerad;

import android.graphics.Bitmap;

import caching.WeakCache;

public class BannerBitmapCache extends WeakCache<Object, Bitmap> {
    public BannerBitmapCache(BitmapCache owner) {

    }
}
