/*
 * Copies the new_tip_alert rows, taken from the store reached through BookDataStore, into the
 * given database within one transaction, keeping each row's _id, key and stamp. An exception
 * during the copy is printed. Because the transaction was not marked successful, endTransaction
 * then drops the rows already inserted. The source cursor is closed in every case.
 */
package app.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import novel.stats.NovelUtils;
import app.novel.store.BookDataStore;

public class TipAlertCopier implements Runnable {
  public final SQLiteDatabase database;

  public TipAlertCopier(DbHelper helper, SQLiteDatabase database) { this.database = database; }

  @Override
  public void run() {
    Cursor alertCursor = BookDataStore.getInstance().queryTable("new_tip_alert");
    try {
      if (alertCursor != null) {
        this.database.beginTransaction();

        System.currentTimeMillis();
        int id_i = alertCursor.getColumnIndex("_id");
        int key_i = alertCursor.getColumnIndex("new_tip_alert_key");
        int stamp_i = alertCursor.getColumnIndex("new_tip_alert_stamp");

        while (alertCursor.moveToNext()) {
          android.content.ContentValues values = new android.content.ContentValues();
          // The source _id is copied explicitly, so rows keep the same ids in the target table.
          values.put("_id", Integer.valueOf(alertCursor.getInt(id_i)));
          values.put("new_tip_alert_key", alertCursor.getString(key_i));
          values.put("new_tip_alert_stamp", Long.valueOf(alertCursor.getLong(stamp_i)));

          this.database.insert("new_tip_alert", null, values);
        }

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
      NovelUtils.closeCursor(alertCursor);
    }
  }
}
