package com.baidu.searchbox.novel.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import ad.model.AdVideoParams;
import ad.reward.EncourageVideoClickHandler;
import app.novel.video.RewardInfo;

import com.baidu.searchbox.novel.ad.inner.widget.NovelAdInnerJiliTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sdk.service.TestSdkHost;

/** Job: the reader's reward line opens the reward-video page with the ad the server chose; Back closes it only once the video may be left. */
@RunWith(RobolectricTestRunner.class)
public class NovelAdJiliVideoActivityTest {

    @Test
    public void theRewardLineOpensTheServersAdAndBackWaitsForTheVideo() throws Exception {
        TestSdkHost.startWithStandIn();
        Application app = RuntimeEnvironment.getApplication();
        RewardInfo reward = new RewardInfo();
        reward.remainingCount = 2;
        reward.totalCount = 3;
        // as the reader's ad processor binds its reward line
        NovelAdInnerJiliTextView line = new NovelAdInnerJiliTextView(app);
        line.bindText("看视频免广告").setHandler(new EncourageVideoClickHandler(reward, "tag"));
        line.performClick();
        Intent[] opened = new Intent[1];
        TestSdkHost.await(() -> (opened[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(NovelAdJiliVideoActivity.class.getName(), opened[0].getComponent().getClassName());
        AdVideoParams ad = (AdVideoParams) opened[0].getSerializableExtra("no_ad_invoke_encourage_video_data_info");
        assertEquals("书城好书", ad.title);
        assertEquals(15, ad.duration);

        NovelAdJiliVideoActivity page = Robolectric.buildActivity(NovelAdJiliVideoActivity.class, opened[0]).setup().get();
        assertFalse(page.isFinishing());
        assertEquals(ad.videoUrl, page.jiliVideoView.adData.videoUrl);
        page.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.isFinishing());
        page.jiliVideoView.onCloseRequest(true);
        assertTrue(page.isFinishing());
    }
}
