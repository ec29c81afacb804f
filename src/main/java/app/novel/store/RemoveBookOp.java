/*
 * Hands one book to the store's saveBook on the given database. Exceptions are printed, and the
 * step returns true whether or not the save succeeded.
 */
package app.novel.store;

import android.database.sqlite.SQLiteDatabase;

import app.novel.OnlineBookInfo;

public class RemoveBookOp extends SqliteTransaction {
    private final OnlineBookInfo book;
    private final BookDataStore helper;

    public RemoveBookOp(BookDataStore helper, OnlineBookInfo book) {
        this.helper = helper;
        this.book = book;
    }

    @Override
    public boolean execute(SQLiteDatabase db) {
        try {
            BookDataStore.saveBook(helper, db, book);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}
