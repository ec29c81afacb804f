package app.reader.menu;

import com.baidu.searchbox.reader.view.BMenuView;

/**
 * The change-source menu's state listener: when the menu comes up it loads the current chapter's
 * source list (BMenuView cancels that load when the menu hides).
 */
public class PrefetchCallback implements BMenuView.MenuStateListener {
    public final MenuViewController owner;

    public PrefetchCallback(MenuViewController owner) {
        this.owner = owner;
    }

    /**
     * Runs on every show, so each showing loads the source list again.
     */
    public void onMenuShow() {
        owner.loadSourceList();
    }
}
