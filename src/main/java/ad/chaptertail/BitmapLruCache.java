/*
 * LRU store for up to ten bitmaps keyed by hashCode. Any bitmap that leaves it, by eviction,
 * removal or replacement, is recycled, so a bitmap must not be drawn after it is handed over.
 */
package ad.chaptertail;

import android.graphics.Bitmap;
import android.util.LruCache;

public class BitmapLruCache extends LruCache<Integer, Bitmap> {

    public BitmapLruCache() {
        // sizeOf is not overridden, so 10 counts entries, not bytes.
        super(10);
    }

    public void cacheBitmap(Bitmap bitmap) {
        if (null != bitmap) {
            put(bitmap.hashCode(), bitmap);
        }
    }

    @Override
    public void entryRemoved(boolean evicted, Integer key, Bitmap oldValue, Bitmap newValue) {
        super.entryRemoved(evicted, key, oldValue, newValue);
        if (null != oldValue && !oldValue.isRecycled()) {
            oldValue.recycle();
        }
    }
}
