/*
 * Write operation that deletes the rows of one table matching a condition and logs how many were
 * removed.
 */
package app.db;

import android.database.sqlite.SQLiteDatabase;

import app.novel.store.SqliteTransaction;
import app.novel.tasks.Logger;

public class DeleteOperation extends SqliteTransaction { public final String table;
  public final SqlCondition condition;

  public DeleteOperation(DbCursorControl helper, String table, SqlCondition condition)
  {
    this.table = table;
    this.condition = condition;
  }

  @Override
  public boolean execute(SQLiteDatabase db) {
    int index = db.delete(this.table, this.condition.selection.toString(), this.condition.getSelectionArgs());
    Logger.debug("DbCursorControl", "delete():rawIndex = " + index);
    // A delete that matches no rows counts as failure, so a queued caller's callback is not
    // called.
    return index > 0;
  }
}
