package app.reader.menu;

import com.baidu.searchbox.reader.view.ChangeChapterMenuView;

/**
 * Brings the directory and bookmark pages of the chapter menu to the new theme, each only if that
 * page exists.
 */
public class ChapterMenuRefreshTask implements Runnable {
    public final ChangeChapterMenuView menuView;

    public ChapterMenuRefreshTask(ChangeChapterMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void run() {
        if (ChangeChapterMenuView.getDirectoryPage(menuView) != null) {
            ChangeChapterMenuView.getDirectoryPage(menuView).refreshTheme(menuView.getContext());
        }
        if (ChangeChapterMenuView.getBookmarkPage(menuView) != null) {
            ChangeChapterMenuView.getBookmarkPage(menuView).refreshTheme(menuView.getContext());
        }
    }
}
