/*
 * Static lookup from a resource id to a shared Drawable.ConstantState. A hit builds a fresh
 * Drawable with the application context's resources, and a miss returns null.
 */
package drawable.cache;

import android.graphics.drawable.Drawable;
import android.util.LongSparseArray;

import app.context.AppContext;

public abstract class DrawableCache {

    public static final LongSparseArray<Drawable.ConstantState> states= new LongSparseArray<>(30);

    public static Drawable getCachedDrawable(int resId) {
        Drawable.ConstantState constantState = states.get(resId);
        if (constantState != null) {
            return constantState.newDrawable(AppContext.getContext().getResources());
        }
        return null;
    }
}
