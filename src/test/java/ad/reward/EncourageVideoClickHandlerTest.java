package ad.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.baidu.searchbox.novel.ad.inner.widget.NovelAdInnerJiliTextView;
import com.example.novelaarmerge.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.novel.video.RewardInfo;
import sdk.service.TestSdkHost;

/** Job: the reader's "watch a video for the reward" line loads a reward video; offline the user is told it failed. */
@RunWith(RobolectricTestRunner.class)
public class EncourageVideoClickHandlerTest {

    @Test
    public void tapOfflineRetriesThenTellsTheUser() {
        // The test host is offline, so every video load in this test fails.
        TestSdkHost.start();
        Application app = RuntimeEnvironment.getApplication();
        RewardInfo reward = new RewardInfo();
        // Two retries are left out of a budget of 3, so one tap makes three failing loads.
        reward.remainingCount = 2;
        reward.totalCount = 3;
        // as the reader's ad processor binds its reward line
        NovelAdInnerJiliTextView line = new NovelAdInnerJiliTextView(app);
        line.bindText("看视频免广告").setHandler(new EncourageVideoClickHandler(reward, "tag"));

        line.performClick();
        // The load and its retries run on the main looper; idling lets the whole chain finish.
        shadowOf(Looper.getMainLooper()).idle();

        // both retries failed too: the retry budget is refilled, one failure toast, no video page
        assertEquals(3, reward.remainingCount);
        // Only one toast for the whole chain, not one per failed load.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(app.getString(R.string.novel_ad_video_parse_fail), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
