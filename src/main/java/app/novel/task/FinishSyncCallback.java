/*
 * Completes one sync step. Both outcomes decrement the pending counter. Only success clears the
 * not-logged-in shelf cache and then starts the next sync run with the stored callback, force
 * flag, source and notify flag.
 */
package app.novel.task;

import app.shelf.ShelfCacheHolder;
import novel.util.ResultCallback;

public final class FinishSyncCallback implements ResultCallback {

    public final ResultCallback callback;
    public final boolean force;
    public final String source;
    public final boolean notify;

    public FinishSyncCallback(ResultCallback callback, boolean force, String source, boolean notify) {
        this.callback = callback;
        this.force = force;
        this.source = source;
        this.notify = notify;
    }

    @Override
    public void onFailure() {
        BookShelfSync.decrementPending();
    }

    @Override
    public void onSuccess(Object object) {
        BookShelfSync.decrementPending();

        ShelfCacheHolder.shelfCache.clearNoLoginCache();

        BookShelfSync.runSyncTask(callback, force, source, notify);

    }

}
