package readermenu;

import android.view.View;

import com.baidu.searchbox.reader.view.MainMenuView;
import com.baidu.searchbox.reader.view.ReaderMenu;

import app.novel.tasks.ActionDispatcher;
import app.reader.api.ReaderEvents;
import app.reader.data.AdDelegateHolder;
import app.reader.menu.ReaderMenuItem;

/** The reward button of the reader's title bar: the item goes to the menu's action dispatcher, as
 * the comment entry does, and the tap is reported. */
public class RewardClickListener implements View.OnClickListener {
    public final MainMenuView view;
    public final ReaderMenuItem item;

    public RewardClickListener(MainMenuView view, ReaderMenuItem item) {
        this.view = view;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        ReaderMenu menu = MainMenuView.readerMenuOf(view);
        // Without a menu or its listener nothing is dispatched.
        ActionDispatcher dispatcher = menu != null ? menu.getMenuListener() : null;
        if (dispatcher != null) {
            // Passes the view's context and the book info as they are at the tap.
            dispatcher.dispatchAction(item, view.getContext(), MainMenuView.bookInfoOf(view));
        }
        // Reported on every tap, even when nothing was dispatched.
        AdDelegateHolder.reportUbc(ReaderEvents.UBC_EVENT_TOOLBAR_MENU_CLICK, "reader_setting", "reward");
    }
}
