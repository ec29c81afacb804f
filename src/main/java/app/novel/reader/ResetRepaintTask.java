package app.novel.reader;

import app.reader.ReadProgress;
import gid.GidParser;
import com.baidu.searchbox.story.NovelCoreDownloadStoryReceiver;
import event.RepaintEvent;

/**
 * Saves reading progress at the given index, then unregisters a repaint event.
 */
public class ResetRepaintTask implements Runnable {

    public final ReadProgress book;
    public final int index;

    /**
     * The receiver argument is not stored.
     */
    public ResetRepaintTask(NovelCoreDownloadStoryReceiver rcb, ReadProgress rp, int idx) {
        book = rp;
        index = idx;
    }

    @Override
    public void run() {
        GidParser.saveProgress(book, index);
        novel.stats.NovelUtils.unregister(new RepaintEvent());
    }
}
