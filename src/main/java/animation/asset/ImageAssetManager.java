package animation.asset;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import lf.a_2;
import lf.o_2;

public class ImageAssetManager {

    // recycleBitmaps() 与 putBitmap() 通过此锁互斥
    public static final Object bitmapLock = new Object();

    public String imagesFolder;
    public final Context context;

    public final Map<String, a_2> imageAssets;

    /**
     * Throws NullPointerException if id has no entry; the lock keeps this from interleaving with
     * recycleBitmaps.
     */
    public final Bitmap putBitmap(String id, Bitmap bitmap) {
        synchronized (bitmapLock) {
            imageAssets.get(id).c = bitmap;
            return bitmap;
        }
    }

    /**
     * Recycles every loaded bitmap and clears its reference so it is not drawn or recycled again.
     */
    public void recycleBitmaps() {
        synchronized (bitmapLock) {
            for (Map.Entry<String, a_2> entry : imageAssets.entrySet()) {
                a_2 asset = entry.getValue();
                Bitmap bitmap = asset.c;
                if (bitmap != null) {
                    bitmap.recycle();
                    asset.c = null;
                }
            }
        }

    }

    public void setTextDelegate(o_2 delegate) {
    }


    public ImageAssetManager(Drawable.Callback callback, String imagesFolderName, Map imagesAssets) {
        imagesFolder = imagesFolderName;
        // Ensures a trailing slash so file names can be appended, e.g. "images" becomes "images/";
        // null or empty stays as is.
        if (!TextUtils.isEmpty(imagesFolder)) {
            char lastChar = imagesFolder.charAt(imagesFolder.length() - 1);
            if (lastChar != '/') {
                imagesFolder += '/';
            }
        }

        // Without a hosting view there is no context, so the given assets are ignored and an empty
        // map is used.
        if (!(callback instanceof View)) {
            Log.w("LOTTIE", "LottieDrawable must be inside of a view for images to work.");
            imageAssets = new HashMap<>();
            context = null;
            return;
        }
        context = ((View) callback).getContext();
        // Unchecked cast; the map is kept by reference, not copied.
        imageAssets = (Map<String, a_2>) imagesAssets;
        setTextDelegate(null);
    }
}
