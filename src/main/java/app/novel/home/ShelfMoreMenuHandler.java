/*
 * Dispatches on the ordinal of the selected item's target: edit mode, grid mode, list mode,
 * desktop shortcut, new group and read history. Each case logs a click event with the current
 * fromAction, and the popup is then dismissed. The mode choices write key_book_shelf_mode to the
 * shelf preferences and post a ShelfChangeEvent.
 */
package app.novel.home;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;

import novel.stats.NovelUtils;

import app.novel.tasks.NovelEventLogger;

import app.shelf.menu.ShelfMenuHost;

import app.novel.reader.AdStats;

import stubs.RefreshEvent;
import stubs.ShelfChangeEvent;

import ad.hypertext.ShelfTracker;

import prefs.PrefsHelper;


/**
 * Handles the items picked from the shelf's "more" menu.
 */
public class ShelfMoreMenuHandler implements EditMenuListener {

    /**
     * Supplies the context for the shortcut, group and history actions, and the menu whose popup
     * is dismissed.
     */
    public final ShelfMenuHost shelfHost;

    public ShelfMoreMenuHandler(ShelfMenuHost host) {
        this.shelfHost = host;
    }

    @Override
    public void onMenuItemSelected(EditMenuItem menuItem) {
        // The cases depend on the declaration order of the target's constants: reordering them
        // changes which action runs, and an ordinal above 5 only dismisses the popup.
        switch (menuItem.target.ordinal()) {
            case 0:
                // Every case except the shortcut one freezes the tracker first.
                ShelfTracker.instance.freezeIfActive();
                runtime.NovelRuntime.postEvent(new RefreshEvent());
                NovelEventLogger.reportShelfEvent("click", "edit");
                NovelUtils.logEventWithComefrom(NovelHomeActivity.fromAction, "click", "shelf_more", "shelf_edit", null, null, null);
                break;
            case 1:
                ShelfTracker.instance.freezeIfActive();
                // Mode 1 goes with the "sudoku" event and also marks grid mode as used; mode 2
                // goes with the "list" event.
                PrefsHelper.get("NOVEL_SP_BOOK_SHELF").putInt("key_book_shelf_mode", 1);
                PrefsHelper.get("NOVEL_SP_BOOK_SHELF").putBoolean("key_book_shelf_grid_mode_used", true);
                runtime.NovelRuntime.postEvent(new ShelfChangeEvent());
                NovelEventLogger.reportShelfEvent("click", "sudoku");
                NovelUtils.logEventWithComefrom(NovelHomeActivity.fromAction, "click", "shelf_more", "sudoku", null, null, null);
                break;
            case 2:
                ShelfTracker.instance.freezeIfActive();
                PrefsHelper.get("NOVEL_SP_BOOK_SHELF").putInt("key_book_shelf_mode", 2);
                runtime.NovelRuntime.postEvent(new ShelfChangeEvent());
                NovelEventLogger.reportShelfEvent("click", "list");
                NovelUtils.logEventWithComefrom(NovelHomeActivity.fromAction, "click", "shelf_more", "list", null, null, null);
                break;
            case 3:
                // The shortcut case neither freezes the tracker nor reports a shelf event; it only
                // writes the comefrom log.
                AdStats.addShortcutToDesktop(shelfHost.context);
                NovelUtils.logEventWithComefrom(NovelHomeActivity.fromAction, "click", "shelf_more", "addtohome", null, null, null);
                break;
            case 4:
                ShelfTracker.instance.freezeIfActive();
                novel.ui.NovelUtils.openCreateGroup(shelfHost.context, 0);
                NovelUtils.logEventWithComefrom(NovelHomeActivity.fromAction, "click", "shelf_more", "new_group", null, null, null);
                break;
            case 5:
                ShelfTracker.instance.freezeIfActive();
                account.NovelUtils.openReadHistory(shelfHost.context);
                NovelUtils.logEventWithComefrom(NovelHomeActivity.fromAction, "click", "shelf_more", "history", null, null, null);
                break;
        }

        // Runs after every case, including unmatched ordinals, so the popup closes whatever was
        // chosen.
        shelfHost.menu.popup.dismiss();
    }
}
