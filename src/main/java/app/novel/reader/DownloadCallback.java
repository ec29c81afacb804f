/*
 * Completes the directory fetch for a story download owned by a DownloadDirectoryTask. On success,
 * if the owner accepts the catalog for taskId, it may refresh the book for auto-buy VIP cases and
 * queues a plain-text story download built from the owner's params. Both callbacks pass taskId to
 * DownloadDirectoryTask.removeDownloading, and a failure also sends a message to the owner's
 * handler.
 */
package app.novel.reader;

import android.os.Message;
import android.util.Log;

import novel.util.ResultCallback;
import app.novel.Catalog;
import app.novel2.TaskDispatcher;
import app.novel.store.BookDataStore;

public class DownloadCallback implements ResultCallback {
    public final DownloadDirectoryTask owner;

    public final Long taskId;
    public final Boolean isAutoBuy;
    public final Long bookId;
    public final boolean isVip;

    @Override
    public void onSuccess(Object obj) {
        Catalog v2Catalog = (Catalog) obj;
        // When setDownloadInfo returns false, the download is not queued, but removeDownloading
        // below still runs.
        if (owner.setDownloadInfo(taskId, v2Catalog)) {
            if (TaskDispatcher.isDebug()) {
                Log.d(TaskDispatcher.TAG, " begin to download story");
            }

            DownloadDirectoryTask.getParams(owner).getAsString("key_novel_card");
            // isAutoBuy is a Boolean that may be null, which counts as false; a null bookId also
            // skips the refresh.
            if (isAutoBuy != null && isAutoBuy && bookId != null && isVip) {
                BookDataStore.getInstance().refreshBook(true, taskId);
            }
            // The download URL, content disposition and full parameter set all come from the
            // owner's params, with the MIME type fixed to text/plain-story.
            TaskDispatcher.getInstance(DownloadDirectoryTask.getContext(owner)).insertStory(DownloadDirectoryTask.getParams(owner).
                            getAsString("download_url"),
                    DownloadDirectoryTask.getParams(owner).getAsString("key_content_disposition"),

                    "text/plain-story", DownloadDirectoryTask.getParams(owner));

        }
        DownloadDirectoryTask.removeDownloading(owner, taskId);

    }

    @Override
    public void onFailure() {
        DownloadDirectoryTask.removeDownloading(owner, taskId);
        // Message.obtain takes a message from the shared pool; no what or data is set, so the
        // handler receives a default message.
        Message message = Message.obtain();
        DownloadDirectoryTask.getHandler(owner).sendMessage(message);

    }
    public DownloadCallback(DownloadDirectoryTask owner, Long taskId, Boolean isAutoBuy, Long bookId, boolean isVip) {
        this.owner = owner;
        this.taskId = taskId;
        this.isAutoBuy = isAutoBuy;
        this.bookId = bookId;
        this.isVip = isVip;
    }
}
