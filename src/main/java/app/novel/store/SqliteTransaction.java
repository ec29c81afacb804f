/*
 * Base for a unit of database work. run opens a transaction, calls execute, and commits only when
 * execute returns true, recording the outcome in succeeded.
 */
package app.novel.store;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import novel.ui.BuildConfig;

public abstract class SqliteTransaction {
    public static final boolean DEBUG = BuildConfig.DEBUG;

    public boolean succeeded = false;

    public void run(SQLiteDatabase db) {
        // Reset first, so a reused instance does not report an earlier success.
        succeeded = false;
        db.beginTransaction();
        try {
            try {
                if (execute(db)) {
                    db.setTransactionSuccessful();
                    succeeded = true;
                }
            } catch (RuntimeException e) {
                // Debug builds rethrow runtime exceptions and release builds log them. In both
                // cases the finally block ends the transaction without committing.
                if (DEBUG)
                    throw e;
                else
                    Log.e("SQLiteTransaction", "SQLiteTransaction.run()", e);
            }
        } finally {
            db.endTransaction();
        }
    }

    public abstract boolean execute(SQLiteDatabase db);

}
