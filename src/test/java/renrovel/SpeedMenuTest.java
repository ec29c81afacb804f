package renrovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;

import android.view.ViewGroup;
import android.widget.TextView;

import app.reader.misc.TtsSettings;
import com.baidu.searchbox.novel.view.activity.NovelVoicePlayerActivity;
import com.baidu.searchbox.reader.view.SpeechProgressBar;
import com.example.novelaarmerge.R;
import tts.speed.SpeedMenuHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import sdk.service.TestSdkHost;

/** Job: the voice player's speed menu: the user picks a reading speed and it is stored. */
@RunWith(RobolectricTestRunner.class)
public class SpeedMenuTest {

    /** The SDK on this test's application, with no earlier test's tap or activities counting here. */
    @Before
    public void startSdk() {
        TestSdkHost.start();
    }

    /** The menu is a shared pop-up: it is closed so that no later screen finds it open. */
    @After
    public void closeMenu() {
        // The menu exists only once a test has opened it.
        if (SpeedMenuHolder.getInstance().speedMenu != null) {
            SpeedMenuHolder.getInstance().speedMenu.dismiss();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void pickedSpeedIsStored() throws Exception {
        NovelVoicePlayerActivity page = TestSdkHost.openVoicePlayer(0);
        page.findViewById(R.id.novel_voice_sib_speed).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SpeedMenuHolder.getInstance().speedMenu.isShowing());
        // The menu's root view is kept in its tag. In the speed container, child 0 is the scale
        // and child 1 is the row of labels.
        ViewGroup bar = ((ViewGroup) SpeedMenuHolder.getInstance().speedMenu.getTag()).findViewWithTag("ll_speed_container");
        ViewGroup labels = (ViewGroup) bar.getChildAt(1);
        assertEquals(7, labels.getChildCount());
        // Label index 4 is 1.5x, so it stores 4 + 3 = 7.
        TextView fast = (TextView) labels.getChildAt(4);
        assertEquals("1.5x", fast.getText().toString());
        fast.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the stored speed is the label's index plus 3
        assertEquals(7, TtsSettings.getSpeed());

        // Dragging the bar to its first tick stores 0.5x (3), whatever voice (speaker) is stored.
        TtsSettings.setStringSetting("speaker", "3");
        SpeechProgressBar scale = (SpeechProgressBar) bar.getChildAt(0);
        // Gives the scale a 760-pixel width. Unlaid out, it has zero width and a touch could not
        // map to a tick.
        scale.layout(0, 0, 760, 60);
        // Down and up at x = 5, at the left edge, pick tick 0, stored as 0 + 3 = 3.
        scale.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 30, 0));
        scale.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 30, 0));
        assertEquals(3, TtsSettings.getSpeed());
    }
}
