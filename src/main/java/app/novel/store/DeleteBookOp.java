/*
 * Marks one book id as deleted with the given flag, returning false if that call throws and true
 * otherwise.
 */
package app.novel.store;

import android.database.sqlite.SQLiteDatabase;

public class DeleteBookOp extends SqliteTransaction {
    private final BookDataStore helper;
    private final long bookId;
    private final boolean flag;

    public DeleteBookOp(BookDataStore helper, long bookId, boolean flag) {
        this.helper = helper;
        this.bookId = bookId;
        this.flag = flag;
    }

    @Override
    public boolean execute(SQLiteDatabase db) {
        try {
            // The exception is printed, not rethrown, so the caller sees only the false result.
            BookDataStore.markDeleted(helper, db, bookId, flag);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
