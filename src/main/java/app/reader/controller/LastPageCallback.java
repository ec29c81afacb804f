package app.reader.controller;

import app.reader.ReadProgress;
import app.reader.task.Listener;
import org.geometerplus.fbreader.book.Book;

/**
 * Receives the last read position that the host keeps for the open book (event 0 with a
 * ReadProgress), moves the book and its view there and redraws.
 */
public class LastPageCallback implements Listener {
    public final ReaderController controller;

    public LastPageCallback(ReaderController controller) {
        this.controller = controller;
    }

    @Override
    public void onEvent(int ev, Object... args) {
        // Any other event, or a first argument that is not a ReadProgress, changes nothing and
        // does not redraw.
        if (ev != 0 || args == null || args.length < 1 || !(args[0] instanceof ReadProgress)) {
            return;
        }
        ReadProgress info = (ReadProgress) args[0];
        Book book = controller.book;
        // With no open book or a negative chapterIndex, the book is left unchanged and nothing is
        // redrawn.
        if (book == null || info.chapterIndex < 0) {
            return;
        }
        book.setChapterId(info.chapterId);
        book.setChapterIndex(info.chapterIndex);
        book.setChapterOffset(info.chapterOffset);
        // Without an offset, the book still records the chapter but the view does not move.
        if (controller.mainView != null && info.chapterOffset != null) {
            controller.mainView.gotoPosition(info.chapterIndex, info.chapterOffset);
        }
        // Redraws whenever the book's position was written, even if the view did not move.
        controller.refresh();
    }
}
