package renrovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;


import app.novel2.NovelBookInfo2;
import app.reader.ReadProgress;
import app.reader.misc.TtsSettings;
import app.tts.control.ReaderActions;
import com.baidu.searchbox.novel.view.activity.NovelVoicePlayerActivity;
import com.baidu.searchbox.story.ReaderStartActivity;
import com.example.novelaarmerge.R;
import org.geometerplus.android.fbreader.FBReader;
import reader.tts.tone.ToneMenuManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
        if (ToneMenuManager.getInstance().toneMenuView != null) {
            ToneMenuManager.getInstance().toneMenuView.dismiss();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void pickedVoiceIsStored() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent start = new Intent(app, ReaderStartActivity.class);
        start.setAction("com.baidu.searchbox.reader.action.VIEW");
        start.putExtra("book_info", new NovelBookInfo2("4315647001", "Sea Tale", 1, "", "7"));
        Robolectric.buildActivity(ReaderStartActivity.class, start).setup();
        FBReader reader = Robolectric.buildActivity(FBReader.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ReadProgress book = FBReader.l(reader);
        ReaderActions.getInstance().setBookInfo(book);
        Intent intent = new Intent(app, NovelVoicePlayerActivity.class);
        intent.putExtra("book_info", book);
        NovelVoicePlayerActivity page = Robolectric.buildActivity(NovelVoicePlayerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.novel_voice_sib_timbre).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ToneMenuManager.getInstance().toneMenuView.isShowing());
        ToneMenuController menu = ToneMenuController.getInstance();
        // a plain voice (0-3) is stored as the speaker with the offline type
        menu.toneViews[2].performClick();
        assertEquals(2, TtsSettings.getSpeaker());
        assertFalse(TtsSettings.isOnlineType());
        assertSame(menu.toneViews[2], menu.selectedToneGroup);
        // its online counterpart (4-7) is stored as the same speaker number with the online type
        menu.toneViews[5].performClick();
        assertEquals(1, TtsSettings.getSpeaker());
        assertTrue(TtsSettings.isOnlineType());
    }
}
