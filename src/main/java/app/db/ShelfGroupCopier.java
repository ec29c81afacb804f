/*
 * Copies every row of the novelshelfgroup table, taken from the store reached through
 * BookDataStore, into the given database inside one transaction. Column indices are looked up once
 * on the source cursor. Each row then becomes a fresh ContentValues that is inserted into the
 * table of the same name in the target. An exception is printed and leaves the transaction
 * unmarked, so endTransaction discards the partial copy. The source cursor is closed afterwards.
 */
package app.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import novel.stats.NovelUtils;
import app.novel.store.BookDataStore;

public class ShelfGroupCopier implements Runnable {
  public final SQLiteDatabase database;

  public ShelfGroupCopier(DbHelper helper, SQLiteDatabase database) { this.database = database; }

  @Override
  public void run() {
    Cursor result = BookDataStore.getInstance().queryTable("novelshelfgroup");
    try {
      if (result != null) {
        this.database.beginTransaction();

        System.currentTimeMillis();

        int group_id_i = result.getColumnIndex("group_id");
        int uid_i = result.getColumnIndex("uid");
        int gid_list_i = result.getColumnIndex("gid_list");
        int group_name_i = result.getColumnIndex("group_name");
        int group_desc_i = result.getColumnIndex("group_desc");
        int create_time_i = result.getColumnIndex("create_time");
        int edit_time_i = result.getColumnIndex("edit_time");

        while (result.moveToNext()) {
          android.content.ContentValues values = new android.content.ContentValues();
          values.put("group_id", result.getString(group_id_i));
          values.put("uid", result.getString(uid_i));
          values.put("gid_list", result.getString(gid_list_i));
          values.put("group_name", result.getString(group_name_i));
          values.put("group_desc", result.getString(group_desc_i));

          values.put("create_time", Long.valueOf(result.getLong(create_time_i)));

          values.put("edit_time", Long.valueOf(result.getLong(edit_time_i)));

          this.database.insert("novelshelfgroup", null, values);
        }

        // Marked successful only after the loop has covered every row, so a failure part way
        // through keeps none of the copied rows.
        this.database.setTransactionSuccessful();

        System.currentTimeMillis(); }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      try {
        this.database.endTransaction();
      } catch (Exception e) {
        e.printStackTrace();
      }

      NovelUtils.closeCursor(result);
    }
  }
}
