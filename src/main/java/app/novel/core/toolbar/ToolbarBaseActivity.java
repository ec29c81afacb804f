package app.novel.core.toolbar;

import android.os.Bundle;

import java.util.HashMap;
import java.util.List;

import actions.MenuHelper;
import app.novel.core.framework.BaseNovelActivity;
import menu.MenuItem;
import vendor.vendor.novel.toolbar.ToolbarView;

/**
 * Novel screen with a bottom toolbar; the toolbar's contents and actions come from the hooks
 * that the screens override.
 */
public class ToolbarBaseActivity extends BaseNovelActivity {

    /** Badge counts of toolbar items, by item key. */
    public static final HashMap<String, Integer> BADGE_COUNTS = new HashMap<String, Integer>();

    public ToolbarView toolbarView;
    public boolean showBadge;
    public boolean hasToolbarIcons;
    public MenuHelper menuHelper;
    /** The page's font-size menu, when the page has one. */
    public FontSizeMenu fontSizeMenu;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses read their extras in parseIntentExtras, which runs after the base onCreate.
        parseIntentExtras();
    }

    public void parseIntentExtras() {
    }

    /** The intent's "showtoolbar" extra: "1" or none shows the toolbar, any other value hides it. */
    public boolean shouldHideToolbar() {
        // String.valueOf turns a null string into "null", so an extra that is present but not a
        // string hides the toolbar.
        return getIntent() != null && getIntent().hasExtra("showtoolbar")
                && !"1".equals(String.valueOf(getIntent().getStringExtra("showtoolbar")));
    }

    /**
     * Defaults for the hooks: no theme, an empty source, no chapter URL and no toolbar icons
     * (null, not an empty list).
     */
    public String getThemeName() {
        return null;
    }

    public String getPageSource() {
        return "";
    }

    public String getChapterUrl() {
        return null;
    }

    public List<MenuItem> getToolbarIcons() {
        return null;
    }

    public void setFontSizeMenuVisible(boolean visible, boolean animate) {
    }

    public void applyThemeToViews() {
    }

    public void onBackClicked() {
        // onBeforeBack runs while the activity is still live, before finish.
        onBeforeBack();
        finish();
    }

    public void onBeforeBack() {
    }
}
