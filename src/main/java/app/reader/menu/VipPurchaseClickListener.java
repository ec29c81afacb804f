/*
 * Handles the main menu's VIP purchase item. A click does nothing while the menu is locked, or
 * when isFastClick reports one within 500 ms. Otherwise it passes the item, the view's context and
 * the book info to the reader menu's action dispatcher, reports a UBC click and hides the menu.
 */
package app.reader.menu;

import android.view.View;

import com.baidu.searchbox.reader.view.MainMenuView;

import app.novel.tasks.ActionDispatcher;
import com.baidu.searchbox.reader.view.ReaderMenu;
import app.reader.data.AdDelegateHolder;
import app.reader.api.ReaderEvents;

public class VipPurchaseClickListener implements View.OnClickListener {
    public final MainMenuView menuView;
    public final ReaderMenuItem menuItem;

    public VipPurchaseClickListener(MainMenuView menuView, ReaderMenuItem item) {
        this.menuView = menuView;
        this.menuItem = item;
    }

    @Override
    public void onClick(View view) {
        if (!menuView.isLocked() && !ReaderUtility.isFastClick(500L)) {
            ReaderMenu readerMenu = MainMenuView.readerMenuOf(menuView);
            // A missing reader menu or dispatcher only skips the dispatch; the report and the hide
            // still run.
            ActionDispatcher actionDispatcher = readerMenu != null ? readerMenu.getMenuListener() : null;
            if (actionDispatcher != null) {
                actionDispatcher.dispatchAction(this.menuItem, this.menuView.getContext(), MainMenuView.bookInfoOf(menuView));
            }
            AdDelegateHolder.reportUbc(ReaderEvents.UBC_EVENT_TOOLBAR_MENU_CLICK, "reader_setting", "vip_purchase");
            menuView.hideMenu();
        }
    }
}
