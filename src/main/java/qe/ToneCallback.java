package qe;

import reader.playback.PlaybackController;
import page.PageState;

/**
 * The sender is not stored; any result restarts voice playback.
 */
public class ToneCallback extends PageState<Object> {
    public ToneCallback(LocalBroadcastSender sender) {
    }

    @Override
    public void onResult(Object data) {
        PlaybackController.getInstance().startVoice();
    }
}
