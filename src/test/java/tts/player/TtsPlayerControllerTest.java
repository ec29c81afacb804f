package tts.player;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import app.novel.act.BroadcastSender;

import app.tts.control.VoiceController;
import com.baidu.searchbox.novel.view.activity.NovelVoicePlayerActivity;
import com.example.novelaarmerge.R;

import sdk.service.TestSdkHost;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: the voice player's next and previous buttons move the reading aloud one step on and back. */
@RunWith(RobolectricTestRunner.class)
public class TtsPlayerControllerTest {

    /** The player's buttons drop a tap within a second (real time) of the last one; no earlier test's tap counts here. */
    @Before
    @After
    public void clearTapGuard() throws Exception {
        Field last = BroadcastSender.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    @Test
    public void nextAndPreviousMoveThePlayer() throws Exception {
        NovelVoicePlayerActivity page = TestSdkHost.openVoicePlayer(0);
        VoiceController voice = VoiceController.getInstance();
        assertEquals(0, voice.currentIndex);
        TtsPlayerController player = TtsPlayerController.getInstance();
        // Clears the controller's own skip guard, which is separate from the tap guard reset
        // above.
        player.lastSkipTime = 0;

        // The first step goes through the button. The later steps call the controller directly.
        page.findViewById(R.id.novel_voice_sib_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, voice.currentIndex);
        // A second skip within a second of the last is dropped.
        player.skipToNext();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, voice.currentIndex);

        // Without this reset, the step back falls within a second of the skip and is dropped.
        player.lastSkipTime = 0;
        player.skipToPrevious();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, voice.currentIndex);
        // At the first step, previous stays there.
        player.lastSkipTime = 0;
        player.skipToPrevious();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, voice.currentIndex);
    }
}
