/*
 * Marks playback as playing through PlaybackController.startPlaying with the current player view,
 * then repaints the reader when needed.
 */
package reader.playback;

import app.novel.dialog2.PageController;

public class PlayTask implements Runnable {
    private final PlaybackController controller;
    public PlayTask(PlaybackController controller) { this.controller = controller; }
    @Override
    public void run() {
        PageController player = ReaderState.getInstance().player;
        controller.startPlaying(player);
        controller.repaintIfSameBook();
    }
}
