/*
 * Sets the access time on the searchboxdownload rows matched by the where clause and resets their
 * is_read column to 0. Any error is printed, and the step returns true either way.
 */
package app.novel.store;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.novel.db.BookColumn;

public class UpdateAccessTimeOp extends SqliteTransaction {
    private final String[] whereArgs;
    private final String whereClause;
    private final long bookAccessTime;

    public UpdateAccessTimeOp(BookDataStore helper, long bookAccessTime, String whereClause, String[] whereArgs) {
        this.bookAccessTime = bookAccessTime;
        this.whereClause = whereClause;
        this.whereArgs = whereArgs;
    }

    @Override
    public boolean execute(SQLiteDatabase db) {
        try {
            ContentValues values = new ContentValues();
            values.put(BookColumn.bookaccesstime.name(), bookAccessTime);
            values.put(BookColumn.is_read.name(), 0);
            // Only rows matching the clause change; with a null clause, every row gets the new
            // time and is_read 0.
            db.update("searchboxdownload", values, whereClause, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}
