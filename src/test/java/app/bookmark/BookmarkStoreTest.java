/*
 * Tests the bookmark store end to end. Each test builds bookmarks the way the reader does and lets
 * the store finish its background file work through settled. It then opens a fresh store on the
 * same book id and read type to see what reached the file. A store must be settled before its data
 * is read, because its load and writes run off the main thread and report back through the main
 * looper. The second test turns the saved file into a pipe, so the load stays blocked while an add
 * is queued.
 */
package app.bookmark;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import reader.core.bookmark.model.BookmarkData;
import reader.core.bookmark.model.BookmarkItem;
import reader.core.bookmark.model.SyncState;
import reader.text.model.BookIdentity;
import sdk.service.TestSdkHost;

/** The reader's bookmarks of a book: an added bookmark is kept in the book's file and read back on the next open. */
@RunWith(RobolectricTestRunner.class)
public class BookmarkStoreTest {
    @Before
    public void startSdk() {
        TestSdkHost.start();
    }

    /** A bookmark as ReaderController.buildBookmark makes it. */
    private static BookmarkItem bookmark(int chapter, String date, String position, String summary) {
        BookmarkItemBuilder builder = BookmarkItem.newBuilder();
        // The flag bits are OR-ed in, so any flags the builder already holds are kept.
        // paragraphIndex carries the chapter number, and extra carries the position string that
        // getPositionString returns after a reload.
        builder.flags |= 1 | 8 | 32 | 64;
        builder.text = date;
        builder.title = summary;
        builder.paragraphIndex = chapter;
        builder.extra = position;
        return builder.build();
    }

    /** Runs the store's background read/write and its main-thread hand-back to the end. */
    private static BookmarkStore settled(BookmarkStore store) {
        // Yielding lets the background thread run, and idling the main looper delivers its
        // hand-back. The loop ends once the store is neither PROCESSING nor holding pending tasks.
        // The 100000 cap keeps a stuck store from hanging the test; the assertion below then fails
        // instead.
        for (int i = 0; i < 100000 && (store.syncState == SyncState.PROCESSING || !store.pendingTasks.isEmpty()); i++) {
            Thread.yield();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // PROCESSED is checked rather than just "not PROCESSING", so a store that stopped in any
        // other state fails here.
        assertEquals(SyncState.PROCESSED, store.syncState);
        return store;
    }

    private static int count(BookmarkStore store) {
        return BookmarkData.getItems(store.getBookmarkData()).size();
    }

    @Test
    public void anAddedBookmarkIsReadBackOnTheNextOpenAndCanBeRemoved() {
        BookmarkStore store = settled(new BookmarkStore("book-7", BookIdentity.ORGANIZED_ONLINE));
        store.addBookmark(bookmark(3, "2026-01-02", "0:5:0", "天亮了"));
        store.addBookmark(bookmark(3, "2026-01-02", "0:5:0", "天亮了"));   // the same page again
        store.addBookmark(bookmark(4, "2026-01-02", "1:0:0", "她回来了"));
        // Two of the three adds are the same page, so the store keeps 2. Settling here also makes
        // sure the writes reached the file before the store is reopened.
        settled(store);
        assertEquals(2, count(store));

        // The new store has only the file to read from, so matching chapter and position prove the
        // bookmark was persisted.
        BookmarkStore reopened = settled(new BookmarkStore("book-7", BookIdentity.ORGANIZED_ONLINE));
        BookmarkItem first = BookmarkData.getItems(reopened.getBookmarkData()).get(0);
        assertEquals(3, first.paragraphIndex);
        assertEquals("0:5:0", first.getPositionString());
        assertEquals(0, count(settled(new BookmarkStore("book-7", BookIdentity.PLAIN_OFFLINE))));  // kept per read type

        // The removal gets a newly built bookmark, not the stored object, so the stored one is
        // matched by its content; 1 bookmark is left after reopening.
        reopened.removeBookmark(bookmark(3, "2026-01-02", "0:5:0", "天亮了"));
        settled(reopened);
        assertEquals(1, count(settled(new BookmarkStore("book-7", BookIdentity.ORGANIZED_ONLINE))));
    }

    @Test
    public void aBookmarkAddedWhileTheSavedFileLoadsIsKept() throws Exception {
        String path = settled(new BookmarkStore("book-8", BookIdentity.ORGANIZED_ONLINE)).filePath;
        // a pipe as the saved file holds its load until the test writes it
        assertEquals(0, new ProcessBuilder("mkfifo", path).start().waitFor());
        BookmarkStore store = new BookmarkStore("book-8", BookIdentity.ORGANIZED_ONLINE);
        store.addBookmark(bookmark(3, "2026-01-02", "0:5:0", "天亮了"));
        // Opening the pipe for writing and closing it gives the blocked load an empty read, so the
        // load ends after the add was queued. The add must survive that load, which gives 1 both
        // in this store and after reopening.
        new FileOutputStream(path).close();
        assertEquals(1, count(settled(store)));
        assertEquals(1, count(settled(new BookmarkStore("book-8", BookIdentity.ORGANIZED_ONLINE))));
    }
}
