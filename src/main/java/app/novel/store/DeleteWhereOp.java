/*
 * Deletes the searchboxdownload rows matching the given where clause and bound arguments, and
 * returns false when the delete throws.
 */
package app.novel.store;

import android.database.sqlite.SQLiteDatabase;

public class DeleteWhereOp extends SqliteTransaction {
    private final String[] whereArgs;
    private final String whereClause;

    public DeleteWhereOp(BookDataStore helper, String whereClause, String[] whereArgs) {
        this.whereClause = whereClause;
        this.whereArgs = whereArgs;
    }

    @Override
    public boolean execute(SQLiteDatabase db) {
        try {
            // The arguments fill the ? placeholders in order. A null clause removes every row.
            db.delete("searchboxdownload", whereClause, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
