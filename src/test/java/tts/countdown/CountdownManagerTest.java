package tts.countdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import java.lang.reflect.Field;
import app.novel.act.BroadcastSender;
import android.widget.TextView;

import com.baidu.searchbox.novel.view.activity.NovelVoicePlayerActivity;
import com.example.novelaarmerge.R;
import java.util.concurrent.TimeUnit;
import reader.playback.ReaderState;

import sdk.service.TestSdkHost;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job: the voice player's timer: the user picks 15 minutes, the countdown shows on the player and playback stops at its end. */
@RunWith(RobolectricTestRunner.class)
public class CountdownManagerTest {

    /** The player's buttons drop a tap within a second (real time) of the last one; no earlier test's tap counts here. */
    @Before
    @After
    public void clearTapGuard() throws Exception {
        Field last = BroadcastSender.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // The field is static, so the receiver is null. 0 puts the last tap far enough back that
        // the next tap passes the guard.
        last.setLong(null, 0L);
    }

    @Test
    public void timerCountsDownOnPlayerAndPausesAtEnd() throws Exception {
        NovelVoicePlayerActivity page = TestSdkHost.openVoicePlayer(0);
        TextView timerLabel = page.findViewById(R.id.novel_voice_tv_timer);

        page.findViewById(R.id.novel_voice_sib_timer).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Item 1 must be the 15-minute choice, because the click below picks by position.
        assertEquals("15分钟", shadowOf(dialog).getItems()[1].toString());
        shadowOf(dialog).clickOnItem(1);
        // Runs main-looper tasks over 2 seconds of Robolectric's clock, so the countdown has
        // started ticking.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertEquals(15, CountdownManager.countdownMinutes);
        // The pattern takes 14:50 to 14:59, so the exact tick count in those 2 seconds does not
        // matter.
        assertTrue(timerLabel.getText().toString().matches("14:5\\d"));
        assertTrue(ReaderState.getInstance().isPlaying());   // the player reads aloud from its opening

        // 15 more minutes puts the clock 2 seconds past the timer's end.
        shadowOf(Looper.getMainLooper()).idleFor(15, TimeUnit.MINUTES);
        assertFalse(ReaderState.getInstance().isPlaying());
        assertEquals(0, CountdownManager.countdownMinutes);
        assertEquals("定时", timerLabel.getText().toString());
    }
}
