package app.novel.core.toolbar;

import android.view.View;
import android.view.animation.AlphaAnimation;

/**
 * The font-size menu of a toolbar page: a view that the page shows or hides, fading when asked.
 */
public class FontSizeMenu {
    public final View view;

    public FontSizeMenu(View view) {
        this.view = view;
    }

    /**
     * Does nothing when built without a view. The fade lasts 200 ms, from transparent to opaque
     * when showing and the reverse when hiding.
     */
    public void setVisible(boolean visible, boolean animate) {
        if (view == null) {
            return;
        }
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (animate) {
            AlphaAnimation fade = new AlphaAnimation(visible ? 0f : 1f, visible ? 1f : 0f);
            fade.setDuration(200);
            view.startAnimation(fade);
        }
    }
}
