/*
 * Holds one book's bookmarks in memory and keeps a file copy in step with them. The constructor
 * derives the file path and, when the file exists, loads it on a background thread. Add and remove
 * edit the builder under the store's lock, then write the whole list on a new thread. syncState
 * makes file work run one task at a time: while a task runs, new ones wait in pendingTasks, and
 * the handler on the main looper starts the next one whenever a loader, writer or rewriter reports
 * back.
 */
package app.bookmark;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import book.BookModel;

import java.io.File;
import java.util.LinkedList;

import org.geometerplus.fbreader.Paths;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import reader.text.model.BookIdentity;
import reader.core.bookmark.model.BookmarkData;
import reader.core.bookmark.model.BookmarkItem;
import reader.core.bookmark.model.SyncState;

public class BookmarkStore {

    /**
     * Null when the book id is empty or the book is missing; then nothing is loaded and, with
     * bookmarks never set, edits are ignored.
     */
    public String filePath;

    public BookmarkData currentData;

    /**
     * Stays null until a load finishes or no saved file exists; each edit and query method checks
     * it first.
     */
    public BookmarkDataBuilder bookmarks;

    public SyncState syncState = SyncState.PROCESSED;

    public String startPosition = "-1:-1:-1";
    public String endPosition = "0:0:0";

    public LinkedList<Runnable> pendingTasks;

    public Handler handler = new BookmarkHandler(this, Looper.getMainLooper());

    public BookmarkStore(String bookId, BookIdentity book) {
        if (TextUtils.isEmpty(bookId) || book == null) {
            this.filePath = null;
        } else {
            int modelTypeCode = BookModel.readTypeCode(book);
            // E.g. book id b1 with type code 3 gives <cache directory>/b1_3.bookmark.
            this.filePath = Paths.cacheDirectory() + File.separator + bookId + "_" + modelTypeCode + ".bookmark";
        }

        this.pendingTasks = new LinkedList<>();

        if (this.filePath != null) {
            File bookmarkFile = new File(this.filePath);
            if (bookmarkFile.exists()) {
                // Marked busy before the thread starts, so edits made during the load are queued
                // instead of running against no list.
                this.syncState = SyncState.PROCESSING;
                BookmarkLoader loader = new BookmarkLoader(this, bookmarkFile);
                new Thread(loader, "bookmark_init").start();
            } else {
                this.bookmarks = BookmarkData.newBuilder();
            }
        }
    }

    public void addBookmark(BookmarkItem bookmark) {
        if (this.bookmarks == null) {
            queueBehindLoad(bookmark, false);
            return;
        } else if (bookmark == null) {
            return;
        } else {
            synchronized (this) {
                // Skips an item already present with the same paragraph index and text, so
                // duplicates never reach the list or the file.
                int count = this.bookmarks.items.size();
                int index = bookmark.paragraphIndex;
                String text = bookmark.getText();
                BookmarkItem sample;
                for (int i = 0; i < count; i++) {
                    sample = this.bookmarks.getItem(i);
                    if (sample != null && index == sample.paragraphIndex
                            && TextUtils.equals(text, sample.getText())) {
                        return;
                    }
                }
                // Copies the list first if it is still shared with a built message.
                this.bookmarks.ensureMutableItems();
                this.bookmarks.items.add(bookmark);
            }
            BookmarkWriter writer = new BookmarkWriter(this);
            // Writers run one at a time: a busy store queues this one, otherwise this call claims
            // the store and writes at once.
            synchronized (this) {
                if (this.syncState == SyncState.PROCESSING) {
                    this.pendingTasks.add(writer);
                } else {
                    this.syncState = SyncState.PROCESSING;
                    new Thread(writer, "add_bookmark").start();
                }
            }
        }
    }

    public boolean hasBookmark(int paragraph, String textSnippet, String textSnippetAfter) {
        if (this.bookmarks == null) {
            return false;
        } else {
            synchronized (this) {
                int count = this.bookmarks.items.size();
                for (int i = 0; i < count; i++) {
                    BookmarkItem bookmark = this.bookmarks.getItem(i);
                    // Only the paragraph index is compared here; matching the text is left to the
                    // widget's helper.
                    if (bookmark != null && paragraph == bookmark.paragraphIndex)
                        if (ZLAndroidWidget.matchesBookmarkText(textSnippet, textSnippetAfter, bookmark.getText())) {
                            return true;
                        }
                }
                return false;
            }
        }
    }

    public void removeBookmark(BookmarkItem bookmark) {
        if (this.bookmarks == null) {
            queueBehindLoad(bookmark, true);
            return;
        }
        if (bookmark == null) {
            return;
        }
        boolean modified = false;
        int position = -1;
        synchronized (this) {
            int count = this.bookmarks.items.size();
            int index = bookmark.paragraphIndex;
            String text = bookmark.getText();
            // The loop does not stop at a match, so with several equal items the last one is
            // removed.
            for (int i = 0; i < count; i++) {
                BookmarkItem sample = this.bookmarks.getItem(i);
                if (sample != null && index == sample.paragraphIndex && TextUtils.equals(text, sample.getText())) {
                    modified = true;
                    position = i;
                }
            }
            if (!modified) {
                return;
            }
            this.bookmarks.ensureMutableItems();
            this.bookmarks.items.remove(position);
        }
        BookmarkRewriter rewriter = new BookmarkRewriter(this);
        synchronized (this) {
            if (this.syncState == SyncState.PROCESSING) {
                synchronized (this) {
                    this.pendingTasks.add(rewriter);
                }
            } else {
                this.syncState = SyncState.PROCESSING;
                new Thread(rewriter, "del_bookmark").start();
            }
        }
    }

    /**
     * While the saved file is still loading there is no list yet; the edit then waits in the
     * queue behind the load.
     */
    private synchronized void queueBehindLoad(BookmarkItem bookmark, boolean remove) {
        // Outside a load the edit is dropped, as it is when the bookmark is null.
        if (bookmark != null && this.syncState == SyncState.PROCESSING) {
            this.pendingTasks.add(new BookmarkEditTask(this, bookmark, remove));
        }
    }

    public synchronized BookmarkData getBookmarkData() {
        if (this.bookmarks == null) {
            return null;
        }
        // Each call builds a fresh message and also caches it in currentData.
        return (this.currentData = this.bookmarks.build());
    }

}
