/*
 * Write operation that inserts one row of content values. SQLiteDatabase.insert returns -1 on
 * error, so any row id above that counts as success.
 */
package app.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.novel.store.SqliteTransaction;

public class InsertOperation extends SqliteTransaction { public final String table;
  public final ContentValues values;

  public InsertOperation(DbCursorControl helper, String table, ContentValues values)
  {
    this.table = table;
    this.values = values;
  }

  @Override
  public boolean execute(SQLiteDatabase db) {
    return db.insert(this.table, null, this.values) > -1L;
  }
}
