/*
 * Keeps one bitmap per key in a weak cache. Putting a new bitmap recycles the one it replaces,
 * unless that one was already recycled.
 */
package app.novel.readerad;

import android.graphics.Bitmap;
import android.view.View;

import caching.WeakCache;

public class BitmapCache {
    public WeakCache<Object, Bitmap> lruCache = new BannerBitmapCache(this);

    public synchronized void putBitmap(View targetView, Bitmap newBitmap, boolean recycle) {
        replaceBitmap(targetView, newBitmap);
        // With recycle set, the entry is removed from the cache once the view detaches from its
        // window.
        if (recycle) {
            targetView.addOnAttachStateChangeListener(new BitmapRecycleListener(this));
        }

    }

    public final synchronized void replaceBitmap(Object key, Bitmap newBitmap) {
        Bitmap old = lruCache.put(key, newBitmap);
        if (old != null && !old.isRecycled()) {
            old.recycle();
        }
    }
}
