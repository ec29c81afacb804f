/*
 * Event job that re-applies the add-to-bookshelf action bar's own current book whenever an event
 * arrives, so the bar redraws from the book it already holds; the event object is never read.
 */
package quabevel;

import com.baidu.searchbox.novel.reader.widget.NovelAddToBookShelfActionBarView;

import handler.TypedJob;

public class ActionBarSyncEventListener implements TypedJob {
    public final NovelAddToBookShelfActionBarView actionBar;

    public ActionBarSyncEventListener(NovelAddToBookShelfActionBarView bar) {
        this.actionBar = bar;
    }

    @Override
    public void onEvent(Object obj) {
        NovelAddToBookShelfActionBarView novelAddToBookShelfActionBarView = this.actionBar;
        novelAddToBookShelfActionBarView.setBook(novelAddToBookShelfActionBarView.book);
    }
}
