package app.reader.chapterlist;

import com.baidu.searchbox.reader.litereader.view.litemenu.NADefaultMenuView;

public class MenuScrollRunnable implements Runnable {
    public final NADefaultMenuView menu;

    public MenuScrollRunnable(NADefaultMenuView menu) {
        this.menu = menu;
    }

    /**
     * When the current index is in the first half of the chapter rows, the list scrolls to the
     * top. The other branch only reads values and never moves the list.
     */
    @Override
    public void run() {
        int maxOffset = NADefaultMenuView.getChapterListView(menu).getChildCount();
        if (NADefaultMenuView.getCurrentChapter(menu) < maxOffset / 2) {
            NADefaultMenuView.setListViewSelection(menu, 0);
        } else {
            NADefaultMenuView.getCurrentChapter(menu);
            NADefaultMenuView.getChapterNames(menu).size();
            if (NADefaultMenuView.isSortAscending(menu)) {
                NADefaultMenuView.getChapterNames(menu).size();
                NADefaultMenuView.getCurrentChapter(menu);
            }
        }
    }
}
