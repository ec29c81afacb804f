/*
 * Handles a previous-page request. It marks the player as refreshing and, when canPlay is set,
 * disables page turning and skips the TTS player back. Unlike NextPageTask, it does not stop
 * playback when the flag is off. It then asks the reader to go to the position.
 */
package reader.playback;

import novel.voice.ReaderMessageSender;
import tts.player.TtsPlayerController;

public class PreviousPageTask implements Runnable {
    private final PlaybackController controller;
    public PreviousPageTask(PlaybackController controller) { this.controller = controller; }
    @Override
    public void run() {
        controller.setRefreshing();
        if (ReaderState.getInstance().canPlay) {
            ReaderMessageSender.getInstance().sendMessage("READER_MEG_DISABLE_TURN_PAGE", null);
            TtsPlayerController.getInstance().skipToPrevious();
        }
        PlaybackController.getInstance().gotoPosition();
    }
}
