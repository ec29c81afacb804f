package views;

import android.view.View;
import android.view.ViewGroup;

/**
 * Puts a view into a container as an overlay: the view leaves any old parent, is added with the
 * given layout params and is raised by the given elevation so it draws above its new siblings.
 */
public final class ViewAttacher {
    private ViewAttacher() {
    }

    public static void attach(ViewGroup parent, View view, ViewGroup.LayoutParams params, float elevation) {
        // addView throws while the view still has a parent, so it is detached from the old one
        // first.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        parent.addView(view, params);
        view.setElevation(elevation);
    }
}
