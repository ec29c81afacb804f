/*
 * Clears the foreground flag and the player's pending play. It then gives the current book info to
 * the reader manager's launcher to save reading progress. Without a launcher, no progress is
 * saved.
 */
package reader.playback;

import app.reader.ReadProgress;
import app.novel.browser2.NovelAppHelper;
import app.reader.ReaderManager;
import bridge.AdBridge;
import app.novel.stats.DownloadStatsManager;
import tts.player.TtsPlayerController;

public class ReloadTask implements Runnable {
    private final PlaybackController controller;
    public ReloadTask(PlaybackController controller) { this.controller = controller; }
    @Override
    public void run() {
        controller.foreground = false;
        TtsPlayerController.getInstance().setPlayPending(false);
        ReadProgress info = ReaderState.getInstance().bookInfo;
        DownloadStatsManager.getInstance();
        AdBridge bridge = ReaderManager.getInstance(NovelAppHelper.getContext()).launcher;
        if (bridge != null) {
            // bookInfo is passed as read from ReaderState, without a null check.
            bridge.saveReadProgress(info);
        }
    }
}
