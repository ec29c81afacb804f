package app.reader.menu;

import android.view.View;

import app.novel.tasks.ActionDispatcher;
import app.reader.api.ReaderEvents;
import app.reader.controller.ReaderController;
import com.baidu.searchbox.reader.view.MainMenuView;
import app.reader.data.AdDelegateHolder;

/**
 * Comment entry of the main menu that passes the callback and book info to the action dispatcher.
 */
public class MainMenuCommentClickListener implements View.OnClickListener {
    public final ReaderAction callback;
    public final MainMenuView menuView;

    public MainMenuCommentClickListener(MainMenuView menuView, ReaderAction callback) {
        this.menuView = menuView;
        this.callback = callback;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Ignored while the auto-buy guide is showing or within 500 ms of the last accepted click.
        if (this.menuView.isAutoBuyGuideShowing() || ReaderUtility.isFastClick(500L)) {
            return;
        }
        ActionDispatcher dispatcher = MainMenuView.getDispatcherProvider(this.menuView).get();
        if (dispatcher != null) {
            ReaderController activity = ReaderUtility.getReaderController();
            if (activity != null) {
                // listLoaded is set before dispatching, and only when a dispatcher exists.
                activity.listLoaded = true;
            }
            dispatcher.dispatchAction(this.callback, this.menuView.getContext(), this.menuView.getBookInfo());
        }
        AdDelegateHolder.reportUbc(ReaderEvents.UBC_EVENT_TOOLBAR_MENU_CLICK, "reader_setting", "comment");
    }
}
