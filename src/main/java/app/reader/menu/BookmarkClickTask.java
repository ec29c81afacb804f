/*
 * Runnable for a bookmark click on the main menu. It logs EVENT_CLICK_BOOKMARK with the bookmark
 * id when a logger was given, then hides the menu. The logger may be null, but the view may not,
 * since hideMenu is called on every run.
 */
package app.reader.menu;

import app.reader.api.ReaderEvents;
import com.baidu.searchbox.reader.view.MainMenuView;
import app.inject.Logger;

public class BookmarkClickTask implements Runnable {
    public final String bookmarkId;
    public final Logger callback;
    public final MainMenuView view;

    public BookmarkClickTask(MainMenuView view, Logger callback, String bookmarkId) {
        this.view = view;
        this.callback = callback;
        this.bookmarkId = bookmarkId;
    }

    @Override // java.lang.Runnable
    public void run() {
        Logger logger = this.callback;
        if (logger != null) {
            logger.inject(ReaderEvents.EVENT_CLICK_BOOKMARK, this.bookmarkId);
        }
        this.view.hideMenu();
    }
}
