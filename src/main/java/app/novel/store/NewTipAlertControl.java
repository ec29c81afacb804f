/*
 * Tracks which tip-alert keys have been recorded, keeping a map from key to last stamp that
 * mirrors the new_tip_alert table. Reads go through loadTipCache, which fills the map from the
 * table whenever it is empty. Writes and expiry are queued as DbWriteTask jobs on a single-thread
 * executor. Those jobs run InsertTipAlertTransaction and DeleteTipAlertTransaction, which change
 * the table and then the same map. Each hasTipAlert call also schedules removal of entries older
 * than 30 days.
 */
package app.novel.store;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteFullException;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.db.DbConfig;
import app.db.DbControlBase;
import app.db.DbHelper;
import app.db.DbWriteTask;
import app.novel.browser2.NovelAppHelper;
import novel.stats.NovelUtils;

public class NewTipAlertControl extends DbControlBase {

    /**
     * Maps each key to its last recorded time in milliseconds. The transaction classes reach it
     * through getCache.
     */
    public ArrayMap<String, Long> tipCache;
    public static final boolean DEBUG = NovelAppHelper.enabled;
    public static volatile NewTipAlertControl instance;

    public NewTipAlertControl(Executor executor, SQLiteOpenHelper dbHelper) {
        super(NovelAppHelper.getContext(), executor, dbHelper);
        this.tipCache = new ArrayMap<>();
    }

    /**
     * Builds the shared instance lazily with a single-thread executor, so queued writes run one at
     * a time in submission order.
     */
    public static NewTipAlertControl getInstance() {
        if (instance == null) {
            SQLiteOpenHelper dbHelper = DbHelper.getInstance(NovelAppHelper.getContext(), "SearchBoxNovel.db", DbConfig.version);
            ExecutorService _executor = Executors.newSingleThreadExecutor(Executors.defaultThreadFactory());
            instance = new NewTipAlertControl(_executor, dbHelper);
        }
        return instance;
    }

    public final ArrayMap<String, Long> loadTipCache() {
        // A non-empty map is taken as already loaded, so while the table is empty every call
        // queries it again.
        if (tipCache != null && tipCache.size() > 0) {
            return tipCache;
        }
        StringBuilder queryBuilder = new StringBuilder("select * from new_tip_alert");
        SQLiteDatabase db = null;
        Cursor c = null;
        try {
            db = dbHelper.getReadableDatabase();
            db.beginTransaction();
            c = db.rawQuery(queryBuilder.toString(), null);
            if (c != null && c.moveToFirst()) {
                final int keyIndex = c.getColumnIndexOrThrow("new_tip_alert_key");
                final int timeIndex = c.getColumnIndexOrThrow("new_tip_alert_stamp");
                do {
                    String key = c.getString(keyIndex);
                    long time = c.getLong(timeIndex);
                    if (tipCache != null) {
                        tipCache.put(key, time);
                    }
                } while (c.moveToNext());
            }
            db.setTransactionSuccessful();
        } catch (SQLiteFullException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        } finally {
            NovelUtils.closeCursor(c);
            if (db != null) {
                db.endTransaction();
            }
        }
        return tipCache;
    }

    /**
     * Null or empty keys are rejected. Otherwise the insert-or-update runs later on the executor,
     * so the cache is not yet updated when this method returns.
     */
    public void addTipAlert(String key) {
        if (TextUtils.isEmpty(key)) {
            if (DEBUG)
                Log.e("NewTipAlertControl", "the key to insert is empty");
            return;
        }
        InsertTipAlertTransaction task = new InsertTipAlertTransaction(NewTipAlertControl.this, key);
        executor.execute(new DbWriteTask(NewTipAlertControl.this, task, null));
    }

    public boolean hasTipAlert(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        String[] tipKeys = {key};
        boolean result = false;
        // The answer is just whether the cached key set contains the key, loading the cache first
        // if it is empty.
        Set<String> keys = loadTipCache().keySet();
        for (int i = 0; i < tipKeys.length; i++) {
            if (keys.contains(tipKeys[i])) {
                result = true;
                break;
            }
        }
        // The cutoff is now minus 30 days, that is 30*24*60*60*1000L = 2,592,000,000 ms. The L
        // suffix makes the final product a long, since the value exceeds the int maximum of
        // 2,147,483,647.
        long cutoffTime = System.currentTimeMillis() - 30 * 24 * 60 * 60 * 1000L;
        String cutoffStamp = String.valueOf(cutoffTime);
        // The expiry is only queued after the lookup, so the returned answer can include an entry
        // that this task is about to delete.
        DeleteTipAlertTransaction task = new DeleteTipAlertTransaction(NewTipAlertControl.this, cutoffStamp, cutoffTime);
        executor.execute(new DbWriteTask(NewTipAlertControl.this, task, null));
        return result;
    }

    /**
     * Static accessor used by the transaction classes. It returns the live map, so their changes
     * are seen by later lookups.
     */
    public static ArrayMap<String, Long> getCache(NewTipAlertControl control) {
        return control.tipCache;
    }

}
