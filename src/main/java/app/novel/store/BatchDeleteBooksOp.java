/*
 * Marks each id in a list as deleted inside a database transaction step, passing the same flag to
 * every call, and reports failure as soon as one call throws.
 */
package app.novel.store;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public class BatchDeleteBooksOp extends SqliteTransaction {
    private final List bookIds;
    private final boolean flag;
    private final BookDataStore helper;

    public BatchDeleteBooksOp(BookDataStore helper, List pendingList, boolean flag) {
        this.helper = helper;
        this.bookIds = pendingList;
        this.flag = flag;
    }

    @Override
    public boolean execute(SQLiteDatabase db) {
        // The elements are cast to Long here; the first throwing call returns false, so ids after
        // it are not processed in this pass.
        for (Long longValue : (List<Long>) bookIds) {
            try {
                BookDataStore.markDeleted(this.helper, db, longValue, flag);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }
}
