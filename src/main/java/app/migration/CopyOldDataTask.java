package app.migration;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.db.BookTableCopier;

/**
 * Copies the rows of the old database's "books" table into the same table of the new database,
 * column by column as the old table has them. Failures are printed; rows copied before a failure
 * are rolled back.
 */
public class CopyOldDataTask implements Runnable {
    public final DbMigrator migrator;
    public final SQLiteDatabase database;

    public CopyOldDataTask(DbMigrator migrator, SQLiteDatabase database) {
        this.migrator = migrator;
        this.database = database;
    }

    @Override
    public void run() {
        // Without the old helper or the target database there is nothing to copy, and it returns
        // quietly.
        if (migrator == null || migrator.booksDbHelper == null || database == null) {
            return;
        }
        Cursor result;
        try {
            // Null columns select every column, so the copy follows the old table's layout.
            result = migrator.booksDbHelper.getReadableDatabase().query("books", null, null, null, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // The cursor is handed to copyRows; nothing in this method closes it.
        BookTableCopier.copyRows(result, database, "books");
    }
}
