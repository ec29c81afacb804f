package manager;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.novel.browser.NovelContainerPresenter;
import novel.widget.ToolItem;
import vendor.vendor.novel.toolbar.ToolbarView;

/**
 * The default toolbar menu of the SDK's web containers, used when the page's own delegate gives
 * none: the back item (type 1) alone.
 */
public final class NovelMenuManager {
    private static final NovelMenuManager INSTANCE = new NovelMenuManager();

    private NovelMenuManager() {
    }

    public static NovelMenuManager getInstance() {
        return INSTANCE;
    }

    /** The default items: the back item. */
    public List<ToolItem> getDefaultMenuItems(NovelContainerPresenter presenter) {
        // A new list for each call, so callers may change it; the presenter is not read.
        List<ToolItem> items = new ArrayList<>();
        items.add(new ToolItem(1));
        return items;
    }

    /**
     * The page's "showtoolbar" extra on the toolbar: "1" (the default) shows it, any other value
     * hides it.
     */
    public void applyIntent(ToolbarView toolbar, Intent intent) {
        // Without a toolbar or an intent the visibility is left as it is.
        if (toolbar == null || intent == null) {
            return;
        }
        // An extra that is present but null becomes "null" through String.valueOf and hides the
        // toolbar; only an absent extra falls back to "1".
        String show = intent.hasExtra("showtoolbar") ? String.valueOf(intent.getStringExtra("showtoolbar")) : "1";
        toolbar.setVisibility("1".equals(show) ? View.VISIBLE : View.GONE);
    }

    /**
     * Default handling of a tapped item that the page's delegate left: the default menu holds only
     * the back item, which the toolbar itself handles, so nothing is handled here.
     */
    public boolean onContextMenu(NovelContainerPresenter presenter, View view, ToolItem item) {
        return false;
    }
}
