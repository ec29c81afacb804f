/*
 * Runnable that performs one queued write on the worker thread. It opens the writable database
 * itself and calls the callback only when the operation reports success, so a failed write
 * produces no callback.
 */
package app.db;

import android.database.sqlite.SQLiteDatabase;

import app.novel.store.SqliteTransaction;

public class DbWriteTask implements Runnable
{
  public final DbControlBase helper;
  public final SqliteTransaction operation;
  public final DbCallback callback;

  public DbWriteTask(DbControlBase helper, SqliteTransaction runnable, DbCallback callback)
  {
    this.helper = helper;
    this.operation = runnable;
    this.callback = callback;
  }

  @Override
  public void run()
  {
    SQLiteDatabase db = this.helper.dbHelper.getWritableDatabase();
    this.operation.run(db);
    if ((this.operation.succeeded) && (this.callback != null)) {
      this.callback.onDone();
    }
  }
}
