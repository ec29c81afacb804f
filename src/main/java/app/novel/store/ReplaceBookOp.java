/*
 * Updates one book through the store's updateBookById on the given database, printing any
 * exception and always returning true, so a failure never reaches the caller as false.
 */
package app.novel.store;

import android.database.sqlite.SQLiteDatabase;

import app.novel.OnlineBookInfo;

public class ReplaceBookOp extends SqliteTransaction {
    private final OnlineBookInfo book;
    private final BookDataStore helper;

    public ReplaceBookOp(BookDataStore helper, OnlineBookInfo book) {
        this.helper = helper;
        this.book = book;
    }

    @Override
    public boolean execute(SQLiteDatabase db) {
        try {
            BookDataStore.updateBookById(helper, db, book);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}
