package app.novel.act;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

/**
 * Puts a drawable, found by its resource name in the app's package, on a view: as the image of an
 * image view (load) or as a view's background. A name that the app does not hold leaves the view
 * as it is.
 */
public class LottieLoader {

    public void load(Context context, Resources resources, View view, String name) {
        int id = find(context, resources, name);
        // find gives 0 for missing input or an unknown name; nothing is changed then.
        if (id == 0 || view == null) {
            return;
        }
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(id);
        } else {
            view.setBackgroundResource(id);
        }
    }

    /**
     * Unlike load, this sets the background even on an image view.
     */
    public void applyBackground(Context context, Resources resources, View view, String name) {
        int id = find(context, resources, name);
        if (id != 0 && view != null) {
            view.setBackgroundResource(id);
        }
    }

    public void loadBackground(Context context, Resources resources, View view, String name) {
        // loadBackground and setBackgroundByName both do exactly what applyBackground does.
        applyBackground(context, resources, view, name);
    }

    public void setBackgroundByName(Context context, Resources resources, View view, String name) {
        applyBackground(context, resources, view, name);
    }

    private static int find(Context context, Resources resources, String name) {
        if (context == null || resources == null || name == null || name.isEmpty()) {
            return 0;
        }
        // getIdentifier returns 0 when the app's package has no drawable of this name.
        return resources.getIdentifier(name, "drawable", context.getPackageName());
    }
}
