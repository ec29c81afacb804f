package com.baidu.searchbox.novel.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.player.state.PlayerState;
import com.example.novelaarmerge.R;
import reader.playback.ReaderState;
import sdk.service.TestSdkHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: the voice player opens for the book being read and shows play or pause as the player's state changes. */
@RunWith(RobolectricTestRunner.class)
public class NovelVoicePlayerActivityTest {

    @Before
    public void startSdk() {
        TestSdkHost.start();   // no earlier test's tap counts as the first half of a double tap
    }

    @Test
    public void opensForBookAndFollowsPlayState() throws Exception {
        NovelVoicePlayerActivity page = TestSdkHost.openVoicePlayer(true);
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
