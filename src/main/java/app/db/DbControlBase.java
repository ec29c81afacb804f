/*
 * Base for the database controllers. It holds the open helper and the executor that queued writes
 * are submitted to. The context argument is not stored here.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import app.novel.browser2.NovelAppHelper;

import java.util.concurrent.Executor;

public abstract class DbControlBase
{
  public final SQLiteOpenHelper dbHelper;
  public final Executor executor;

  static {
    boolean debug = NovelAppHelper.enabled;
  }

  public DbControlBase(Context context, Executor executor, SQLiteOpenHelper helper)
  {
    this.executor = executor;
    this.dbHelper = helper;
  }
}
