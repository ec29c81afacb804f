/*
 * Keeps the image assets and view context that bitmaps are loaded into, with the asset folder
 * normalised to end in '/'. When the callback is not a View it logs a warning and falls back to an
 * empty map and a null context. putBitmap stores a bitmap into an existing asset entry under a
 * lock shared by every instance.
 */
package assets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieImageAsset;

public class LineLayout {
    /**
     * Static, so putBitmap calls on all instances serialise on this one monitor.
     */
    public static final Object lock = new Object();

    public final Map<String, LottieImageAsset> images;
    public final Context context;
    public String assetsFolder;

    public LineLayout(Drawable.Callback callback, String imageAssetFolder, Map<String, LottieImageAsset> imageMap) {
        assetsFolder = imageAssetFolder;
        // TextUtils.isEmpty also covers null, so a null or empty folder is kept as is; "images"
        // becomes "images/", while "images/" is unchanged.
        if (!TextUtils.isEmpty(assetsFolder) && assetsFolder.charAt(assetsFolder.length() - 1) != '/') {
            this.assetsFolder += '/';
        }
        // Without a View there is no Context, so the given map is not used and setDelegate is
        // skipped by the early return.
        if (!(callback instanceof View)) {
            Log.w("LOTTIE", "LottieDrawable must be inside of a view for images to work.");
            this.images = new HashMap<>();
            context = null;
            return;
        }
        this.context = ((View) callback).getContext();
        this.images = imageMap;
        setDelegate(null);
    }

    public void setDelegate(ImageAssetDelegate delegate) {
    }

    /**
     * The key must already be in images, because the stored LottieImageAsset is updated in place;
     * the same bitmap is handed back to the caller.
     */
    public final Bitmap putBitmap(String key, Bitmap bitmap) {
        synchronized (lock) {
            images.get(key).setBitmap(bitmap);
            return bitmap;
        }
    }

}
