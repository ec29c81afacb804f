/*
 * Runs when a TTS speed action reports back. If checkRewardExpire(true) returns true, it shows the
 * reward video on the sender's activity; otherwise it resumes playback.
 */
package qe;

import reader.playback.PlaybackController;
import app.novel.reward.ReaderTtsRewardManager;
import app.tts.TtsResultCallback;

public class SpeedCallback extends TtsResultCallback<Object> {
    public final LocalBroadcastSender sender;

    public SpeedCallback(LocalBroadcastSender sender) {
        this.sender = sender;
    }

    @Override
    public void onResult(Object data) {
        if (ReaderTtsRewardManager.getInstance().checkRewardExpire(true)) {
            ReaderTtsRewardManager.getInstance().showRewardVideo(sender.view.getActivity());
        } else {
            PlaybackController.getInstance().resume();
        }
    }
}
