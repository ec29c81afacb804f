package group;

import android.app.Activity;

import app.novel.pirated.NovelPiratedUtils;
import app.novel.tasks.NovelBookShelfItemInfo;

/**
 * Opens a shelf book read from a pirated site: the reader starts on the main thread with the
 * book's site script (groupKey) and hijack parameters (extraInfo), as the shelf's hijack branch
 * does.
 */
public class OpenHijackBookTask implements Runnable {
    public final Activity activity;
    public final NovelBookShelfItemInfo book;

    public OpenHijackBookTask(Activity activity, NovelBookShelfItemInfo book) {
        this.activity = activity;
        this.book = book;
    }

    @Override
    public void run() {
        // A null activity or book makes the task do nothing.
        if (activity == null || book == null) {
            return;
        }
        // run may be called on a worker thread; the reader is started on the UI thread.
        // runOnUiThread runs at once when already on it.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The book's fields are read when this runs on the UI thread, not when the task
                // was made.
                NovelPiratedUtils.startHijackBook(book.gid, book.itemTitle, book.groupKey, book.extraInfo, book.url);
            }
        });
    }
}
