package com.baidu.searchbox.novel.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.player.state.PlayerState;
import app.tts.control.VoiceController;
import com.example.novelaarmerge.R;
import reader.playback.ReaderState;
import sdk.service.TestSdkHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: the reader's listening entry opens the voice player on the chapter being read, which shows
 * play or pause as the player's state changes.
 */
@RunWith(RobolectricTestRunner.class)
public class NovelVoicePlayerActivityTest {

    @Test
    public void opensOnTheChapterReadAndFollowsPlayState() throws Exception {
        // The argument is a zero-based chapter index, so 1 is the second chapter.
        NovelVoicePlayerActivity page = TestSdkHost.openVoicePlayer(1);   // the reader on the second chapter
        assertFalse(page.isFinishing());
        // Checks identity: the opened page itself is the player the reader state holds.
        assertTrue(ReaderState.getInstance().player == page);
        assertEquals("1001", ReaderState.getInstance().getBookId());
        assertEquals("第二章 入门", page.chapterNameView.getText().toString());
        assertEquals(1, VoiceController.getInstance().currentIndex);

        // While playing, the button shows pause; while paused, it shows play.
        page.updatePlayState(PlayerState.PLAYING);
        assertEquals(R.drawable.novel_voice_pause_icon, shadowOf(page.playButton.getDrawable()).getCreatedFromResId());
        page.updatePlayState(PlayerState.PAUSE);
        assertEquals(R.drawable.novel_voice_play_icon, shadowOf(page.playButton.getDrawable()).getCreatedFromResId());

        // The button pauses the reading aloud; a second tap right after it is taken as a double tap and ignored.
        page.playButton.performClick();
        // Runs the work the click posts to the main looper before the play state is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ReaderState.getInstance().isPlaying());
        page.playButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ReaderState.getInstance().isPlaying());
    }
}
