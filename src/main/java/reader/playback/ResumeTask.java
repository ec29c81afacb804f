/*
 * Resumes the TTS player and animates the player view to PLAYING when one exists, then repaints
 * the reader if needed. ReaderState.playState is left unchanged here.
 */
package reader.playback;

import app.player.state.PlayerState;
import app.novel.dialog2.PageController;
import tts.player.TtsPlayerController;

public class ResumeTask implements Runnable {
    private final PlaybackController controller;
    public ResumeTask(PlaybackController controller) { this.controller = controller; }
    @Override
    public void run() {
        TtsPlayerController.getInstance().play();
        PageController player = ReaderState.getInstance().player;
        if (player != null) player.animatePlayState(PlayerState.PLAYING);
        controller.repaintIfSameBook();
    }
}
