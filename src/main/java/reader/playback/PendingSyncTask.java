/*
 * Starts a cloud bookshelf sync for the current book's download-manager tasks and counts it in
 * BookShelfSync.pendingCount. If the sync task does not start, the same entries are deleted from
 * the shelf cache. Without a current book it does nothing.
 */
package reader.playback;

import app.reader.ReadProgress;
import novel.util.BaseTask;
import novel.util.ResultCallback;
import app.shelf.ShelfCacheHolder;
import app.novel.task.BookShelfSync;
import app.novel.task.CloudSyncTask;
import download.task.NovelTaskManager;
import app.novel.BaseModel;
import java.util.ArrayList;
import java.util.List;
import text.StringUtils;

public class PendingSyncTask implements Runnable {
    public PendingSyncTask(PlaybackController controller) {
    }

    @Override
    public void run() {
        ReadProgress info = ReaderState.getInstance().bookInfo;
        if (info != null) {
            List<BaseModel> list = new ArrayList<>();
            // The first lookup uses the raw book id; the second uses the id passed through
            // StringUtils.getOrDefault with "-1" as the default.
            list.add(NovelTaskManager.getInstance().findTask(info.id));
            String gid = StringUtils.getOrDefault(info.id, "-1");
            list.add(NovelTaskManager.getInstance().findTask(gid));
            if (list.size() > 0) {
                // The result callback is built from the same list and attached before the task
                // runs.
                ResultCallback<String> callback = BookShelfSync.createCallback(list, true);
                boolean started;
                if (list.isEmpty()) {
                    started = false;
                } else {
                    BaseTask task = new CloudSyncTask(list, "", true);
                    task.callback = callback;
                    // executeAsync's result both records whether the sync started and decides
                    // whether the pending counter goes up.
                    if (started = task.executeAsync()) {
                        BookShelfSync.pendingCount++;
                    }
                }
                // A sync that did not start removes these entries from the shelf cache by id
                // instead.
                if (!started) ShelfCacheHolder.shelfCache.deleteByIds(list);
            }
        }
    }
}
