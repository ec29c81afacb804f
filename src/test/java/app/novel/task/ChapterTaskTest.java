/*
 * Feeds ChapterTask.parseBody hand-built JSON replies and checks two things: the ChapterContent it
 * returns, and the stores it writes under the book's gid, 77. Those stores are the download flag
 * in DownloadDataManager and the TTS reward entry in TtsRewardStore. A later reply for the same
 * gid replaces the flag, and a nonzero errno or an empty dataset gives null.
 */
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

/** The chapter reply's flags (the reader's job test reads its text through the stand-in): they are kept under the book's gid. */
@RunWith(RobolectricTestRunner.class)
public class ChapterTaskTest {
    @Before
    public void startSdk() {
        TestSdkHost.start();
    }

    /**
     * Wraps a novel object in the success envelope with errno 0, so each test string spells out
     * only the novel part.
     */
    private static String reply(String novel) {
        return "{\"errno\":0,\"data\":{\"novel\":" + novel + "}}";
    }

    @Test
    public void theBooksFlagsAreKeptUnderItsGidAndErrorsGiveNothing() {
        // The gid 77L passed here is the key the stores are read back with, as the string "77".
        ChapterTask task = new ChapterTask(77L, "src", "77|1", false);
        // seven_days_free_info is a JSON string inside the JSON, hence the doubled escapes.
        // reward_num is a string that must come out as 5L. The unparseable retry_num must not make
        // the parse fail, since content is still returned.
        ChapterContent content = task.parseBody(reply("{\"content\":{\"dataset\":[{\"title\":\"t\",\"content\":\"x\","
                + "\"public_status\":3,\"seven_days_free_info\":\"{\\\"is_7days_free\\\":true}\","
                + "\"tts_reward_info\":{\"title\":\"listen\",\"reward_num\":\"5\",\"retry_num\":\"x\"}}]}}"));

        assertTrue(content.sevenDaysFree);
        assertNull(content.catalog);                                 // only a forward request reads the catalog
        assertTrue(DownloadDataManager.getFlag("77"));               // read where the reader opens the chapter
        assertEquals(5L, TtsRewardStore.rewardInfoMap.get("77").rewardNum);
        assertEquals("listen", TtsRewardStore.rewardInfoMap.get("77").title);

        // A reply with public_status 1 and no seven-day info turns the flag for the same gid back
        // off, so the flag follows the latest reply.
        task.parseBody(reply("{\"content\":{\"dataset\":[{\"title\":\"t\",\"content\":\"y\",\"public_status\":1}]}}"));
        assertFalse(DownloadDataManager.getFlag("77"));
        // A nonzero errno gives null even though a data object is present.
        assertNull(task.parseBody("{\"errno\":3,\"data\":{}}"));
        assertNull(task.parseBody(reply("{\"content\":{\"dataset\":[]}}")));
    }
}
