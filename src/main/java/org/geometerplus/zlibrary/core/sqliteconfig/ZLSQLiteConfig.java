/*
 * Persists option values in a SQLite table keyed by namespace and key. init builds the store once
 * from the application context; lookup, store and report then read, upsert and delete single rows.
 * All three are synchronized, so calls on one instance run one at a time.
 */
package org.geometerplus.zlibrary.core.sqliteconfig;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.bridge.BookmarkBridge;

/**
 * The reader's option store: every option value is kept in a SQLite table by namespace and key.
 * Creating it makes it the store that the options read and write through.
 */
public final class ZLSQLiteConfig extends BookmarkBridge {
    private final SQLiteDatabase database;

    private ZLSQLiteConfig(Context context) {
        database = new SQLiteOpenHelper(context, "config.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // The composite primary key allows at most one row per namespace and key, which
                // lookup and store both depend on.
                db.execSQL("CREATE TABLE IF NOT EXISTS config (groupName VARCHAR, name VARCHAR, "
                        + "value VARCHAR, PRIMARY KEY(groupName, name))");
            }

            // The schema is at version 1 and this does nothing, so a later version bump would keep
            // the old table unchanged.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
    }

    public static synchronized void init(Context context) {
        // Repeated calls build nothing once this field already holds a ZLSQLiteConfig.
        if (!(BookmarkBridge.instance instanceof ZLSQLiteConfig)) {
            new ZLSQLiteConfig(context.getApplicationContext());
        }
    }

    @Override
    public synchronized String lookup(String namespace, String key, String defaultValue) {
        Cursor cursor = database.rawQuery("SELECT value FROM config WHERE groupName = ? AND name = ?",
                new String[]{namespace, key});
        try {
            // The key allows only one matching row; with none, the caller's default is returned.
            return cursor.moveToFirst() ? cursor.getString(0) : defaultValue;
        } finally {
            cursor.close();
        }
    }

    @Override
    public synchronized void store(String namespace, String key, String value) {
        ContentValues values = new ContentValues();
        values.put("groupName", namespace);
        values.put("name", key);
        values.put("value", value);
        // CONFLICT_REPLACE overwrites an existing row with the same key, so storing twice keeps
        // only the last value.
        database.insertWithOnConflict("config", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    @Override
    public synchronized void report(String namespace, String key) {
        // After this delete, lookup returns the caller's default again.
        database.delete("config", "groupName = ? AND name = ?", new String[]{namespace, key});
    }
}
