package app.reader.chapterlist;

import android.widget.AbsListView;

import com.baidu.searchbox.reader.litereader.view.litemenu.NADefaultMenuView;

/**
 * Registered by NADefaultMenuView.scrollToChapter: on each scroll of the catalog list it restyles
 * the visible rows, so the current chapter stays highlighted in the menu's day or night skin.
 */
public class ChapterScrollListener implements AbsListView.OnScrollListener {
    public final NADefaultMenuView menu;
    public final int targetChapter;
    public final boolean sortAscending;
    public final int dayNightMode;

    public ChapterScrollListener(NADefaultMenuView menu, int targetChapter, boolean sortAscending, int dayNightMode) {
        this.menu = menu;
        this.targetChapter = targetChapter;
        this.sortAscending = sortAscending;
        this.dayNightMode = dayNightMode;
    }

    /**
     * A change of scroll state alone needs no restyling; rows are restyled in onScroll.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Runs on every scroll callback, so rows scrolled into view get the highlight for
        // targetChapter in the current skin.
        NADefaultMenuView.updateItemStyles(menu, view, firstVisibleItem, visibleItemCount, targetChapter, dayNightMode);
    }
}
