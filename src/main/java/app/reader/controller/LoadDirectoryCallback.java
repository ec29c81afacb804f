package app.reader.controller;

import app.reader.task.Listener;
import app.reader.task2.TaskDispatcher;
import book.BookModel;
import org.geometerplus.fbreader.book.Book;

/**
 * Receives the end of a directory load. Event 0 carries the index of the book's chapter in the
 * directory: the view moves to it and its text is loaded. Every event redraws, so errors show.
 */
public class LoadDirectoryCallback implements Listener {
    public final ReaderController controller;
    public final Book book;
    public final BookModel textModel;
    public final TaskDispatcher dispatcher;

    public LoadDirectoryCallback(ReaderController controller, Book book, BookModel textModel,
            TaskDispatcher dispatcher) {
        this.controller = controller;
        this.book = book;
        this.textModel = textModel;
        this.dispatcher = dispatcher;
    }

    @Override
    public void onEvent(int ev, Object... args) {
        // A load finished for a book or model that is no longer open changes nothing.
        if (controller.book != book || controller.mainView == null
                || controller.mainView.textModel != textModel) {
            return;
        }
        // Other events, and event 0 without exactly one Integer argument, only redraw.
        if (ev == 0 && args != null && args.length == 1 && args[0] instanceof Integer) {
            // A book opened with no chapter of the directory (first opening) starts at its saved index, or the first.
            int chapterIndex = (Integer) args[0] >= 0 ? (Integer) args[0] : Math.max(book.getChapterIndex(), 0);
            // An index at or past the directory's end moves nothing and loads nothing; the redraw
            // below still happens.
            if (chapterIndex < textModel.bookDirectory.chapters.size()) {
                String offset = book.getChapterOffset();
                controller.mainView.gotoPosition(chapterIndex,
                        offset != null ? offset : BookModel.formatPosition(0, 0, 0));
                controller.reloadChapter(chapterIndex);
            }
        }
        controller.refresh();
    }
}
