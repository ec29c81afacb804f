package app.reader.chapterlist;

import com.baidu.searchbox.reader.litereader.view.litemenu.NADefaultMenuView;

public class MenuScrollRunnable implements Runnable {
    public final NADefaultMenuView menu;

    public MenuScrollRunnable(NADefaultMenuView menu) {
        this.menu = menu;
    }

    /**
     * When the current index is in the first half of the chapter rows, the list scrolls to the
     * top. Otherwise the list scrolls to the current chapter, taking the sort order into account.
     */
    @Override
    public void run() {
        int maxOffset = NADefaultMenuView.getChapterListView(menu).getChildCount();
        if (NADefaultMenuView.getCurrentChapter(menu) < maxOffset / 2) {
            NADefaultMenuView.setListViewSelection(menu, 0);
        } else {
            int selection = NADefaultMenuView.getCurrentChapter(menu);
            int size = NADefaultMenuView.getChapterNames(menu).size();
            if (!NADefaultMenuView.isSortAscending(menu)) {
                selection = size - 1 - NADefaultMenuView.getCurrentChapter(menu);
            }
            NADefaultMenuView.setListViewSelection(menu, selection);
        }
    }
}
