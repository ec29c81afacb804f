/*
 * Runs on the main thread when a new-beginning play request arrives: it reads the request JSON and
 * restarts the controller's playback from the start.
 */
package tts.player;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayFromBeginningTask implements Runnable {
    public final TtsPlayerController player;
    public final String json;

    public PlayFromBeginningTask(final TtsPlayerController player,
                                 final String json) {
        this.player = player;
        this.json = json;
    }

    @Override
    public void run() {
        // Malformed JSON skips the restart entirely; a missing index reads as 0.
        try {
            JSONObject info = new JSONObject(json);
            info.put("playReason", "NEW_BEGINNING");
            int index = info.optInt("index");
            TtsPlayerController.echoIndex(player, index);
            TtsPlayerController.restartPlayback(player);
        } catch (JSONException ignored) {

        }

    }
}
