/*
 * Typed event job with the same effect as BookShelfViewSyncEventListener: each event makes the
 * bookshelf view call setBook with the book it already holds.
 */
package quabevel;

import com.baidu.searchbox.novel.reader.widget.NovelAddToBookShelfView;

import handler.TypedJob;

public class BookShelfViewTaskEventListener implements TypedJob {
    public final NovelAddToBookShelfView bookShelfView;

    public BookShelfViewTaskEventListener(NovelAddToBookShelfView view) {
        this.bookShelfView = view;
    }

    @Override
    public void onEvent(Object obj) {
        NovelAddToBookShelfView novelAddToBookShelfView = this.bookShelfView;
        novelAddToBookShelfView.setBook(novelAddToBookShelfView.book);
    }
}
