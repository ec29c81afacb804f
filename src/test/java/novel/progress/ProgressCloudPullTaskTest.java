/*
 * Calls ProgressCloudPullTask.parseBody directly on a canned reply and checks how the task's
 * lastFetchTime gates the result. A reply parsed within five seconds of the stamp yields a
 * CloudProgress with the book id, chapter id, title, index, time and progress. parseBody returns
 * null in four cases: no stamp, a stamp six seconds old, a reply lacking progresscloudpull, or a
 * non-zero errno.
 */
package novel.progress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.reader.ReadProgress;
import novel.core.lib.cloud.sync.progress.CloudProgress;
import sdk.service.TestSdkHost;

/** Job: the reader's cloud reading progress (pulled when a book has loaded): the server's reply becomes the offered progress. */
@RunWith(RobolectricTestRunner.class)
public class ProgressCloudPullTaskTest {
    /**
     * A well-formed reply that is reused by both tests, so only the stamp changes between the null
     * cases.
     */
    private static final String REPLY = "{\"errno\":0,\"data\":{\"novel\":{\"progresscloudpull\":{\"gid\":\"4315647001\","
            + "\"chapterProgress\":0.5,\"lastReadChapterName\":\"第三章\",\"lastReadTime\":1700000000,"
            + "\"lastReadChapterId\":\"c3\",\"lastReadChapterIndex\":2}}}}";

    @Before
    public void startSdk() {
        TestSdkHost.start();
    }

    @Test
    public void aFreshReplyGivesTheCloudProgress() {
        ReadProgress book = new ReadProgress();
        book.id = "4315647001";
        ProgressCloudPullTask task = new ProgressCloudPullTask(book);
        task.lastFetchTime = System.currentTimeMillis();   // the request has just gone out (run stamps it)

        CloudProgress progress = task.parseBody(REPLY);
        assertEquals("4315647001", progress.bookId);
        assertEquals("c3", progress.chapterId);
        assertEquals("第三章", progress.chapterTitle);
        assertEquals(1700000000L, progress.timestamp);
        assertEquals(2, progress.chapterIndex);
        // getChapterNumber gives 2 for lastReadChapterIndex 2, the same value as chapterIndex.
        assertEquals(2, progress.getChapterNumber());
        assertEquals(0.5f, progress.progress, 0f);
    }

    @Test
    public void aLateUnsentOrEmptyReplyGivesNoProgress() {
        ProgressCloudPullTask task = new ProgressCloudPullTask(new ReadProgress());
        // A new task has no stamp, so even a valid reply is rejected.
        assertNull("never sent", task.parseBody(REPLY));
        // 6000 ms old, past the 5 s window, so the reply counts as late.
        task.lastFetchTime = System.currentTimeMillis() - 6000;
        assertNull("older than 5 s", task.parseBody(REPLY));
        task.lastFetchTime = System.currentTimeMillis();
        assertNull("no progress in the reply", task.parseBody("{\"errno\":0,\"data\":{\"novel\":{}}}"));
        assertNull("an error reply", task.parseBody("{\"errno\":2,\"data\":{}}"));
    }
}
