/*
 * Handles the result of a shelf delete sync. Both outcomes decrement the pending sync counter. On
 * failure, the items are put back into the local shelf cache when sync is forced or an account uid
 * is present. Success only logs.
 */
package app.novel.task;

import android.text.TextUtils;

import java.util.List;

import account.NovelUtils;
import app.shelf.ShelfCacheHolder;
import app.novel.tasks.Logger;
import novel.util.ResultCallback;

public final class DeleteSyncCallback implements ResultCallback {

    public final boolean force;
    public final List items;

    public DeleteSyncCallback(boolean force, List items) {
        this.force = force;
        this.items = items;
    }

    @Override
    public void onFailure() {
        BookShelfSync.decrementPending();
        // Without force and without a uid, failed items are not restored.
        if (force || !TextUtils.isEmpty(NovelUtils.getAccountUid())) {
            Logger.warn("NovelCloudSync", "Network error!");
            ShelfCacheHolder.shelfCache.addAllToShelf(items);
        }
    }

    @Override
    public void onSuccess(Object object) {
        BookShelfSync.decrementPending();
        String tag = "NovelCloudSync";
        String msg = "handle Response";
        Logger.debug(tag, msg);
    }

}
