package qe;

import reader.playback.PlaybackController;
import app.tts.ValueCallback2;

/**
 * The sender is not stored; any result restarts voice playback.
 */
public class ToneCallback extends ValueCallback2<Object> {
    public ToneCallback(LocalBroadcastSender sender) {
    }

    @Override
    public void onResult(Object data) {
        PlaybackController.getInstance().startVoice();
    }
}
