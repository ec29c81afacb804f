/*
 * Pauses the TTS player and animates the player view to PAUSE when one exists, then repaints the
 * reader if needed. Unlike PausePlayingTask, it leaves ReaderState.playState untouched.
 */
package reader.playback;

import app.player.state.PlayerState;
import app.novel.dialog2.PageController;
import tts.player.TtsPlayerController;

public class PauseTask implements Runnable {
    private final PlaybackController controller;
    public PauseTask(PlaybackController controller) { this.controller = controller; }
    @Override
    public void run() {
        TtsPlayerController.getInstance().pause();
        PageController player = ReaderState.getInstance().player;
        if (player != null) player.animatePlayState(PlayerState.PAUSE);
        controller.repaintIfSameBook();
    }
}
