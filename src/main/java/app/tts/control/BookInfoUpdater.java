package app.tts.control;

import android.text.TextUtils;

import app.reader.ReadProgress;

/**
 * A Runnable, posted by ReaderActions.scheduleUpdate, that copies the state saved in a
 * ReaderActions into the session's ReadProgress and reloads that book in VoiceController.
 */
public class BookInfoUpdater implements Runnable {

    public final ReaderActions state;

    @Override
    public void run() {
        // The fields are read when run executes, not when the task was posted, so later changes to
        // state are what get written.
        ReaderSession controller = ReaderSession.getInstance();
        ReadProgress bookInfo = controller.bookInfo;
        if (bookInfo != null) {
            // Only a non-negative index, and only non-empty strings, overwrite the stored values.
            // pageText goes into chapterOffset and bookTitle into chapterId.
            if (state.pageIndex >= 0) {
                bookInfo.chapterIndex = state.pageIndex;
            }
            if (!TextUtils.isEmpty(state.pageText)) {
                bookInfo.chapterOffset = state.pageText;
            }
            if (!TextUtils.isEmpty(state.bookTitle)) {
                bookInfo.chapterId = state.bookTitle;
            }
            VoiceController instance = VoiceController.getInstance();
            instance.loadBook(bookInfo);
        }

    }

    public BookInfoUpdater(ReaderActions state) {
        this.state = state;
    }
}
