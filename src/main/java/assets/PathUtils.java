/*
 * Holds per-view font state: a map of typefaces by pair key, a map by family name, and the
 * AssetManager of the hosting view's context. The default file extension is ".ttf". If the
 * callback is not a View, a warning is logged and assets stays null.
 */
package assets;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import com.airbnb.lottie.FontAssetDelegate;
import com.airbnb.lottie.model.MutablePair;

public class PathUtils {

    public final MutablePair<String> fontKeyCache = new MutablePair<>();

    /**
     * 根据key缓存字体
     */
    public final Map<MutablePair<String>, Typeface> typefaceByKey = new HashMap<>();

    public final Map<String, Typeface> typefaceByFamily =  new HashMap<>();

    public final AssetManager assets;

    /**
     * Not final, so callers can replace the default ".ttf" suffix.
     */
    public String extension = ".ttf";

    public PathUtils(Drawable.Callback callback) {
        AssetManager am = null;
        if (!(callback instanceof View)) {
            Log.w("LOTTIE", "LottieDrawable must be inside of a view for images to work.");
        }else{
            am = ((View) callback).getContext().getAssets();
        }
        assets = am;
    }

    public void setSyncCallback(FontAssetDelegate syncCallback) {
    }

}
