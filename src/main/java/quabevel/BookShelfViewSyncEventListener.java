/*
 * Event job that refreshes the add-to-bookshelf view by passing the view's current book back into
 * setBook each time an event fires; the event object is not read.
 */
package quabevel;

import com.baidu.searchbox.novel.reader.widget.NovelAddToBookShelfView;

import handler.TypedJob;

public class BookShelfViewSyncEventListener implements TypedJob {
    public final NovelAddToBookShelfView bookShelfView;

    public BookShelfViewSyncEventListener(NovelAddToBookShelfView view) {
        this.bookShelfView = view;
    }

    @Override
    public void onEvent(Object obj) {
        NovelAddToBookShelfView novelAddToBookShelfView = this.bookShelfView;
        novelAddToBookShelfView.setBook(novelAddToBookShelfView.book);
    }
}
