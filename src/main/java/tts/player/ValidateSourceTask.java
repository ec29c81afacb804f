/*
 * Posted by TtsPlayerController.validateSource; on the main thread it branches on whether
 * GuideTtsUtils.isNonGuideId accepts the controller's current id.
 */
package tts.player;

import novel.voice.GuideTtsUtils;

import reader.playback.PlaybackController;

import org.json.JSONException;
import org.json.JSONObject;

public class ValidateSourceTask implements Runnable {
    public final TtsPlayerController player;
    public final String json;

    public ValidateSourceTask(final TtsPlayerController player,
                              final String json) {
        this.player = player;
        this.json = json;
    }

    @Override
    public void run() {
        String source = TtsPlayerController.getSource(player);
        if (GuideTtsUtils.isNonGuideId(source)) {
            try {
                JSONObject obj = new JSONObject(json);
            } catch (JSONException ignored) {

            }
        } else {
            // Any id that isNonGuideId rejects lands here: the playback position is saved first,
            // then the voice is restored and started.
            PlaybackController.getInstance().savePosition();
            PlaybackController.getInstance().restoreAndStartVoice();
        }

    }
}
