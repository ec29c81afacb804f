package bravelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;

import app.reader.ReaderManager;
import bridge.AdBridge;
import prefs.PrefsHelper;
import runtime.NovelRuntime;
import sdk.service.TestSdkHost;

/** Job: the reader asks for a chapter's tail ad: the reward line from the chapter reply, or an ad from the pool (none offline: hidden). */
@RunWith(RobolectricTestRunner.class)
public class BraveLiaHostTest {

    /**
     * Each call passes a different dataId. An empty "params" is passed as is.
     */
    private static View tailView(AdBridge bridge, boolean onlyJiliText, String dataId) throws Exception {
        return bridge.getReaderView("GET_CHAPTER_TAIL_AD_VIEW",
                new JSONObject().put("onlyShowJiliText", onlyJiliText).put("params", "").put("dataId", dataId));
    }

    @Test
    public void tailAdShowsTheRewardLineOrHidesWithoutAd() throws Exception {
        TestSdkHost.start();
        Application app = RuntimeEnvironment.getApplication();
        account.NovelUtils.initReaderManager();
        AdBridge bridge = ReaderManager.getInstance(app).launcher;
        // the chapter reply's reward_info, as the chapter task keeps it
        PrefsHelper.getInstance("NOVEL_SP_READER").putString("key_legal_content_jili_text_data",
                "{\"type\":\"time\",\"value\":\"1800\",\"url\":\"u\",\"text\":\"看视频免30分钟广告\"}");

        View tail = tailView(bridge, true, "7");
        assertEquals(View.VISIBLE, tail.findViewById(R.id.ad_jili_text_view_layout).getVisibility());
        TextView line = tail.findViewById(R.id.ad_jili_text_view);
        assertEquals("看视频免30分钟广告", line.getText().toString());

        // tapping the line loads the chapter-end reward video: offline the user is told it failed
        line.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Offline, tapping the reward line shows the video-parse failure toast.
        assertEquals(app.getString(R.string.novel_ad_video_parse_fail), ShadowToast.getTextOfLatestToast());

        // an ad page with no ad in the pool is hidden
        View adPage = tailView(bridge, false, "8");
        // Idled first so a hide that is posted, rather than done at once, is still seen.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, adPage.getVisibility());

        // the server said this user gets no chapter-end ad
        PrefsHelper.get("NOVEL_SP_READER").putBoolean("key_can_show_chapter_end_ad", false);
        assertNull(tailView(bridge, true, "9"));
    }

    @Test
    public void closingTheRewardVideoGrantsTheRewardOnce() throws Exception {
        TestSdkHost.start();
        Application app = RuntimeEnvironment.getApplication();
        account.NovelUtils.initReaderManager();
        PrefsHelper.getInstance("NOVEL_SP_READER").putString("key_legal_content_jili_text_data",
                "{\"type\":\"time\",\"value\":\"1800\",\"text\":\"看视频免30分钟广告\"}");
        View tail = tailView(ReaderManager.getInstance(app).launcher, true, "7");
        Activity reader = Robolectric.buildActivity(Activity.class).setup().get();
        // Puts the tail view in a started activity before the exit event is posted.
        reader.setContentView(tail);

        // the reward video page closes after the video was watched
        long before = System.currentTimeMillis();
        NovelRuntime.postEvent(new NovelAdJiliVideoView.ExitEvent());
        shadowOf(Looper.getMainLooper()).idle();
        Intent guide = shadowOf(app).getNextStartedActivity();
        assertEquals(NovelFloatGuideActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals("reward_ad_success_dialog", guide.getStringExtra("guide_type"));
        long expire = PreferenceManager.getDefaultSharedPreferences(app).getLong("SP_REWARD_FREE_VALUE_EXPIRE_TIME", 0);
        assertEquals(1800_000L, expire - before, 1000L);

        // the offer was used up: a later close (after the reward ran out) grants nothing more
        PreferenceManager.getDefaultSharedPreferences(app).edit().remove("SP_REWARD_FREE_VALUE_EXPIRE_TIME").commit();
        NovelRuntime.postEvent(new NovelAdJiliVideoView.ExitEvent());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
