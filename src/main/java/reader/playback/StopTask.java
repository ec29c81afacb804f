/*
 * Stops the TTS player and sets the player view to STOP when one exists, then repaints the reader
 * if it shows the same book with the spoken word on screen. It does not change
 * ReaderState.playState.
 */
package reader.playback;

import app.player.state.PlayerState;
import app.novel.dialog2.PageController;
import tts.player.TtsPlayerController;

public class StopTask implements Runnable {
    private final PlaybackController controller;
    public StopTask(PlaybackController controller) { this.controller = controller; }
    @Override
    public void run() {
        TtsPlayerController.getInstance().stop();
        PageController player = ReaderState.getInstance().player;
        if (player != null) player.updatePlayState(PlayerState.STOP);
        controller.repaintIfSameBook();
    }
}
