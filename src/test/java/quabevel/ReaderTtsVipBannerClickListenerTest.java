/*
 * Gets the multi-role read-aloud panel from the host callback with a null argument and clicks two
 * of its views, each looked up by tag. Each click must start NovelPayActivity. The banner's start
 * url must carry the member read-aloud caller query, while for the badge only the target activity
 * is checked.
 */
package quabevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.baidu.searchbox.novel.reader.widget.NovelReaderMultyRoleTtsTopView;
import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import com.baidu.searchbox.story.NovelPayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sdk.service.TestSdkHost;

/** Job: the reader's AI voice panel: its VIP banner and VIP badge open the member purchase page for read-aloud. */
@RunWith(RobolectricTestRunner.class)
public class ReaderTtsVipBannerClickListenerTest {

    @Test
    public void bannerAndBadgeOpenMemberPage() {
        TestSdkHost.start();
        Application app = RuntimeEnvironment.getApplication();
        // the reader's speech menu asks the host for this panel
        NovelReaderMultyRoleTtsTopView panel = (NovelReaderMultyRoleTtsTopView)
                new NovelCoreReaderManagerCallbackImpl(app).getReaderView("GET_TTS_PLAYINT_ANIM_VIEW", null);

        panel.findViewWithTag("layout_charge_vip").performClick();
        Intent pay = shadowOf(app).getNextStartedActivity();
        assertEquals(NovelPayActivity.class.getName(), pay.getComponent().getClassName());
        // Only the caller part of the url is checked, so its other parts may vary.
        assertTrue(pay.getStringExtra("bdsb_light_start_url").contains("beanproduct?caller=memberReaderTTS"));

        panel.findViewWithTag("image_user_vip_tag").performClick();
        // The banner's intent was already taken by the previous call, so the intent read here is
        // the badge's.
        pay = shadowOf(app).getNextStartedActivity();
        assertEquals(NovelPayActivity.class.getName(), pay.getComponent().getClassName());
    }
}
