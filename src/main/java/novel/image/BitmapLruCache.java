/*
 * In-memory LruCache of bitmaps keyed by url whose size limit is counted in bytes, since sizeOf
 * returns row bytes times height.
 */
package novel.image;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.baidu.searchbox.novel.base.image.WebImageCache;

public class BitmapLruCache extends LruCache<String, Bitmap> {

    public BitmapLruCache(WebImageCache cache, int size) {
        super(size);
    }

    @Override
    public int sizeOf(String url, Bitmap bitmap) {
        // Example: a bitmap 100 pixels high with 400 row bytes counts as 40,000 toward the size
        // limit.
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    @Override
    public void entryRemoved(boolean evicted, String url, Bitmap oldValue, Bitmap newValue) {
        super.entryRemoved(evicted, url, oldValue, newValue);
        if (evicted && oldValue != null) {
            oldValue.isRecycled();
        }
    }

}
