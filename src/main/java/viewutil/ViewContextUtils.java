package viewutil;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

/** The screen behind a view. */
public final class ViewContextUtils {

    private ViewContextUtils() {
    }

    /** The Activity behind the view's context (unwrapping ContextWrappers), else the view's context;
     * null for a null view. */
    public static Context getActivityContext(View view) {
        if (view == null) {
            return null;
        }
        Context context = view.getContext();
        Context current = context;
        // The walk stops at the first Activity. If a non-wrapper base is reached first, the view's
        // own context is returned, not the innermost one.
        while (current instanceof ContextWrapper) {
            if (current instanceof Activity) {
                return current;
            }
            current = ((ContextWrapper) current).getBaseContext();
        }
        return context;
    }
}
