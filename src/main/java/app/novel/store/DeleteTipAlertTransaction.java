/*
 * Deletes tip-alert rows whose stamp is older than a cutoff, then trims the in-memory map held by
 * NewTipAlertControl to match. The cutoff arrives twice: as a string bound into the SQL where
 * clause and as a long compared against cached stamps.
 */
package app.novel.store;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.Iterator;

public class DeleteTipAlertTransaction extends SqliteTransaction {

    public final String key;
    public final long cutoffTime;
    public final NewTipAlertControl tipControl;

    public DeleteTipAlertTransaction(NewTipAlertControl tipControl, String key, long cutoffTime) {
        this.tipControl = tipControl;
        this.key = key;
        this.cutoffTime = cutoffTime;
    }

    @Override
    public boolean execute(SQLiteDatabase db) {
        try {
            // The key field, not cutoffTime, is bound to the placeholder;
            // NewTipAlertControl.hasTipAlert passes the cutoff in milliseconds as that string.
            int deletedRows = db.delete("new_tip_alert", "new_tip_alert_stamp<?", new String[]{key});
            // The cache is pruned only when the database removed rows, so an old cached entry with
            // no matching row is left in place.
            if (deletedRows > 0) {
                Iterator<String> keys = NewTipAlertControl.getCache(tipControl).keySet().iterator();
                while (keys.hasNext()) {
                    String tipKey = keys.next();
                    long time = NewTipAlertControl.getCache(tipControl).get(tipKey);
                    if (time < cutoffTime) {
                        // Removing through the iterator avoids changing the map while its key set
                        // is being walked.
                        keys.remove();
                    }
                }
            }
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            if (NewTipAlertControl.DEBUG) {
                Log.d("NewTipAlertControl", "delete new tip alert items wrong");
            }
            return false;
        }
    }
}
