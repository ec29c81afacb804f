/*
 * Tests which rows of the SDK's book store make up the user's shelf. BookDataStore.addBook on its
 * own only records a visit, while ShelfManager.addBook puts a book on the shelf. A row written
 * directly with another uid does not show up in getAllBooks. The second test covers the last-read
 * lookup after updateReadTime, and removal through ShelfManager.
 */
package app.novel.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import app.novel.OnlineBookInfo;
import novel.novel.sdk.shelf.base.ShelfManager;
import sdk.service.TestSdkHost;

/** The SDK's book store: which rows are the user's shelf, and the writes the shelf makes. */
@RunWith(RobolectricTestRunner.class)
public class BookDataStoreTest {
    private Application app;
    private BookDataStore store;

    @Before
    public void startSdk() {
        TestSdkHost.start();
        app = RuntimeEnvironment.getApplication();
        store = BookDataStore.getInstance();
    }

    private static OnlineBookInfo book(long gid, String name) {
        OnlineBookInfo book = new OnlineBookInfo();
        book.gid = gid;
        book.bookName = name;
        book.author = "Ann";
        return book;
    }

    @Test
    public void theShelfHoldsTheUsersAddedBooksNotTheVisitedOnes() throws Exception {
        store.addBook(book(11L, "Visited"));          // a detail page was opened: a visit record
        TestSdkHost.settle();
        // A visit record on its own is not part of the shelf.
        assertFalse(store.getAllBooks().containsKey(11L));

        OnlineBookInfo added = book(12L, "Added");
        added.chapterProgress = 0.25f;
        ShelfManager.getInstance(app).addBook(added, false);
        // Adding the visited book through ShelfManager turns it into a shelf book.
        ShelfManager.getInstance(app).addBook(book(11L, "Visited"), false);
        TestSdkHost.settle();

        ContentValues other = new ContentValues();
        other.put("gid", 13L);
        other.put("bookname", "Someone else's");
        other.put("booktype", 1);
        other.put("uid", "another-cuid");
        // The row goes straight into the searchboxdownload table with another uid. insertOrThrow
        // makes a failed insert fail the test instead of passing unnoticed.
        store.dbHelper.getWritableDatabase().insertOrThrow("searchboxdownload", null, other);

        Map<Long, OnlineBookInfo> shelf = store.getAllBooks();
        // Only 12 and 11 are on the shelf. The key set is the message, so a failure shows which
        // books came back.
        assertEquals(shelf.keySet().toString(), 2, shelf.size());
        assertEquals("Added", shelf.get(12L).bookName);
        // The chapter progress set before adding is stored and read back unchanged.
        assertEquals(0.25f, shelf.get(12L).chapterProgress, 0f);
        assertEquals("Visited", shelf.get(11L).bookName);
        assertTrue(ShelfManager.getInstance(app).contains(12L));
    }

    @Test
    public void deletedBooksLeaveTheShelfAndTheReadBookIsTheLastRead() throws Exception {
        ShelfManager shelf = ShelfManager.getInstance(app);
        shelf.addBook(book(21L, "First"), false);
        shelf.addBook(book(22L, "Second"), false);
        TestSdkHost.settle();

        store.updateReadTime(21L);
        // updateReadTime on 21 makes it the book getLastReadBook returns.
        assertEquals(21L, store.getLastReadBook().getGid());

        // removeBook returns true for a book on the shelf and false for the second removal at the
        // end.
        assertTrue(shelf.removeBook(22L));
        TestSdkHost.settle();
        // Only book 21 is left on the shelf.
        assertEquals(1, store.getAllBooks().size());
        assertTrue(store.getAllBooks().containsKey(21L));
        assertFalse(shelf.removeBook(22L));
    }
}
