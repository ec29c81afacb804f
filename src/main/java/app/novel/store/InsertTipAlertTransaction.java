/*
 * Records that a tip alert for a key happened now, either by inserting a new row or by refreshing
 * the stamp of an existing one. It then writes the same timestamp into the control's cache. It
 * runs inside SqliteTransaction.run, so a false return leaves the transaction uncommitted and the
 * write is rolled back.
 */
package app.novel.store;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import text.StringUtils;

public class InsertTipAlertTransaction extends SqliteTransaction {

    public final NewTipAlertControl tipControl;
    public final String key;

    public InsertTipAlertTransaction(NewTipAlertControl tipControl, String key) {
        this.tipControl = tipControl;
        this.key = key;
    }

    @Override
    public boolean execute(SQLiteDatabase db) {
        long rowId;
        try {
            // hasTipAlert answers from the cache, loading it from the table when it is empty. It
            // also queues a delete of alerts older than 30 days on the control's executor.
            if (!tipControl.hasTipAlert(key)) {
                ContentValues cv = new ContentValues();
                long curTimeStamp = System.currentTimeMillis();
                cv.put("new_tip_alert_stamp", curTimeStamp);
                cv.put("new_tip_alert_key", key);
                rowId = db.insert("new_tip_alert", null, cv);
                if (NewTipAlertControl.getCache(tipControl) != null) {
                    NewTipAlertControl.getCache(tipControl).put(key, curTimeStamp);
                }
                // db.insert returns -1 on failure, so only a positive row id counts as success.
                return rowId > 0;
            } else {
                ContentValues cv = new ContentValues();
                long curTimeStamp = System.currentTimeMillis();
                cv.put("new_tip_alert_stamp", curTimeStamp);
                // Only the stamp column changes. The result is the number of matching rows, so
                // zero means the cached key had no row in the table.
                int result = db.update("new_tip_alert", cv, "new_tip_alert_key =? ", new String[]{key});
                if (NewTipAlertControl.getCache(tipControl) != null) {
                    NewTipAlertControl.getCache(tipControl).put(key, curTimeStamp);
                }
                return result > 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (NewTipAlertControl.DEBUG) {
                Log.e("NewTipAlertControl", StringUtils.builderOf("insert new tip alert item fail: key = ").append(key).toString());
            }
            return false;
        }
    }
}
