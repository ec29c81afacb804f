/*
 * Timer task that ReadTimeTracker schedules for each read-time threshold. While a reader exists,
 * it reports the tracker's remaining time to the callback's bookFreeHelper and schedules the next
 * threshold. Once the reader is gone, it cancels the tracker's timer instead.
 */
package app.novel.act;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

import java.util.TimerTask;

import app.novel.browser2.NovelAppHelper;
import novel.ui.NovelUtils;

public class CacheFlushTask extends TimerTask {
    public final ReadTimeTracker owner;

    public CacheFlushTask(ReadTimeTracker owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (NovelCoreReaderManagerCallbackImpl.readerCreated) {
            NovelAppHelper.getContext();
            NovelUtils.isFeatureDisabled();
            // Without a callback nothing is reported and no next task is scheduled, so the chain
            // of timer tasks ends here.
            if (owner.callback != null) {
                owner.callback.callback.bookFreeHelper.onTimeReached(
                        owner.callback.callback.context, owner.callback.freeInfo, owner.remaining);
                owner.scheduleNext();
            }
        } else {
            owner.cancel();
        }
    }
}
