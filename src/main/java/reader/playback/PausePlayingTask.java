/*
 * Ends playback by stopping the TTS player, not pausing it. It shows PAUSE on the player view when
 * one exists and records PAUSE_PLAYING in ReaderState. Finally it repaints the reader if it shows
 * the same book with the spoken word on screen.
 */
package reader.playback;

import app.player.state.PlayerState;
import app.novel.dialog2.PageController;
import tts.player.TtsPlayerController;

public class PausePlayingTask implements Runnable {
    private final PlaybackController controller;
    public PausePlayingTask(PlaybackController controller) { this.controller = controller; }
    @Override
    public void run() {
        TtsPlayerController.getInstance().stop();
        PageController player = ReaderState.getInstance().player;
        if (player != null) player.updatePlayState(PlayerState.PAUSE);
        ReaderState.getInstance().playState = PlayerState.PAUSE_PLAYING;
        controller.repaintIfSameBook();
    }
}
