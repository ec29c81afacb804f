/*
 * Wraps BookDataStore.insertBook as a SqliteTransaction. Exceptions from the insert are printed
 * and swallowed, and execute still returns true. As a result, run commits whatever the insert
 * wrote before any failure.
 */
package app.novel.store;

import android.database.sqlite.SQLiteDatabase;

import app.novel.OnlineBookInfo;

public class SaveBookTransaction extends SqliteTransaction {

    public final BookDataStore handler;
    public final boolean overwrite;
    public final OnlineBookInfo bookItem;

    public SaveBookTransaction(BookDataStore handler, OnlineBookInfo bookItem, boolean overwrite) {
        this.handler = handler;
        this.bookItem = bookItem;
        this.overwrite = overwrite;
    }

    @Override
    public boolean execute(SQLiteDatabase db) {
        try {
            BookDataStore.insertBook(handler, db, bookItem, overwrite);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}
