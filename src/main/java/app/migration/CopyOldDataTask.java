package app.migration;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import novel.stats.NovelUtils;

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
        if (migrator == null || migrator.booksDbHelper == null || database == null) {
            return;
        }
        Cursor result = null;
        try {
            result = migrator.booksDbHelper.getReadableDatabase().query("books", null, null, null, null, null, null);
            database.beginTransaction();
            String[] columns = result.getColumnNames();
            while (result.moveToNext()) {
                ContentValues values = new ContentValues();
                for (int i = 0; i < columns.length; i++) {
                    switch (result.getType(i)) {
                        case Cursor.FIELD_TYPE_INTEGER:
                            values.put(columns[i], result.getLong(i));
                            break;
                        case Cursor.FIELD_TYPE_FLOAT:
                            values.put(columns[i], result.getDouble(i));
                            break;
                        case Cursor.FIELD_TYPE_BLOB:
                            values.put(columns[i], result.getBlob(i));
                            break;
                        case Cursor.FIELD_TYPE_NULL:
                            values.putNull(columns[i]);
                            break;
                        default:
                            values.put(columns[i], result.getString(i));
                            break;
                    }
                }
                database.insert("books", null, values);
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (database.inTransaction()) {
                database.endTransaction();
            }
            NovelUtils.closeCursor(result);
        }
    }
}
