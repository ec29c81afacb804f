package skin;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Night mode of a screen: a dark, translucent layer laid over the whole window. It draws no
 * touch handling of its own, so the screen below stays usable.
 */
public class SkinHelper {
    /** A plain view over the window, which every platform version can draw. */
    public static final boolean SUPPORTED = true;
    /** The tint used until setColor gives another one. */
    public static final int NIGHT_COLOR = 0x80000000;

    public final Activity activity;
    public View overlay;
    public int color = NIGHT_COLOR;

    public SkinHelper(Activity activity) {
        this.activity = activity;
    }

    /** The layer goes over the decor view, so the status and action bars are tinted too. */
    public ViewGroup getOverlayParent() {
        return (ViewGroup) activity.getWindow().getDecorView();
    }

    /** Lays the layer over the window (once) and tints it with the current color. */
    public void apply() {
        ViewGroup parent = getOverlayParent();
        if (parent == null) {
            return;
        }
        if (overlay == null) {
            overlay = new View(activity);
        }
        if (overlay.getParent() != parent) {
            if (overlay.getParent() != null) {
                ((ViewGroup) overlay.getParent()).removeView(overlay);
            }
            parent.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        overlay.setBackgroundColor(color);
    }

    /** Changes the tint; a layer already on the window takes it at once. */
    public void setColor(int color) {
        this.color = color;
        if (overlay != null) {
            overlay.setBackgroundColor(color);
        }
    }

    /** Takes the layer off the window. */
    public void release() {
        if (overlay != null && overlay.getParent() != null) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
        overlay = null;
    }
}
