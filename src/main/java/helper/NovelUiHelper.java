package helper;

import android.view.View;
import android.view.ViewGroup;

/**
 * View helpers of the novel screens.
 */
public final class NovelUiHelper {
    private NovelUiHelper() {
    }

    /**
     * Redraws the view and every view under it after a day/night switch, so that their drawables
     * and colours are read again for the new mode.
     */
    public static void applyNightMode(View view, boolean nightMode) {
        if (view == null) {
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Depth-first: children are refreshed before their parent. The recursion is as
                // deep as the view tree. nightMode is only passed down.
                applyNightMode(group.getChildAt(i), nightMode);
            }
        }
        view.refreshDrawableState();
        view.invalidate();
    }
}
