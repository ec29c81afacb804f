/*
 * Walks a map from gid to download id. For each entry it deletes the matching book row from
 * BookDataStore and removes the download id from the store's config, marking the store changed
 * each time. A negative id skips the step that needs it.
 */
package app.novel.home;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import app.novel.db.BookColumn;
import app.novel.store.BookDataStore;
import app.novel.store.DeleteByWhereOperation;
import novel.stats.NovelUtils;
import text.StringUtils;

public class FreeOrderSyncTask implements Runnable {

    /**
     * Keys are gid values and values are download ids, both boxed Long; any other entry type fails
     * the casts.
     */
    public final HashMap downloadIdMap;

    @Override
    public void run() {
        Iterator<Long> iterator = this.downloadIdMap.keySet().iterator();
        while(iterator.hasNext()) {
            Long datasrcId = (Long) iterator.next();
            Long downloadId = (Long) this.downloadIdMap.get(datasrcId);
            BookDataStore store = BookDataStore.getInstance();
            long gid = datasrcId;
            // A null map value throws NullPointerException when it is unboxed here.
            long downloadIdValue = downloadId;
            store.changed = true;
            // The row delete needs both ids to be non-negative; the selection reads gid = ? AND
            // download_id = ?, with the two values as arguments.
            if(gid >= 0 && downloadIdValue >= 0) {
                // Delete the row matching both the gid and the download id
                StringBuilder builder = new StringBuilder();
                StringBuilder gidClause = StringUtils.append(BookColumn.gid, builder, " = ?  AND ");
                String selection = StringUtils.buildSelection(store, StringUtils.append(BookColumn.download_id, gidClause, " = ? "));
                String[] args = {String.valueOf(gid), String.valueOf(downloadIdValue)};
                store.runDbTask(new DeleteByWhereOperation(store, selection, args), null);
            }
            // Config removal depends only on the download id, so it still runs when the gid is
            // negative.
            if(downloadId >= 0) {
                BookDataStore downloadStore = BookDataStore.getInstance();
                long[] ids = {downloadId};
                downloadStore.changed = true;
                try {
                    new ArrayList<>();
                    downloadStore.config.remove(ids);
                } finally {
                    NovelUtils.closeQuietly(null);
                }
            }
        }
    }

    public FreeOrderSyncTask(BookShelfManager manager, HashMap map) {
        this.downloadIdMap = map;
    }

}
