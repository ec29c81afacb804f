/*
 * Restarts voice playback whenever the tone step reports a result, whatever its data.
 */
package qe;

import reader.playback.PlaybackController;
import app.tts.TtsResultCallback;

public class ToneCallback extends TtsResultCallback<Object> {
    public ToneCallback(LocalBroadcastSender sender) {
    }

    @Override
    public void onResult(Object data) {
        PlaybackController.getInstance().startVoice();
    }
}
