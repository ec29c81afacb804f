package app.novel.reader;

import app.reader.ReadProgress;
import app.novel.browser2.NovelAppHelper;
import novel.novel.sdk.shelf.base.ShelfManager;
import com.baidu.searchbox.story.NovelCoreDownloadStoryReceiver;
import event.RepaintEvent;

/**
 * Run once the download asked for is allowed: puts the book (not on the shelf yet) on the shelf
 * with its reading state, then unregisters a repaint event. index is the download type asked for
 * (1, or 2 when the request's saveContent is other than "1").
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
        ShelfManager.getInstance(NovelAppHelper.getContext()).addBook(book);
        runtime.NovelRuntime.postEvent(new RepaintEvent());
    }
}
