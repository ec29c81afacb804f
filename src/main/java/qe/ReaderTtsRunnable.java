/*
 * Posted 300 ms after a choice in TtsDialogListener; when reward info is loaded it pauses playback
 * and sends the reward guide message with the info's repopupSoundTip, otherwise it does nothing.
 */
package qe;

import reader.playback.PlaybackController;
import app.novel.reward.ReaderTtsRewardManager;
import novel.voice.GuideTtsUtils;

public class ReaderTtsRunnable implements Runnable {
    @Override
    public void run() {
        ReaderTtsRewardManager instance = ReaderTtsRewardManager.getInstance();
        if (instance.ttsRewardInfo != null) {
            PlaybackController.getInstance().pauseAndSendMessage(GuideTtsUtils.jiliVideoGuideId, instance.ttsRewardInfo.repopupSoundTip);
        }
    }

    public ReaderTtsRunnable(TtsDialogListener listener) {
    }
}
