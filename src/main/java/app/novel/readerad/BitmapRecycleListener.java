/*
 * When its view is detached, removes that view's bitmap from the cache and passes it to the
 * registered drop handler, if one is set. Attaching does nothing.
 */
package app.novel.readerad;

import android.graphics.Bitmap;
import android.view.View;

import bitmap.BitmapDropHandler;
import bitmap.BitmapDropRegistry;

public class BitmapRecycleListener implements View.OnAttachStateChangeListener {
    public final BitmapCache cache;

    @Override
    public void onViewAttachedToWindow(View view) {

    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        if (cache.lruCache.get(view) != null) {
            // The removed bitmap is not recycled here; it goes only to the drop handler.
            Bitmap bitmap = cache.lruCache.remove(view);
            BitmapDropHandler bitmapDropHandler = BitmapDropRegistry.handler;
            if (bitmapDropHandler != null) {
                bitmapDropHandler.onDrop(bitmap);
            }
        }

    }

    public BitmapRecycleListener(BitmapCache cache) {
        this.cache = cache;
    }
}
