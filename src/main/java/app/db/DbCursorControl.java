/*
 * Gives the app one shared controller for reading and writing entity tables in a single SQLite
 * database. Each public method first creates an instance of the entity class to learn its table
 * name, then runs a cursor query or wraps the write in an operation object. A write without a
 * callback runs at once on the calling thread. A write with a callback is queued as a DbWriteTask
 * on a single-thread executor, so queued writes run one at a time in the order they were
 * submitted. Read failures are logged and turned into empty, null or zero results rather than
 * thrown.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import app.novel.store.NovelShelfGroupEntity;
import app.novel.store.SqliteTransaction;
import app.novel.tasks.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class DbCursorControl extends DbControlBase
{
  /**
   * Volatile, so the double-checked locking in getInstance hands other threads a fully built
   * controller.
   */
  public static volatile DbCursorControl instance = null;

  public DbCursorControl(Context context, Executor executor, SQLiteOpenHelper helper) { super(context, executor, helper); }

  public static DbCursorControl getInstance(Context context) {
    if (instance == null) {
      synchronized (DbCursorControl.class) {
        if (instance == null) {
          // The executor is created once with the singleton, so all queued writes from this
          // controller run on one worker thread.
          Executor executor = Executors.newSingleThreadExecutor(Executors.defaultThreadFactory());
          context = context.getApplicationContext();
          SQLiteOpenHelper helper = DbHelper.getInstance(context, "SearchBoxNovel.db", DbConfig.version);
          instance = new DbCursorControl(context, executor, helper);
        }
      }
    }
    return instance;
  }

  /**
   * Reads every row that matches the condition and turns each one into a new instance of type. If
   * queryCursor returns a null cursor, cursorToList yields an empty list. The result is null only
   * when the query step itself throws. The cursor is closed in every case.
   */
  public <T extends NovelShelfGroupEntity> List<T> query(Class<? extends NovelShelfGroupEntity> type, SqlCondition selection) throws Exception {
    // The entity class needs a public no-argument constructor; reflection errors here reach the
    // caller rather than being logged.
    String tableName = type.newInstance().getTableName();
    if (TextUtils.isEmpty(tableName)) {
      Logger.debug("DbCursorControl", "query(): table name is empty!");
      throw new Exception("table name is empty!");
    }
    List<T> elem = null;
    Cursor con = null;
    try {
      try {
        con = queryCursor(tableName, selection.selection.toString(), selection.getSelectionArgs());
        elem = (List<T>) cursorToList(type, con);
      } catch (Exception e) {
        e.printStackTrace();
        Logger.debug("DbCursorControl", "query(): query database error!");
      }
    } finally {
      if (con != null) {
        try {
          con.close();
        } catch (Exception e) {
          e.printStackTrace();
          Logger.debug("DbCursorControl", "query(): query database error!");
        }
      }
    }
    return elem;
  }

  /**
   * Walks the cursor from its first row, creating one entity per row and letting it read its own
   * columns. A row whose readCursor throws is still added, with whatever fields it set before the
   * failure. A failure in moving the cursor or creating an instance, including a null cursor, ends
   * the walk and returns the rows collected so far.
   */
  public static <T extends NovelShelfGroupEntity> List<T> cursorToList(Class<T> type, Cursor con) {
    List<T> list = new ArrayList<>();
    try {
      if (con.moveToFirst()) {
        do {
          T shelf = type.newInstance();
          if (shelf != null) {
            try {
              shelf.readCursor(con);
            } catch (IllegalArgumentException e) {
              Logger.warn(e.getClass().getName(), e.toString());
            }
            catch (Exception e)
            {
              Logger.debug("DbCursorControl", "convertFromCursor():" + e);
            }
            list.add(shelf);
          }
        } while (con.moveToNext());
      }
    } catch (Exception e2) {
      e2.printStackTrace();
      Logger.debug("DbCursorControl", "processCursor():" + e2);
    }
    return list;
  }

  /**
   * Returns a cursor over all columns, with no grouping or ordering, or null when the database
   * raises an SQLException. The caller owns the cursor and must close it.
   */
  public final Cursor queryCursor(String tableName, String selection, String[] selectionArgs) throws Exception {
    if (TextUtils.isEmpty(tableName)) {
      Logger.debug("DbCursorControl", "query(): table name is empty!");
      throw new Exception("table name is empty!");
    }

    Cursor con = null;
    try {
      SQLiteDatabase db = this.dbHelper.getReadableDatabase();
      con = db.query(tableName, null, selection, selectionArgs, null, null, null);
    } catch (SQLException e) {
      e.printStackTrace();
      Logger.debug("DbCursorControl", "query(): query database error!");
    }
    return con;
  }

  /**
   * With a null callback the insert runs synchronously on the calling thread. Otherwise it is
   * queued, and the worker calls the callback only if the operation reports success. On an empty
   * table name, or when starting the work fails, the callback still runs once so the caller is
   * notified.
   */
  public void insert(final Class<? extends NovelShelfGroupEntity> type, final ContentValues elem, final DbCallback callback) throws Exception {
    String tableName = type.newInstance().getTableName();
    if (TextUtils.isEmpty(tableName)) {
      Logger.debug("DbCursorControl", "insert(): table name is empty!");
      if (callback != null) {
        callback.onDone();
      }
      throw new Exception("table name is empty!");
    }
    try
    {
      SqliteTransaction operation = new InsertOperation(this, tableName, elem);
      if (callback == null) {
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        operation.run(db);
      } else {
        Runnable run = new DbWriteTask(this, operation, callback);
        this.executor.execute(run);
      }
    } catch (Exception e) {
      e.printStackTrace();
      Logger.debug("DbCursorControl", "insert(): insert database error! ");
      if (callback != null) {
        callback.onDone();
      }
    }
  }

  /**
   * Same dispatch as insert; the new column values come from the condition's values, which
   * UpdateOperation needs to be set.
   */
  public void update(final Class<? extends NovelShelfGroupEntity> type, final SqlCondition selection, final DbCallback callback) throws Exception {
    String tableName = type.newInstance().getTableName();
    if (TextUtils.isEmpty(tableName)) {
      Logger.debug("DbCursorControl", "update(): table name is empty!");
      if (callback != null) {
        callback.onDone();
      }
      throw new Exception("table name is empty!");
    }
    try
    {
      SqliteTransaction operation = new UpdateOperation(this, tableName, selection);
      if (callback == null) {
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        operation.run(db);
      } else {
        Runnable run = new DbWriteTask(this, operation, callback);
        this.executor.execute(run);
      }
    } catch (Exception e) {
      e.printStackTrace();
      Logger.debug("DbCursorControl", "update(): update database error!");
      if (callback != null) {
        callback.onDone();
      }
    }
  }

  /**
   * Same dispatch as insert, removing the rows that match the condition; on the queued path the
   * callback runs only when the operation reports success.
   */
  public void delete(final Class<? extends NovelShelfGroupEntity> type, final SqlCondition selection, final DbCallback callback) throws Exception {
    String tableName = type.newInstance().getTableName();
    if (TextUtils.isEmpty(tableName)) {
      Logger.debug("DbCursorControl", "delete(): table name is empty!");
      if (callback != null) {
        callback.onDone();
      }
      throw new Exception("table name is empty!");
    }
    try
    {
      SqliteTransaction operation = new DeleteOperation(this, tableName, selection);
      if (callback == null) {
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        operation.run(db);
      } else {
        Runnable run = new DbWriteTask(this, operation, callback);
        this.executor.execute(run);
      }
    } catch (Exception e) {
      e.printStackTrace();
      Logger.debug("DbCursorControl", "delete():delete database error!");
      if (callback != null) {
        callback.onDone();
      }
    }
  }

  /**
   * Counts matching rows by running the full query and reading the cursor's row count. Returns 0
   * when the query fails or gives a null cursor.
   */
  public int count(Class<? extends NovelShelfGroupEntity> type, SqlCondition selection) throws Exception {
    String tableName = type.newInstance().getTableName();
    if (TextUtils.isEmpty(tableName)) {
      Logger.debug("DbCursorControl", "query(): table name is empty!");
      throw new Exception("table name is empty!");
    }
    int size = 0;
    Cursor con = null;
    try {
      con = queryCursor(tableName, selection.selection.toString(), selection.getSelectionArgs());

      size = con.getCount();
    } catch (Exception e) {
      e.printStackTrace();
      Logger.debug("DbCursorControl", "query(): query database error!");
    } finally {
      if (con != null) {
        try {
          con.close();
        } catch (Exception e) {
          e.printStackTrace();
          Logger.debug("DbCursorControl", "query(): query database error!");
        }
      }
    }
    return size;
  }
}
