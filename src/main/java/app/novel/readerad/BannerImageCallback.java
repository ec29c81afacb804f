/*
 * Receives a loaded bitmap for an ImageView. It copies the bitmap, records the copy in
 * BannerImageLoader's shared cache and shows it, greyed by a colour filter when applyFilter is
 * set.
 */
package app.novel.readerad;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import app.imageloader.BitmapCallback;
import app.novel.tasks.Logger;
import novel.stats.NovelUtils;

public final class BannerImageCallback implements BitmapCallback {
    public final ImageView imageView;
    public final boolean applyFilter;

    @Override
    public void onBitmapLoaded(final Bitmap bitmap) {
        try {
            if (imageView != null && bitmap != null) {
                // Copies as immutable, using ARGB_8888 when the source has no config. A null copy
                // ends the call with the view unchanged.
                final Bitmap b = bitmap.copy(bitmap.getConfig() != null ? bitmap.getConfig()
                        : Bitmap.Config.ARGB_8888, false);
                if (b == null) {
                    return;
                }
                // Putting the copy recycles any bitmap cached earlier for this view. Passing true
                // also adds a listener that drops the copy from the cache when the view is
                // detached.
                BannerImageLoader.cache.putBitmap(imageView, b, true);
                if (applyFilter) {
                    BitmapDrawable drawable = new BitmapDrawable(b);
                    drawable.setColorFilter(NovelUtils.grayColorFilter());
                    imageView.setImageDrawable(drawable);
                } else {
                    imageView.setImageBitmap(b);
                }
            }
        } catch (OutOfMemoryError e) {
            // Running out of memory while copying is logged, and the view keeps its current image.
            Logger.error(e.getMessage());
        }

    }

    @Override
    public void onFailure() {
        Logger.debug("ReaderAdViewUtils", "onFailureImpl");
    }

    public BannerImageCallback(final ImageView imageView, final boolean applyFilter) {
        this.imageView = imageView;
        this.applyFilter = applyFilter;
    }
}
