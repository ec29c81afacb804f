/*
 * Resumes reading aloud when the reader reports position event code 1, by restoring the saved
 * voice position and starting playback; all other codes are ignored.
 */
package app.novel.reward;

import reader2.ReaderPositionListener;
import reader.playback.PlaybackController;

public class PlayerPauseListener implements ReaderPositionListener {
    public PlayerPauseListener(ReaderTtsRewardManager readerTtsRewardManager) {
    }

    @Override
    public void onPositionChanged(int what, int extra) {
        if (what == 1) {
            PlaybackController.getInstance().restoreAndStartVoice();
        }
    }
}
