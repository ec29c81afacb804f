/*
 * Handles a click on the main menu's comment entry. A click is ignored while the auto-buy guide
 * shows or when ReaderUtility.isFastClick(500) reports a fast click. Otherwise the reader menu's
 * dispatcher, when present, gets this callback item with the view's context and book info. The
 * toolbar click is then reported to UBC as comment.
 */
package app.reader.menu;

import android.view.View;

import app.novel.tasks.ActionDispatcher;
import com.baidu.searchbox.reader.view.ReaderMenu;
import app.reader.api.ReaderEvents;
import app.reader.controller.ReaderController;
import com.baidu.searchbox.reader.view.MainMenuView;
import app.reader.data.AdDelegateHolder;

public class MainMenuCommentClickListener implements View.OnClickListener {
    public final ReaderMenuItem callback;
    public final MainMenuView menuView;

    public MainMenuCommentClickListener(MainMenuView menuView, ReaderMenuItem callback) {
        this.menuView = menuView;
        this.callback = callback;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Both early returns also skip the UBC report.
        if (this.menuView.isAutoBuyGuideShowing() || ReaderUtility.isFastClick(500L)) {
            return;
        }
        ReaderMenu readerMenu = MainMenuView.readerMenuOf(this.menuView);
        // A missing reader menu or listener leaves the dispatcher null, so only the UBC report
        // happens.
        ActionDispatcher dispatcher = readerMenu != null ? readerMenu.getMenuListener() : null;
        if (dispatcher != null) {
            ReaderController activity = ReaderUtility.getReaderController();
            if (activity != null) {
                // commentPending is set before dispatching (the comment info is fetched again),
                // and only when a dispatcher exists.
                activity.commentPending = true;
            }
            dispatcher.dispatchAction(this.callback, this.menuView.getContext(), MainMenuView.bookInfoOf(this.menuView));
        }
        AdDelegateHolder.reportUbc(ReaderEvents.UBC_EVENT_TOOLBAR_MENU_CLICK, "reader_setting", "comment");
    }
}
