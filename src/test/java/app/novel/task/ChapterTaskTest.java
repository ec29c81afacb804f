package app.novel.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.novel.download2.DownloadDataManager;
import app.purchase.ChapterContent;
import sdk.service.TestSdkHost;
import tts.TtsRewardStore;

/** The reader's chapter text: the server's chapter reply becomes the chapter's content (ChapterTask's parser). */
@RunWith(RobolectricTestRunner.class)
public class ChapterTaskTest {
    @Before
    public void startSdk() {
        TestSdkHost.start();
    }

    private static String reply(String novel) {
        return "{\"errno\":0,\"data\":{\"novel\":" + novel + "}}";
    }

    @Test
    public void aChapterReplyGivesTheChapterTextAndCatalog() {
        ChapterTask task = new ChapterTask(4315647001L, "src", "4315647001|2", true);
        ChapterContent content = task.parseBody(reply("{\"content\":{\"dataset\":[{\"title\":\"第二章\","
                + "\"content\":\"天亮了。\",\"ctsrc\":\"src\",\"font_level\":-2}]},"
                + "\"chapter\":{\"dataset\":[{\"items\":[{\"ctsrc\":\"s1\",\"title\":\"第一章\",\"cid\":\"c1\"}]}]}}"));

        assertEquals("第二章", content.getTitle());
        assertEquals("天亮了。", content.getContent());
        assertEquals("4315647001|2", content.getCid());             // the requested chapter
        assertEquals("0", content.encrypt);                          // the reply's omissions take defaults
        assertEquals(100, content.getStatusCode());
        assertEquals(-1, content.intervalTime);
        assertEquals(0, content.fontLevel);                          // a negative font level is clamped
        assertEquals("第一章", content.catalog.getChapters().get(0).getTitle());
    }

    @Test
    public void theBooksFlagsAreKeptUnderItsGidAndErrorsGiveNothing() {
        ChapterTask task = new ChapterTask(77L, "src", "77|1", false);
        ChapterContent content = task.parseBody(reply("{\"content\":{\"dataset\":[{\"title\":\"t\",\"content\":\"x\","
                + "\"public_status\":3,\"seven_days_free_info\":\"{\\\"is_7days_free\\\":true}\","
                + "\"tts_reward_info\":{\"title\":\"listen\",\"reward_num\":\"5\",\"retry_num\":\"x\"}}]}}"));

        assertTrue(content.sevenDaysFree);
        assertNull(content.catalog);                                 // only a forward request reads the catalog
        assertTrue(DownloadDataManager.getFlag("77"));               // read where the reader opens the chapter
        assertEquals(5L, TtsRewardStore.rewardInfoMap.get("77").rewardNum);
        assertEquals("listen", TtsRewardStore.rewardInfoMap.get("77").title);

        task.parseBody(reply("{\"content\":{\"dataset\":[{\"title\":\"t\",\"content\":\"y\",\"public_status\":1}]}}"));
        assertFalse(DownloadDataManager.getFlag("77"));
        assertNull(task.parseBody("{\"errno\":3,\"data\":{}}"));
        assertNull(task.parseBody(reply("{\"content\":{\"dataset\":[]}}")));
    }
}
