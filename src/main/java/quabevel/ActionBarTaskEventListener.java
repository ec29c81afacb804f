/*
 * Typed event job that ignores its payload and calls setBook with the action bar's current book,
 * refreshing the bar from its own state; its body is the same as ActionBarSyncEventListener's.
 */
package quabevel;

import com.baidu.searchbox.novel.reader.widget.NovelAddToBookShelfActionBarView;

import handler.TypedJob;

public class ActionBarTaskEventListener implements TypedJob {
    public final NovelAddToBookShelfActionBarView actionBar;

    public ActionBarTaskEventListener(NovelAddToBookShelfActionBarView bar) {
        this.actionBar = bar;
    }

    @Override
    public void onEvent(Object obj) {
        NovelAddToBookShelfActionBarView novelAddToBookShelfActionBarView = this.actionBar;
        novelAddToBookShelfActionBarView.setBook(novelAddToBookShelfActionBarView.book);
    }
}
