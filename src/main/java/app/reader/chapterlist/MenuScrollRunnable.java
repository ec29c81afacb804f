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
        int maxOffset = NADefaultMenuView.getChapterContainer(menu).getChildCount();
        if (NADefaultMenuView.getCurrentIndex(menu) < maxOffset / 2) {
            NADefaultMenuView.scrollTo(menu, 0);
        } else {
            NADefaultMenuView.getCurrentIndex(menu);
            NADefaultMenuView.getChapterTitles(menu).size();
            if (!NADefaultMenuView.isReversed(menu)) {
                NADefaultMenuView.getChapterTitles(menu).size();
                NADefaultMenuView.getCurrentIndex(menu);
            }
        }
    }
}
