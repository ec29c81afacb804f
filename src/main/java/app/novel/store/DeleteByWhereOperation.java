/*
 * Deletes the searchboxdownload rows that match a caller-supplied where clause and arguments. The
 * table passed to the constructor is not kept.
 */
package app.novel.store;

import android.database.sqlite.SQLiteDatabase;

public class DeleteByWhereOperation extends SqliteTransaction {
    public final String whereClause;
    public final String[] whereArgs;

    public DeleteByWhereOperation(BookDataStore table, String whereClause, String[] whereArgs) {
        this.whereClause = whereClause;
        this.whereArgs = whereArgs;
    }

    @Override
    public boolean execute(SQLiteDatabase database) {
        try {
            database.delete("searchboxdownload", whereClause, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
            // Unlike the sibling operations, a failure here is reported to the caller as false
            // instead of being hidden behind true.
            return false;
        }
        return true;
    }
}
