package com.baidu.searchbox.novel.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import ad.model.AdVideoParams;
import app.novel.task.RewardAdTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job: the reward-video page opens with the ad the server chose; Back closes it only once the video may be left. */
@RunWith(RobolectricTestRunner.class)
public class NovelAdJiliVideoActivityTest {

    private static final String REPLY = "{\"errno\":0,\"data\":{\"novel\":{\"rewardad\":{\"dataset\":[{\"ad_info\":[{\"info\":"
            + "\"{\\\"id\\\":\\\"ad9\\\",\\\"extra\\\":[{\\\"k\\\":\\\"extraParam\\\",\\\"v\\\":\\\"p1\\\"}],\\\"material\\\":[{\\\"info\\\":[{\\\"lp_real_url\\\":\\\"https://lp.example/9\\\","
            + "\\\"ext_info\\\":\\\"ext9\\\",\\\"content\\\":{\\\"ad_common\\\":{\\\"title\\\":\\\"好书推荐\\\",\\\"desc\\\":\\\"看视频免广告\\\"},"
            + "\\\"video\\\":{\\\"url\\\":\\\"https://v.example/9.mp4\\\",\\\"duration\\\":\\\"15\\\"},\\\"video_extra\\\":{\\\"duration\\\":15,\\\"source\\\":\\\"dsp\\\"}}}]}]}\"}]}]}}}}";

    @Test
    public void opensWithServerAdAndBackWaitsForVideo() {
        AdVideoParams ad = (AdVideoParams) new RewardAdTask("{}").parseBody(REPLY);
        assertEquals("ad9", ad.materialId);
        assertEquals("https://v.example/9.mp4", ad.videoUrl);
        assertEquals("好书推荐", ad.title);
        assertEquals(15, ad.duration);
        assertEquals("p1", ad.extraParam);
        assertEquals("https://lp.example/9", ad.linkUrl);

        // As the reward launcher opens it for an ad it fetched (source 2000).
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, NovelAdJiliVideoActivity.class);
        intent.putExtra("no_ad_invoke_encourage_video_data_info", ad);
        intent.putExtra("source_invoke_encourage_video", 2000);
        ActivityController<NovelAdJiliVideoActivity> c = Robolectric.buildActivity(NovelAdJiliVideoActivity.class, intent).setup();
        NovelAdJiliVideoActivity page = c.get();
        assertFalse(page.isFinishing());
        assertEquals("https://v.example/9.mp4", page.jiliVideoView.adData.videoUrl);

        page.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.isFinishing());
        page.jiliVideoView.onCloseRequest(true);
        assertTrue(page.isFinishing());
    }

    @Test
    public void replyWithoutUsableAdGivesNoVideo() {
        RewardAdTask task = new RewardAdTask(null);
        assertNull(task.parseBody("{\"errno\":0,\"data\":{\"novel\":{\"rewardad\":{\"dataset\":[{\"ad_info\":[]}]}}}}"));
        assertNull(task.parseBody("{\"errno\":0,\"data\":{\"novel\":{\"rewardad\":{\"dataset\":[{}]}}}}"));
        assertNull(task.parseBody("{\"errno\":1,\"data\":{}}"));
    }
}
