/*
 * Checks the reader's recommend page against two shared singletons: the recommend cache held by
 * NovelDetailLauncher and the view factory. A parsed server reply goes through RecommendCallback
 * into the cache's queue. Each createView call for a page key then shows a queued book, and
 * tapping that view starts the detail screen for its book.
 */
package recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;
import com.baidu.searchbox.novel.operate.litereader.view.BookRecommedView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.novel.detail2.NovelDetailLauncher;
import app.novel.task.RecommendBookParser;
import reader.repository.ReaderAdViewFactory;
import sdk.service.TestSdkHost;

/** Job: the reader's recommend page shows the next recommended book from the server's reply and opens its detail on tap. */
@RunWith(RobolectricTestRunner.class)
public class RecommendCacheTest {

    /**
     * Of the four books, the second has an empty name and the fourth has no gid, so only g1 and g3
     * reach the queue. Only g1 carries fraq and itemCount, which the cache is expected to hold as
     * 5 and 2.
     */
    private static final String REPLY = "{\"novel\":{\"data\":["
            + "{\"gid\":\"g1\",\"bookname\":\"Sea Tale\",\"url\":\"u1\",\"authorname\":\"Ann\",\"fraq\":5,\"itemCount\":2},"
            + "{\"gid\":\"g2\",\"bookname\":\"\",\"url\":\"u2\"},"
            + "{\"gid\":\"g3\",\"bookname\":\"Hill Song\",\"url\":\"u3\"},"
            + "{\"bookname\":\"No Gid\",\"url\":\"u4\"}]}}";

    @Test
    public void replyFillsTheQueueAndEachPageKeepsItsBook() throws Exception {
        TestSdkHost.start();
        Application app = RuntimeEnvironment.getApplication();
        ReaderAdViewFactory factory = ReaderAdViewFactory.getInstance();
        RecommendCache cache = NovelDetailLauncher.getInstance().statCache;
        // The cache lives on a singleton, so books queued by an earlier test are cleared here.
        // With both collections empty, the first createView below must return null.
        cache.recommendBooks.clear();
        cache.booksByKey.clear();

        // nothing queued yet: no view (the reload is asked for; offline it does not go out)
        assertNull(factory.createView("get_book_recommend_view", "b1--4"));

        // the recommend reply arrives: books without a name or gid are dropped
        new RecommendCallback(cache).onResult(new RecommendBookParser().parse(new JSONObject(REPLY)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, cache.recommendBooks.size());
        assertEquals(5, cache.fraq);
        assertEquals(2, cache.itemCount);

        BookRecommedView first = (BookRecommedView) factory.createView("get_book_recommend_view", "b1--4");
        assertEquals("Sea Tale", first.nameView.getText().toString());
        BookRecommedView again = (BookRecommedView) factory.createView("get_book_recommend_view", "b1--4");
        // Asking again for key b1--4 hands back the same book, not the next one in the queue.
        assertSame(first.book, again.book);
        // A new page key takes the next kept book: g2 was dropped, so it is g3.
        BookRecommedView next = (BookRecommedView) factory.createView("get_book_recommend_view", "b1--5");
        assertEquals("Hill Song", next.nameView.getText().toString());

        first.performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(DiscoveryNovelDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Sea Tale", detail.getStringExtra("key_novel_title"));
    }
}
