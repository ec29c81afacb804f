/*
 * Checks the read-aloud reward offer in two steps. First, with no signed-in user, the host
 * callback's play check answers TRUE and starts no activity. Then a hand-built TtsJiliInfo is
 * passed to NovelFloatGuideActivity together with a guide type extra, and the activity shows a
 * TtsJiliDialogFragment under that same string as its tag. The checks cover the dialog's texts,
 * its non-cancelable state, and its close button, which finishes the hosting activity.
 */
package quabevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import novel.novel.reader.ui.tts.core.core.TtsJiliInfo;
import sdk.service.TestSdkHost;

/** Job: the read-aloud reward pop-up: the reader's offer shows with its texts, and its close button ends the pop-up screen. */
@RunWith(RobolectricTestRunner.class)
public class TtsJiliDialogFragmentTest {

    @Test
    public void rewardOfferShowsAndCloses() {
        TestSdkHost.start();
        Application app = RuntimeEnvironment.getApplication();
        // Not signed in: the reader may read aloud at once and no offer comes up.
        assertEquals(Boolean.TRUE, new NovelCoreReaderManagerCallbackImpl(app).getReaderData("CHECK_CAN_PLAY_LEGAL_TTS", null));
        assertNull(shadowOf(app).getNextStartedActivity());

        // The offer as the reader's check opens it for a signed-in user with rewards left.
        TtsJiliInfo offer = new TtsJiliInfo("4315647001");
        // The offer needs rewards left, which a count of 2 gives.
        offer.rewardCount = 2;
        offer.title = "Listen free";
        offer.altTitle = "Your free time is up";
        // With showAltTitle true, the title view shows altTitle instead of title.
        offer.showAltTitle = true;
        offer.description = "Watch a video to listen on";
        offer.firstButtonText = "Watch";
        offer.secondButtonText = "Join VIP";
        Intent intent = new Intent(app, NovelFloatGuideActivity.class);
        // The guide type both picks the reward dialog and becomes the fragment's tag.
        intent.putExtra("guide_type", "show_tts_jili_dialog");
        intent.putExtra("is_fullscreen", true);
        intent.putExtra("ttsJiliData", offer);
        NovelFloatGuideActivity page = Robolectric.buildActivity(NovelFloatGuideActivity.class, intent).setup().get();
        // The fragment transaction runs on the main looper, so it is drained before the fragment
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        TtsJiliDialogFragment dialog = (TtsJiliDialogFragment) page.getSupportFragmentManager().findFragmentByTag("show_tts_jili_dialog");
        assertTrue(dialog.getDialog().isShowing());
        assertEquals("Your free time is up", dialog.titleView.getText().toString());
        assertEquals("Watch a video to listen on", dialog.descView.getText().toString());
        assertEquals("Join VIP", dialog.secondButton.getText().toString());
        // The dialog cannot be cancelled, so it ends through its buttons.
        assertFalse(dialog.isCancelable());

        dialog.closeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Closing ends the whole guide activity, not just the dialog.
        assertTrue(page.isFinishing());
    }
}
