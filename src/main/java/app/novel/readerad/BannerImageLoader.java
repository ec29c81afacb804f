/*
 * Loads banner images by URL. When rounded is set, loadImage lets the container view load the URL
 * itself. Otherwise it fetches the bitmap through the shared image loader with a
 * BannerLoadingListener that is given the current night mode. loadBitmap fetches through
 * BitmapLoader into a BannerImageCallback. The static cache holds the bitmap each callback stores
 * for its view.
 */
package app.novel.readerad;

import android.text.TextUtils;
import android.widget.ImageView;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;

import app.novel.browser2.NovelAppHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import app.imageloader.BitmapLoader;
import app.novel.tasks.Logger;
import app.reader.ReaderManager;

public abstract class BannerImageLoader {
    public static BitmapCache cache = new BitmapCache();

    public static void loadImage(
            final NovelContainerImageView target, final String src, boolean rounded) {
        // A null target or an empty URL ends the call before any loading.
        if (target == null || TextUtils.isEmpty(src)) {
            return;
        }

        // The rounded path never reads night mode. An exception from setting the URI is logged,
        // and the view is left as it was.
        if (rounded) {
            if (!TextUtils.isEmpty(src)) {
                try {
                    target.setImageURI(src);
                } catch (Exception e) {
                    Logger.logException(e);
                    Logger.error(e.getMessage());
                }
            }
            return;
        }

        try {
            // Night mode is read once, before the load starts, and handed to the listener. Any
            // exception here is logged and no load starts.
            boolean nightMode = ReaderManager.getInstance(NovelAppHelper.getContext()).isNightMode();
            if (!TextUtils.isEmpty(src)) {
                ImageLoader imageLoader = ImageLoader.getInstance();
                BannerLoadingListener callback = new BannerLoadingListener(target, nightMode);
                // With no size and no options the loader takes its configured maximum size and
                // default options, and loads into a view-less target scaled with CROP.
                imageLoader.loadImage(src, null, null, callback, null);
                return;
            }
        } catch (Exception e1) {
            Logger.logException(e1);
            Logger.error(e1.getMessage());
        }
    }

    public static void loadBitmap(final ImageView imageView, String src) {
        try {
            // Night mode decides whether BannerImageCallback greys the bitmap. An exception,
            // including one thrown while reading the mode, is printed and the load is skipped.
            boolean nightMode = ReaderManager.getInstance(NovelAppHelper.getContext()).isNightMode();
            if (imageView != null && !TextUtils.isEmpty(src)) {
                BitmapLoader.getInstance() .load(
                        NovelAppHelper.getContext(),
                        src,
                        new BannerImageCallback(imageView, nightMode));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
