/*
 * Passes one book and an index to the store's updateBook on the given database, printing any
 * exception and returning true either way.
 */
package app.novel.store;

import android.database.sqlite.SQLiteDatabase;

import app.novel.OnlineBookInfo;

public class UpdateChapterOp extends SqliteTransaction {
    private final OnlineBookInfo book;
    private final BookDataStore helper;
    private final int index;

    public UpdateChapterOp(BookDataStore helper, OnlineBookInfo book, int index) {
        this.helper = helper;
        this.book = book;
        this.index = index;
    }

    @Override
    public boolean execute(SQLiteDatabase db) {
        try {
            // The index is forwarded exactly as received.
            BookDataStore.updateBook(helper, db, book, index);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}
