package app.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import novel.stats.NovelUtils;
import app.novel.store.BookDataStore;

/**
 * Copies the rows of the old book table ("searchboxdownload") into the new database, column by
 * column as the old table has them.
 */
public class BookTableCopier implements Runnable {
  public final SQLiteDatabase database;

  public BookTableCopier(DbHelper helper, SQLiteDatabase database) { this.database = database; }

  @Override
  public void run() {
    // Rows go into a table of the same name in the new database.
    copyRows(BookDataStore.getInstance().queryTable("searchboxdownload"), this.database, "searchboxdownload");
  }

  /**
   * Inserts every row of the cursor into the table, in one transaction; a failure is printed and
   * rolls back what was copied. The cursor is closed.
   */
  public static void copyRows(Cursor result, SQLiteDatabase database, String table) {
    // With a null cursor no transaction is begun, and the finally block only closes the cursor.
    try {
      if (result != null) {
        database.beginTransaction();
        String[] columns = result.getColumnNames();
        while (result.moveToNext()) {
          ContentValues values = new ContentValues();
          for (int i = 0; i < columns.length; i++) {
            // The type is read per cell, so a column that mixes types keeps each value's own type.
            // Text and other types go in as strings.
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
          // SQLiteDatabase.insert returns -1 on a failed row instead of throwing, so that row is
          // skipped and the copy goes on.
          database.insert(table, null, values);
        }
        // This is reached only after every row is read; an exception leaves the transaction
        // unmarked and it rolls back.
        database.setTransactionSuccessful();
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      // endTransaction commits when the transaction was marked successful and rolls back
      // otherwise.
      if (database.inTransaction()) {
        database.endTransaction();
      }
      NovelUtils.closeCursor(result);
    }
  }
}
