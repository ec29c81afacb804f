package renrovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;


import app.reader.misc.TtsSettings;
import com.baidu.searchbox.novel.view.activity.NovelVoicePlayerActivity;
import com.example.novelaarmerge.R;
import reader.tts.tone.ToneMenuManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import sdk.service.TestSdkHost;

/** Job: the voice player's voice menu: the user picks a voice and it is stored. */
@RunWith(RobolectricTestRunner.class)
public class ToneMenuControllerTest {

    /** The SDK on this test's application, with no earlier test's tap or activities counting here. */
    @Before
    public void startSdk() {
        TestSdkHost.start();
    }

    /** The menu is a shared pop-up: it is closed so that no later screen finds it open. */
    @After
    public void closeMenu() {
        // The menu view exists only once a test has opened it.
        if (ToneMenuManager.getInstance().toneMenuView != null) {
            ToneMenuManager.getInstance().toneMenuView.dismiss();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void pickedVoiceIsStored() throws Exception {
        NovelVoicePlayerActivity page = TestSdkHost.openVoicePlayer(0);
        page.findViewById(R.id.novel_voice_sib_timbre).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ToneMenuManager.getInstance().toneMenuView.isShowing());
        // The same shared controller whose menu is showing.
        ToneMenuController menu = ToneMenuController.getInstance();
        // a plain voice (0-3) is stored as the speaker with the offline type
        menu.toneViews[2].performClick();
        // View 2 is stored as speaker 2.
        assertEquals(2, TtsSettings.getSpeaker());
        assertFalse(TtsSettings.isOnlineType());
        // The clicked view becomes the selected one.
        assertSame(menu.toneViews[2], menu.selectedToneGroup);
        // its online counterpart (4-7) is stored as the same speaker number with the online type
        menu.toneViews[5].performClick();
        // View 5 is the online counterpart of plain voice 5 - 4 = 1.
        assertEquals(1, TtsSettings.getSpeaker());
        assertTrue(TtsSettings.isOnlineType());
    }
}
