/*
 * Keeps the image assets of a Lottie composition, keyed by id, and guards their bitmaps with one
 * static lock. The constructor normalises the folder name and takes the asset map and Context from
 * the view behind the drawable callback. putBitmap attaches a bitmap to one asset, and
 * recycleBitmaps releases all of them under the same lock.
 */
package animation.asset;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import com.airbnb.lottie.LottieImageAsset;
import com.airbnb.lottie.ImageAssetDelegate;

public class ImageAssetManager {

    // recycleBitmaps() 与 putBitmap() 通过此锁互斥
    public static final Object bitmapLock = new Object();

    public String imagesFolder;
    public final Context context;

    public final Map<String, LottieImageAsset> imageAssets;

    /**
     * The asset for id must already be in imageAssets. The same bitmap is returned so a caller can
     * use it inline.
     */
    public final Bitmap putBitmap(String id, Bitmap bitmap) {
        synchronized (bitmapLock) {
            imageAssets.get(id).setBitmap(bitmap);
            return bitmap;
        }
    }

    public void recycleBitmaps() {
        synchronized (bitmapLock) {
            for (Map.Entry<String, LottieImageAsset> entry : imageAssets.entrySet()) {
                LottieImageAsset asset = entry.getValue();
                Bitmap bitmap = asset.getBitmap();
                // Assets without a bitmap are skipped. The reference is cleared after recycling so
                // a later pass finds null and does not recycle it again.
                if (bitmap != null) {
                    bitmap.recycle();
                    asset.setBitmap(null);
                }
            }
        }

    }

    public void setTextDelegate(ImageAssetDelegate delegate) {
    }


    public ImageAssetManager(Drawable.Callback callback, String imagesFolderName, Map imagesAssets) {
        imagesFolder = imagesFolderName;
        if (!TextUtils.isEmpty(imagesFolder)) {
            // A non-empty folder always ends with '/': "images" becomes "images/", and a name that
            // already ends with a slash is kept.
            char lastChar = imagesFolder.charAt(imagesFolder.length() - 1);
            if (lastChar != '/') {
                imagesFolder += '/';
            }
        }

        // Without a View the manager keeps an empty map and a null context, and the map passed in
        // is ignored.
        if (!(callback instanceof View)) {
            Log.w("LOTTIE", "LottieDrawable must be inside of a view for images to work.");
            imageAssets = new HashMap<>();
            context = null;
            return;
        }
        context = ((View) callback).getContext();
        imageAssets = (Map<String, LottieImageAsset>) imagesAssets;
        setTextDelegate(null);
    }
}
