/*
 * Builds the ad video activity from an AdVideoParams extra and checks that both click targets send
 * the user to the ad's landing page in the light browser. The extraValue marks the ad as a look ad
 * rather than a download, and that is what makes a tap open a page. Two taps start exactly two
 * activities, so each tap starts one page and no more.
 */
package novel.ad.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.baidu.searchbox.discovery.novel.video.NovelAdVideoActivity;
import com.baidu.searchbox.novel.view.activity.NovelLightBrowserActivity;
import com.example.novelaarmerge.R;

import ad.model.AdVideoParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job: on the ad video page, a tap on the ad's button or card opens the ad's landing page. */
@RunWith(RobolectricTestRunner.class)
public class AdVideoPlayClickListenerTest {

    @Test
    public void theButtonAndTheCardOpenTheLandingPage() {
        Application app = RuntimeEnvironment.getApplication();
        AdVideoParams ad = new AdVideoParams();
        ad.title = "好书推荐";
        ad.videoUrl = "https://v.example/9.mp4";
        ad.extraValue = "check";                          // a "look" ad, not a download
        ad.landingUrl = "https://land.example/book/9";
        Intent intent = new Intent(app, NovelAdVideoActivity.class);
        intent.putExtra("no_ad_invoke_encourage_video_data_info", ad);
        intent.putExtra("source_invoke_encourage_video", 2000);
        NovelAdVideoActivity page = Robolectric.buildActivity(NovelAdVideoActivity.class, intent).setup().get();
        // Idled so setup posted to the main looper runs before the views are found and clicked.
        shadowOf(Looper.getMainLooper()).idle();

        page.findViewById(R.id.ad_go_download).performClick();
        Intent landing = shadowOf(app).getNextStartedActivity();
        assertEquals(NovelLightBrowserActivity.class.getName(), landing.getComponent().getClassName());
        assertEquals("https://land.example/book/9", landing.getStringExtra("bdsb_light_start_url"));

        page.findViewById(R.id.ad_title).performClick();   // the card's title counts as the button
        assertEquals("https://land.example/book/9",
                shadowOf(app).getNextStartedActivity().getStringExtra("bdsb_light_start_url"));
        // Both started intents were taken above, so null here means that neither tap started a
        // second activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
