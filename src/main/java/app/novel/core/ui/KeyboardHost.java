package app.novel.core.ui;

import android.graphics.Rect;
import android.view.View;

/**
 * Owner of a GlobalLayoutWatcher: keeps the window frame and the last visible height that the
 * watcher compares between layouts, and the keyboard state that it infers from them.
 */
public class KeyboardHost {
    private Rect windowRect;
    private int lastHeight;
    private boolean keyboardVisible;
    /** The view laid over the page while the keyboard is up (a click on it closes it). */
    public View overlay;

    /**
     * The watcher works through these static accessors. windowRect is null until it is set.
     */
    public static Rect getWindowRect(KeyboardHost host) {
        return host.windowRect;
    }

    public static void setWindowRect(KeyboardHost host, Rect rect) {
        host.windowRect = rect;
    }

    public static int getLastHeight(KeyboardHost host) {
        return host.lastHeight;
    }

    public static void setLastHeight(KeyboardHost host, int height) {
        host.lastHeight = height;
    }

    public void setKeyboardVisible(boolean visible) {
        this.keyboardVisible = visible;
    }

    /**
     * Only hides the overlay. keyboardVisible keeps whatever value was last set.
     */
    public void hideOverlay() {
        if (overlay != null) {
            overlay.setVisibility(View.GONE);
        }
    }
}
