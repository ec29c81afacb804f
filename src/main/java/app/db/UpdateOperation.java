/*
 * Write operation that applies a condition's content values to the matching rows of one table. It
 * reports success only when at least one row changed; any exception is printed and reported as
 * failure.
 */
package app.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.novel.browser2.NovelAppHelper;
import app.novel.store.SqliteTransaction;

public class UpdateOperation extends SqliteTransaction { public final String table;
  public final SqlCondition condition;

  public UpdateOperation(DbCursorControl helper, String table, SqlCondition condition)
  {
    this.table = table;
    this.condition = condition;
  }

  @Override
  public boolean execute(SQLiteDatabase db) {
    boolean updated = false;
    try {
      ContentValues values = this.condition.values;
      if (values == null) {
        // In debug builds the missing value is reported; the exception is caught below.
        if (NovelAppHelper.enabled) {
          throw new RuntimeException("SqlCondition statements must have a value!");
        }
        new RuntimeException("SqlCondition statements must have a value!");
      }
      // The selection text and its arguments come from the same condition, so the placeholders in
      // the text must match getSelectionArgs in count and order.
      int rawIndex = db.update(this.table, values, this.condition.selection.toString(), this.condition.getSelectionArgs());
      if (rawIndex > 0) {
        updated = true;
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    return updated;
  }
}
