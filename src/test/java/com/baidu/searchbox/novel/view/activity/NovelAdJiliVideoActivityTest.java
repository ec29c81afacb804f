package com.baidu.searchbox.novel.view.activity;

import static sdk.service.TestSdkHost.awaitChapters;
import static sdk.service.TestSdkHost.tapPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import ad.chaptertail.ReaderAdManager;
import ad.model.AdVideoParams;

import com.example.novelaarmerge.R;
import com.smart.app.jijia.freenovel.Taps;

import org.geometerplus.android.fbreader.FBReader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import reader.repository.ReaderAdViewFactory;
import sdk.service.TestSdkHost;

/**
 * Job: in the reader held sideways, the ad page that the server's chapter ad puts between two
 * pages shows its 看视频免广告 line; it opens the reward-video page with the ad the server chose,
 * and Back closes that only once the video may be left.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class NovelAdJiliVideoActivityTest {

    @Test
    public void theReadersRewardLineOpensTheServersAdAndBackWaitsForTheVideo() throws Exception {
        TestSdkHost.startWithStandIn();
        ReaderAdManager.instance = null;        // no earlier test's reader left its ad page
        ReaderAdViewFactory.instance = null;
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<FBReader> controller = TestSdkHost.openReader("1002", "山河故人录");
        FBReader screen = controller.get();

        tapPage(screen, 9);                          // the first chapter's end: the next one is fetched
        awaitChapters(screen, 2);
        tapPage(screen, 9);                          // the second chapter
        tapPage(screen, 9);                          // its end: the third one is fetched
        awaitChapters(screen, 3);
        tapPage(screen, 9);                          // the third chapter: the server's chapter ad is due
        tapPage(screen, 9);                          // onto the ad page
        // A one-element array lets the lambda hand back the view it found, since a lambda may only
        // capture effectively final locals.
        TextView[] line = new TextView[1];
        TestSdkHost.await(() -> (line[0] = screen.adLayout.findViewById(R.id.ad_jili_text_view)) != null && line[0].isShown());
        assertEquals("看视频免广告", line[0].getText().toString());
        // Lets the line finish layout before its width is read.
        shadowOf(Looper.getMainLooper()).idle();
        // its words, as its paint measures them, and a finger (48dp) fit in the line as laid out
        float words = line[0].getPaint().measureText(line[0].getText().toString());
        // 48 dp in pixels; at density 2.0 this is 96 px.
        float finger = 48 * line[0].getResources().getDisplayMetrics().density;
        // The line must be at least as wide as the larger of its measured text and a finger.
        assertTrue("the line is " + line[0].getWidth() + " px wide", line[0].getWidth() >= Math.max(words, finger));
        Taps.tap(line[0]);
        Intent[] opened = new Intent[1];
        TestSdkHost.await(() -> (opened[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(NovelAdJiliVideoActivity.class.getName(), opened[0].getComponent().getClassName());
        AdVideoParams ad = (AdVideoParams) opened[0].getSerializableExtra("no_ad_invoke_encourage_video_data_info");
        assertEquals("书城好书", ad.title);
        assertEquals(15, ad.duration);

        NovelAdJiliVideoActivity page = Robolectric.buildActivity(NovelAdJiliVideoActivity.class, opened[0]).setup().get();
        assertFalse(page.isFinishing());
        assertEquals(ad.videoUrl, page.jiliVideoView.adData.videoUrl);
        // Back before the video may be left must keep the page open.
        page.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.isFinishing());
        // Only after the video view asks to close with true does the page finish.
        page.jiliVideoView.onCloseRequest(true);
        assertTrue(page.isFinishing());
        // The reader is torn down in the usual order: pause, stop, then destroy.
        controller.pause().stop().destroy();
    }

}
