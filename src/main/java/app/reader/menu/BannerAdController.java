package app.reader.menu;

import com.baidu.searchbox.reader.view.BMenuView;

import book.BookModel;

/**
 * The chapter menu's row click (ChangeChapterMenuView's catalog): hides the menu and opens the
 * tapped chapter from its start.
 */
public class BannerAdController implements BMenuView.MenuClickListener {
    public final MenuViewController host;

    public BannerAdController(MenuViewController host) {
        this.host = host;
    }

    @Override
    public void onExitClick(int chapterIndex) {
        // The menu hides first, even when no reader is set to jump.
        host.hideMenu();
        if (host.reader != null) {
            // Position (0, 0, 0) is the start of the tapped chapter.
            host.reader.jumpForward(chapterIndex, BookModel.formatPosition(0, 0, 0));
        }
    }
}
