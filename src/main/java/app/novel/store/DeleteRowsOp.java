/*
 * Deletes the searchboxdownload rows that match the caller's where clause and arguments. A thrown
 * exception is printed, and the step still reports success.
 */
package app.novel.store;

import android.database.sqlite.SQLiteDatabase;

public class DeleteRowsOp extends SqliteTransaction {
    private final String[] whereArgs;
    private final String whereClause;

    public DeleteRowsOp(BookDataStore helper, String whereClause, String[] whereArgs) {
        this.whereClause = whereClause;
        this.whereArgs = whereArgs;
    }

    @Override
    public boolean execute(SQLiteDatabase db) {
        try {
            // A null where clause deletes every row of the table.
            db.delete("searchboxdownload", whereClause, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}
