/*
 * Handles the result of uploading one shelf item. Both outcomes decrement the pending sync
 * counter. On failure, the item is added back to the local shelf cache when sync is forced or an
 * account uid is present. Success only logs.
 */
package app.novel.task;

import android.text.TextUtils;

import app.novel.BaseModel;
import account.NovelUtils;
import app.shelf.ShelfCacheHolder;
import app.novel.tasks.Logger;
import novel.util.ResultCallback;

public final class UploadSyncCallback implements ResultCallback {

    public final boolean force;
    public final BaseModel item;

    public UploadSyncCallback(boolean force, BaseModel item) {
        this.force = force;
        this.item = item;
    }

    @Override
    public void onFailure() {
        BookShelfSync.decrementPending();
        // Without force and without a uid, a failed item is not restored.
        if (force || !TextUtils.isEmpty(NovelUtils.getAccountUid())) {
            Logger.warn("NovelCloudSync", "Network error!");
            ShelfCacheHolder.shelfCache.addToShelf(item);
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
