package com.baidu.searchbox.discovery.novel.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import ad.model.AdVideoParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job: the ad video page opens with its ad's card; Back is held until the video may be left, then asks before closing. */
@RunWith(RobolectricTestRunner.class)
public class NovelAdVideoActivityTest {

    @Test
    public void opensWithAdCardAndAsksBeforeClosing() {
        NovelAdVideoActivity page = open(ad());

        page.onBackPressed();
        assertFalse(page.isFinishing());
        assertTrue(page.adVideoView.closeDialog == null);

        // Once the video may be left (the remaining-time view lets it go), Back asks before closing.
        page.adVideoView.setRemainTimeViewState(true);
        page.onBackPressed();
        assertFalse(page.isFinishing());
        assertNotNull(page.adVideoView.closeDialog);
        assertTrue(page.adVideoView.closeDialog.isShowing());
    }

    @Test
    public void aCheckAdNamingAnAppOpensWithItsCard() {
        AdVideoParams ad = ad();
        ad.extraValue = "check";
        ad.downloadUrl = "https://d.example/app.apk";
        ad.packageName = "com.example.app";
        open(ad);
    }

    /** The ad that the page is opened with. */
    private static AdVideoParams ad() {
        AdVideoParams ad = new AdVideoParams();
        ad.title = "好书推荐";
        ad.videoUrl = "https://v.example/9.mp4";
        return ad;
    }

    /** Opens the page with the ad, as a reward start does, and checks that it shows the ad's card. */
    private static NovelAdVideoActivity open(AdVideoParams ad) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NovelAdVideoActivity.class);
        intent.putExtra("no_ad_invoke_encourage_video_data_info", ad);
        intent.putExtra("source_invoke_encourage_video", 2000);
        NovelAdVideoActivity page = Robolectric.buildActivity(NovelAdVideoActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.isFinishing());
        assertEquals("好书推荐", ((TextView) page.findViewById(R.id.ad_title)).getText().toString());
        return page;
    }
}
