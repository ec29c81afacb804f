/*
 * Runs BookDataStore.updateOnline for one book and index inside a SqliteTransaction. Because
 * execute returns true, the transaction commits unless updateOnline throws a runtime exception,
 * which SqliteTransaction.run handles.
 */
package app.novel.store;

import android.database.sqlite.SQLiteDatabase;

import app.novel.OnlineBookInfo;

public class UpdateBookIndexTransaction extends SqliteTransaction {

    public final BookDataStore handler;
    public final OnlineBookInfo bookItem;
    public final int index;

    public UpdateBookIndexTransaction(BookDataStore handler, OnlineBookInfo bookItem, int index) {
        this.handler = handler;
        this.bookItem = bookItem;
        this.index = index;
    }

    @Override
    public boolean execute(SQLiteDatabase db) {
        BookDataStore.updateOnline(handler, db, bookItem, index);
        return true;
    }
}
