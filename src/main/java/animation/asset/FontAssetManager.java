/*
 * Holds typeface lookups for Lottie text rendering and gets its AssetManager from the view behind
 * the drawable callback. The constructor is the only place assets is set. The two maps and the
 * reusable pair key start empty, and extension defaults to ".ttf".
 */
package animation.asset;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import com.airbnb.lottie.FontAssetDelegate;

import com.airbnb.lottie.model.MutablePair;

public class FontAssetManager {

    public final AssetManager assets;

    public final MutablePair<String> stringCache = new MutablePair<>();

    public final Map<MutablePair<String>, Typeface> typefaceByKey = new HashMap<>();

    public final Map<String, Typeface> typefaceByName = new HashMap<>();

    public String extension = ".ttf";

    public void setComposition(FontAssetDelegate delegate) {

    }

    public FontAssetManager(final Drawable.Callback callback) {
        AssetManager assetManager = null;
        // Without a View there is no Context to reach assets from, so assets stays null and a
        // warning is logged.
        if (!(callback instanceof View)) {

            Log.w("LOTTIE", "LottieDrawable must be inside of a view for images to work.");
            this.assets = assetManager;
        } else {

            assetManager = ((View) callback).getContext().getAssets();
            this.assets = assetManager;
        }
    }

}
