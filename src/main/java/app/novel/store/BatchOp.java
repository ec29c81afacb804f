package app.novel.store;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/**
 * Updates the stored books (insertBooks updates by gid), then deletes, then inserts the books the
 * store lacks, in that order. Null or empty lists are skipped.
 */
public class BatchOp extends SqliteTransaction {
    private final List books;
    private final List bookIds;
    private final List bookKeys;
    private final BookDataStore helper;

    public BatchOp(BookDataStore helper, List books, List bookIds, List bookKeys) {
        this.helper = helper;
        this.books = books;
        this.bookIds = bookIds;
        this.bookKeys = bookKeys;
    }

    @Override
    public boolean execute(SQLiteDatabase db) {
        try {
            if (this.books != null && !this.books.isEmpty()) {
                BookDataStore.insertBooks(this.helper, db, this.books);
            }
            if (this.bookIds != null && !this.bookIds.isEmpty()) {
                // A failed delete returns false at once, so the inserts below do not run.
                for (Long longValue : (List<Long>) this.bookIds) {
                    try {
                        BookDataStore.markDeleted(this.helper, db, longValue, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    }
                }
            }
            if (this.bookKeys != null && !this.bookKeys.isEmpty()) {
                // the books the local store lacks: inserted as rows (insertBooks only updates)
                BookDataStore.insertBooksSql(this.helper, db, this.bookKeys);
            }
            return true;
        } catch (Exception e2) {
            e2.printStackTrace();
            return false;
        }
    }
}
