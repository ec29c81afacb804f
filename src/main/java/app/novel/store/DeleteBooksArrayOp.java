/*
 * Marks the ids of a primitive array as deleted one by one, always with the flag false, and stops
 * with false at the first call that throws.
 */
package app.novel.store;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class DeleteBooksArrayOp extends SqliteTransaction {
    private final long[] bookIds;
    private final BookDataStore helper;

    public DeleteBooksArrayOp(BookDataStore helper, long[] bookIdList) {
        this.helper = helper;
        this.bookIds = bookIdList;
    }

    @Override
    public boolean execute(SQLiteDatabase db) {
        try {
            // The ids are boxed into a list before the loop, so an array {3, 7} becomes [3L, 7L].
            final List list = new ArrayList<>();
            for (long bookId : bookIds) {
                list.add(bookId);
            }
            for (Long longValue : (List<Long>) list) {
                try {
                    BookDataStore.markDeleted(helper, db, longValue, false);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
            return true;
        } catch (Exception e2) {
            e2.printStackTrace();
            return false;
        }
    }
}
