/*
 * Handles a next-page request. It marks the player as refreshing, then either disables page
 * turning and skips the TTS player forward or, when canResume is off, stops playback. In both
 * cases it then asks the reader to go to the position.
 */
package reader.playback;

import novel.voice.ReaderMessageSender;
import tts.player.TtsPlayerController;

public class NextPageTask implements Runnable {
    private final PlaybackController controller;
    public NextPageTask(PlaybackController controller) { this.controller = controller; }
    @Override
    public void run() {
        controller.setRefreshing();
        if (ReaderState.getInstance().canResume) {
            ReaderMessageSender.getInstance().sendMessage("READER_MEG_DISABLE_TURN_PAGE", null);
            TtsPlayerController.getInstance().skipToNext();
        } else {
            controller.stop();
        }
        PlaybackController.getInstance().gotoPosition();
    }
}
