/*
 * Builds toolbar entries from menu item IDs: ID 1 always, and ID 18 when the launching intent
 * carried a "toolbaricons" extra. parseIntentExtras has to run before buildToolbarItems for that
 * flag to count. It also shows a badge count, reads the chapter URL from the intent and restyles
 * the toolbar when night mode changes.
 */
package app.novel.activity.toolbar;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import holder.ActionBarHolder;
import toolbar.ToolbarItem;
import actions.MenuHelper;
import state.PageState;
import menu.MenuItem;

import com.baidu.searchbox.noveladapter.appframework.NovelActionBar;
import com.baidu.searchbox.ui.BdActionBar;
import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import assets.PathUtils;
import appcontext.AppContextHolder;
import app.novel.core.toolbar.ToolbarBaseActivity;

public abstract class ToolbarNovelActivity extends ToolbarBaseActivity {

    public void setTitleTemplate(int color, NovelActionBar.TitleTemplate template) {
        BdActionBar.TitleTemplate barTemplate = template == NovelActionBar.TitleTemplate.WHITE_TITLE_TEMPLATE ? BdActionBar.TitleTemplate.WHITE_TITLE_TEMPLATE : BdActionBar.TitleTemplate.BALCK_TITLE_TEMPLATE;
        if (this.actionBar != null) {
            setColorFilter(color);
            this.actionBar.setTemplate(barTemplate);
        }
    }

    /**
     * Returns a fresh wrapper on each call, or null when there is no action bar.
     */
    public ActionBarHolder getActionBarHolder2() {
        if (this.actionBar != null) {
            return new ActionBarHolder(this.actionBar);
        }
        return null;
    }

    @Override
    public String getPageSource() {
        return "";
    }

    public void setNightModeState(boolean fullScreen, PageState pageState) {
        this.fullScreen = fullScreen;
        this.pageState = pageState;
    }

    public void refreshBadge() {
        if (this.showBadge) {
            // The count is stored under the key "8" and is shown only when badges are enabled, a
            // toolbar exists and a count is stored.
            Integer e = BADGE_COUNTS.get("8");
            if (this.toolbarView != null && e != null) {
                this.toolbarView.setBadgeCount(e, true);
            }
        }
    }

    @Override
    public void setFontSizeMenuVisible(boolean visible, boolean animate) {
        if (this.fontSizeMenu != null) {
            this.fontSizeMenu.setVisible(visible, animate);
        }
    }

    @Override
    public String getChapterUrl() {
        // Gives the "ch_url" extra, which is null when the intent lacks it; an empty string comes
        // back only when there is no intent at all.
        if (getIntent() != null) {
            return getIntent().getStringExtra("ch_url");
        }
        return "";
    }

    @Override
    public List<MenuItem> getToolbarIcons() {
        List<ToolbarItem> buildToolbarItems = buildToolbarItems();
        // A null list from buildToolbarItems is passed on as null; otherwise the icons keep the
        // builder's order.
        if (buildToolbarItems == null) {
            return null;
        }
        ArrayList icons = new ArrayList();
        for (ToolbarItem toolbarItem : buildToolbarItems) {
            icons.add(toolbarItem.item);
        }
        return icons;
    }

    @Override
    public void onBackClicked() {
        // The hook runs before finish, so subclasses can save state while the activity is still
        // open.
        onBeforeBack();
        finish();
    }

    @Override
    public void onBeforeBack() {
    }

    public void hideToolbar() {
        if (this.toolbarView != null) {
            this.toolbarView.setVisibility(View.GONE);
        }
    }

    public void showToolbar() {
        if (this.toolbarView != null) {
            this.toolbarView.setVisibility(View.VISIBLE);
        }
    }

    public List<ToolbarItem> buildToolbarItems() {
        ArrayList menuItems = new ArrayList();
        // ID 1 always comes first, and ID 18 is added after it only when hasToolbarIcons is set.
        menuItems.add(new MenuItem(1));
        if (this.hasToolbarIcons) {
            menuItems.add(new MenuItem(18));
        }
        ArrayList toolbarItems = new ArrayList();
        Iterator it = menuItems.iterator();
        while (it.hasNext()) {
            toolbarItems.add(new ToolbarItem((MenuItem) it.next()));
        }
        return toolbarItems;
    }

    public void parseIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            // Only the presence of the extra matters, not its value.
            if (intent.hasExtra("toolbaricons")) {
                this.hasToolbarIcons = true;
            }
            if (intent.hasExtra("menumode")) {
                // The value is read but not kept, so this extra changes no state.
                intent.getStringExtra("menumode");
            }
        }
    }

    // ========== Night mode ==========

    @Override
    public void onNightModeChanged(boolean z) {
        // The parameter is ignored, and the overlay is reapplied only while the stored nightMode
        // flag is on.
        if (nightMode) {
            applyNightModeOverlay();
        }

        applyThemeToViews();
        if (this.toolbarView != null) {
            this.toolbarView.applyTheme();
        }
        if (this.toolbarView != null) {
            // Drawables come from the application context held by AppContextHolder rather than
            // from this activity.
            Resources resources = AppContextHolder.getInstance().getResources();
            Drawable background = resources.getDrawable(R.drawable.novel_toolbar_bg);
            this.toolbarView.setBackground(background);
            // Within the item with ID 1, the redtip_icon ImageView gets the back icon again after
            // the theme change.
            View itemView = this.toolbarView.findItemView(1);
            if (itemView != null) {
                View iconView = itemView.findViewById(R.id.redtip_icon);
                if (iconView instanceof ImageView) {
                    Drawable backIcon = resources.getDrawable(R.drawable.novel_toolbar_back_icon);
                    ((ImageView) iconView).setImageDrawable(backIcon);
                }
            }
        }
    }

    // ========== Menu setup ==========

    public void initMenu(PathUtils pathUtils) {
        // Replaces any earlier menu helper, so each call starts with a fresh MenuHelper bound to
        // the given paths.
        this.menuHelper = new MenuHelper(this, pathUtils);
    }
}
