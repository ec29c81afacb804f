package com.baidu.searchbox.novel.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.novel2.NovelBookInfo2;
import app.player.state.PlayerState;
import app.reader.ReadProgress;
import app.tts.control.ReaderActions;
import com.baidu.searchbox.story.ReaderStartActivity;
import com.example.novelaarmerge.R;
import org.geometerplus.android.fbreader.FBReader;
import reader.playback.ReaderState;
import sdk.service.TestSdkHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job: the voice player opens for the book being read and shows play or pause as the player's state changes. */
@RunWith(RobolectricTestRunner.class)
public class NovelVoicePlayerActivityTest {

    @Before
    public void startSdk() {
        TestSdkHost.start();   // no earlier test's tap counts as the first half of a double tap
    }

    @Test
    public void opensForBookAndFollowsPlayState() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent start = new Intent(app, ReaderStartActivity.class);
        start.setAction("com.baidu.searchbox.reader.action.VIEW");
        start.putExtra("book_info", new NovelBookInfo2("4315647001", "Sea Tale", 1, "", "7"));
        Robolectric.buildActivity(ReaderStartActivity.class, start).setup();
        FBReader reader = Robolectric.buildActivity(FBReader.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The reader hands its book to the voice session, then opens the player for it (OpenVoicePlayerTask).
        ReadProgress book = FBReader.l(reader);
        ReaderActions.getInstance().setBookInfo(book);
        Intent intent = new Intent(app, NovelVoicePlayerActivity.class);
        intent.putExtra("book_info", book);
        intent.putExtra("key_open_new_book", true);
        NovelVoicePlayerActivity page = Robolectric.buildActivity(NovelVoicePlayerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.isFinishing());
        assertTrue(ReaderState.getInstance().player == page);

        page.updatePlayState(PlayerState.PLAYING);
        assertEquals(R.drawable.novel_voice_pause_icon, shadowOf(page.playButton.getDrawable()).getCreatedFromResId());
        page.updatePlayState(PlayerState.PAUSE);
        assertEquals(R.drawable.novel_voice_play_icon, shadowOf(page.playButton.getDrawable()).getCreatedFromResId());

        // Play starts reading the book aloud; a second tap right after it is taken as a double tap and ignored.
        page.playButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ReaderState.getInstance().isPlaying());
        page.playButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ReaderState.getInstance().isPlaying());
    }
}
