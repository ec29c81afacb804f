package helper;

import android.graphics.drawable.Drawable;

import com.baidu.searchbox.ui.BdActionBar;

/** View helpers for the novel screens. */
public final class NovelViewUtils {
    private NovelViewUtils() {
    }

    /**
     * Gives the title bar the title template of the mode (white title at night, black title by
     * day) and keeps the bar's own background.
     */
    public static void updateActionBarNightMode(BdActionBar actionBar, boolean nightMode) {
        if (actionBar == null) {
            return;
        }
        // Read before setTemplate and set back after it, so the bar keeps its background whatever
        // the template applies.
        Drawable background = actionBar.getBackground();
        actionBar.setTemplate(nightMode ? BdActionBar.TitleTemplate.WHITE_TITLE_TEMPLATE
                : BdActionBar.TitleTemplate.BALCK_TITLE_TEMPLATE);
        actionBar.setBackground(background);
    }
}
