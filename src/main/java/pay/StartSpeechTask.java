/*
 * Restarts speech for the reader's current chapter index. Only if the playback controller's
 * network check passes for that index does it mark the controller as refreshing and queue a
 * ChapterIndexTask with priority 3 under the START_SPEECH_CHAPTER_INDEX name.
 */
package pay;

import reader.playback.ChapterIndexTask;
import reader.playback.PlaybackController;
import reader.playback.ReaderState;
import novel.stats.NovelUtils;
public final class StartSpeechTask implements Runnable {
    public StartSpeechTask() {
    }

    @Override
    public void run() {
        int index = ReaderState.getInstance().getChapterIndex();
        PlaybackController controller = PlaybackController.getInstance();
        if (controller.checkNetwork(index)) {
            controller.setRefreshing();
            NovelUtils.executeWithPriority(new ChapterIndexTask(controller, index), "START_SPEECH_CHAPTER_INDEX", 3);
        }
    }
}
