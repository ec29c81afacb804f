/*
 * Checks that the voice player's shelf action stores the listened book in BookDataStore, and that
 * NovelTaskManager can remove it or must leave it unchanged. Store writes are asynchronous, so
 * each action is followed by TestSdkHost.settle before the store is read. Records are keyed by the
 * negated numeric book id, so book "123" is read back under -123.
 */
package download.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.novel.OnlineBookInfo;
import app.novel.store.BookDataStore;
import app.novel2.NovelBookInfo2;
import qe.LocalBroadcastSender;
import sdk.service.TestSdkHost;

/** The voice player's "add to shelf": the listened book is kept in the SDK's book store as a task record. */
@RunWith(RobolectricTestRunner.class)
public class NovelTaskManagerTest {
    @Before
    public void startSdk() {
        TestSdkHost.start();
    }

    @Test
    public void addingTheListenedBookToTheShelfStoresItAndItCanBeRemoved() throws Exception {
        NovelBookInfo2 book = new NovelBookInfo2("123", "山居笔记", 2, null, "123|1");
        book.author2 = "余秋雨";
        LocalBroadcastSender player = new LocalBroadcastSender();
        player.bookInfo = book;

        player.onBookshelfClick();
        TestSdkHost.settle();

        OnlineBookInfo stored = BookDataStore.getInstance().getAllBooks().get(-123L);   // kept under the negated id
        assertEquals("山居笔记", stored.bookName);
        assertEquals("余秋雨", stored.author);
        // removeTask returns true because the record stored above exists; the check after settling
        // shows the record itself is gone.
        assertTrue(NovelTaskManager.getInstance().removeTask(book));
        TestSdkHost.settle();
        assertFalse(BookDataStore.getInstance().getAllBooks().containsKey(-123L));
    }

    @Test
    public void aType4BookPlayedLeavesTheListenedBookOfId1AsItWas() throws Exception {
        // Book id 1 is stored under -1, the key the later assert reads.
        NovelBookInfo2 book = new NovelBookInfo2("1", "山居笔记", 2, null, "1|1");
        LocalBroadcastSender player = new LocalBroadcastSender();
        player.bookInfo = book;
        player.onBookshelfClick();
        TestSdkHost.settle();

        // An update for a different book of type 4 must not overwrite the stored record for id 1;
        // the name check after settling proves it did not.
        NovelTaskManager.getInstance().updateTask(new NovelBookInfo2("555", "文化苦旅", 4, null, null));
        TestSdkHost.settle();

        assertEquals("山居笔记", BookDataStore.getInstance().getAllBooks().get(-1L).bookName);
    }
}
