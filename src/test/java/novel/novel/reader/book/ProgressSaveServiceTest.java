/*
 * Puts book 31 on the shelf, then saves a reading position through the host callback, which starts
 * ProgressSaveService. The test builds that service from the started intent and runs its start
 * command. The store update runs on the SDK's task pool, so the book is polled, settling between
 * reads, until viewPosition appears or ten seconds pass.
 */
package novel.novel.reader.book;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.novel.OnlineBookInfo;
import app.novel.store.BookDataStore;
import app.reader.ReadProgress;
import novel.novel.sdk.shelf.base.ShelfManager;
import sdk.service.TestSdkHost;

/** Job: the reader hands its reading position to the progress service, which stores it on the shelf book. */
@RunWith(RobolectricTestRunner.class)
public class ProgressSaveServiceTest {

    @Test
    public void theReadersPositionIsStoredOnTheShelfBook() throws Exception {
        TestSdkHost.start();
        Application app = RuntimeEnvironment.getApplication();
        OnlineBookInfo shelved = new OnlineBookInfo();
        shelved.gid = 31L;
        shelved.bookName = "Sea Tale";
        ShelfManager.getInstance(app).addBook(shelved, false);
        // Settled so the book is in the store before a position is saved for it.
        TestSdkHost.settle();

        ReadProgress book = new ReadProgress();
        book.id = "31";
        book.type = 1;   // an online book
        book.chapterIndex = 4;
        book.chapterOffset = "4:0:120";
        book.percentage = 42.5f;
        book.chapterName = "第五章";
        // The position reaches the store by way of the service this call starts, checked just
        // below.
        new NovelCoreReaderManagerCallbackImpl(app).saveReadProgress(book);

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ProgressSaveService.class.getName(), started.getComponent().getClassName());
        // The intent the callback started is passed to the service as is, so the service reads the
        // same extras.
        Robolectric.buildService(ProgressSaveService.class, started).create().startCommand(0, 1);
        OnlineBookInfo stored = BookDataStore.getInstance().getBookInfo(31L);
        long deadline = System.nanoTime() + 10_000_000_000L;      // the update runs on the SDK's task pool
        while (stored.viewPosition == null && System.nanoTime() < deadline) {
            TestSdkHost.settle();
            stored = BookDataStore.getInstance().getBookInfo(31L);
        }
        // The stored position joins an "rps:" prefix, the chapter index and the offset with an
        // underscore: 4 and "4:0:120" give "rps:4_4:0:120".
        assertEquals("rps:4_4:0:120", stored.viewPosition);
        assertEquals(42.5f, stored.viewProgress, 0f);
        assertEquals("第五章", stored.currentChapter);
    }
}
