package app.novel.readerad;

import android.text.TextUtils;
import android.widget.ImageView;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;

import app.novel.browser2.NovelAppHelper;
import d4.f_2;
import d4.g_2;
import app.imageloader.BitmapLoader;
import app.novel.tasks.Logger;
import app.reader.ReaderManager;
import u2bb.u141d.u2cf.j_2;

/**
 * Entry points for loading banner images, either through the view's own URI loading or through
 * bitmap loaders.
 */
public abstract class BannerImageLoader {
    public static BitmapCache cache = new BitmapCache();

    /**
     * Does nothing for a null target or empty source.
     */
    public static void loadImage(
            final NovelContainerImageView target, final String src, boolean rounded) {
        if (target == null || TextUtils.isEmpty(src)) {
            return;
        }

        // Rounded images go straight to the view's own URI loading, and this path returns without
        // reaching the cropping loader below.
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
            // Night mode is read once here and passed to the callback, so a mode switch during
            // loading is not reflected.
            boolean nightMode = ReaderManager.getInstance(NovelAppHelper.getContext()).isNightMode();
            if (!TextUtils.isEmpty(src)) {
                g_2 imageLoader = g_2.g();
                RechargeErrorCallback callback = new RechargeErrorCallback(target, nightMode);
                // Must run before reading the loader's size and options below.
                imageLoader.b();
                h4.d_2 targetSize = imageLoader.a.a();
                f_2 options = imageLoader.a.r;
                imageLoader.e(
                        src,
                        new g4.c_2(
                                src,
                                targetSize,
                                j_2.CROP
                        ),
                        options, callback, null);
                return;
            }
        } catch (Exception e1) {
            Logger.logException(e1);
            Logger.error(e1.getMessage());
        }
    }

    /**
     * Asynchronous load whose callback caches the bitmap and grays it in night mode.
     */
    public static void loadBitmap(final ImageView imageView, String src) {
        try {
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
