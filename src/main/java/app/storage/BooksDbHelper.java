/*
 * Opens and maintains a SQLite database holding one books table keyed by gid and uid. getInstance
 * creates a single shared helper with double-checked locking. onCreate builds the whole table, and
 * onUpgrade walks from oldVersion to newVersion one step at a time. Both database getters catch a
 * failure to open, delete the database file and try once more, and return null if the delete
 * fails.
 */
package app.storage;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.util.concurrent.Executor;

public final class BooksDbHelper extends SQLiteOpenHelper{
    /**
     * Volatile, so a thread that reads it outside the lock sees a fully constructed helper.
     */
    public static volatile BooksDbHelper instance;

    public final String buildAddColumnSql(String columnName, String columnType) {
        // Example: buildAddColumnSql("flow_duration", "TEXT") gives ALTER TABLE books ADD
        // flow_duration TEXT. Both arguments are appended as they are, with no quoting.
        return new StringBuffer().append("ALTER TABLE ").append("books").append(" ADD ").append(columnName).append(" ").append(columnType).toString();
    }

    public final void createBooksTable(SQLiteDatabase sqLiteDatabase) {
        StringBuilder builder = new StringBuilder();
        // Columns declared NOT NULL DEFAULT get a value when an insert leaves them out; for
        // example, uid becomes 'anonymous' and download_id becomes -1.
        builder.append("CREATE TABLE ").append("books").append("( ").append("gid").append(" TEXT,");
        builder.append("uid").append(" TEXT NOT NULL DEFAULT 'anonymous',").append("download_id").append(" INTEGER NOT NULL DEFAULT -1,");
        builder.append("is_read").append(" INTEGER NOT NULL DEFAULT 1,").append("viewposition").append(" TEXT,");
        builder.append("booktype").append(" TEXT NOT NULL DEFAULT '1',").append("bookauthor").append(" TEXT,");
        builder.append("bookname").append(" TEXT,").append("bookcoverurl").append(" TEXT,");
        builder.append("booknewchapter").append(" TEXT,").append("bookupdatetime").append(" LONG,");
        builder.append("bookneednewtime").append(" LONG NOT NULL DEFAULT -1,").append("booksrc").append(" TEXT,");
        builder.append("bookdownloadinfo").append(" TEXT,").append("bookneednew").append(" INTEGER NOT NULL DEFAULT 0,");
        builder.append("bookreadtime").append(" LONG NOT NULL DEFAULT -1,").append("bookcurrentchapter").append(" TEXT,");
        builder.append("currentcid").append(" TEXT,").append("attachment").append(" TEXT,");
        builder.append("lastcid").append(" TEXT,").append("lastchapter").append(" TEXT,");
        builder.append("offlineurl").append(" TEXT,").append("offlineurltime").append(" LONG NOT NULL DEFAULT -1,");
        builder.append("bookfree").append(" TEXT NOT NULL DEFAULT '1',").append("autobuy").append(" TEXT NOT NULL DEFAULT '0',");
        builder.append("extra").append(" TEXT,").append("viewprogress").append(" FLOAT DEFAULT -1,");
        builder.append("contenttype").append(" INTEGER NOT NULL DEFAULT 1,").append("bookaccesstime").append(" LONG NOT NULL DEFAULT 0,");
        // The composite primary key (gid, uid) allows one row per book per user, so a plain insert
        // of an existing pair fails with a constraint error.
        builder.append("flow_duration").append(" TEXT,").append(" PRIMARY KEY(").append("gid");
        builder.append(",").append("uid").append("));");
        sqLiteDatabase.execSQL(builder.toString());
    }

    @Override
    public synchronized void close() {
        super.close();
    }

    /**
     * Once instance exists, the arguments of later calls are ignored; the first call decides the
     * name and version.
     */
    public static BooksDbHelper getInstance(Context context, String name, int version, Executor executor) {
        if (instance == null) {
            synchronized (BooksDbHelper.class) {
                if (instance == null) {
                    instance = new BooksDbHelper(context, name, version, executor);
                }
            }
        }
        return instance;
    }

    public BooksDbHelper(Context context, String name, int version, Executor executor) {
        super(context, name, null, version);
    }

    @Override
    public synchronized SQLiteDatabase getReadableDatabase() {
        SQLiteDatabase sqLiteDatabase;
        try {
            sqLiteDatabase = super.getReadableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
            // Opening failed: delete the database file and try once more
            String dbPath = ContextHolder.context.getDatabasePath("SearchBox_Novel.db").getPath();
            if (new File(dbPath).delete()) {
                // The retry sits outside the try, so a second failure propagates to the caller.
                sqLiteDatabase = super.getReadableDatabase();
            } else {
                sqLiteDatabase = null;
            }
        }
        return sqLiteDatabase;
    }

    @Override
    public synchronized SQLiteDatabase getWritableDatabase() {
        SQLiteDatabase sqLiteDatabase;
        try {
            sqLiteDatabase = super.getWritableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
            // Opening failed: delete the database file and try once more
            String dbPath = ContextHolder.context.getDatabasePath("SearchBox_Novel.db").getPath();
            // Uses the same delete-and-retry fallback as getReadableDatabase; callers must handle
            // a null result.
            if (new File(dbPath).delete()) {
                sqLiteDatabase = super.getWritableDatabase();
            } else {
                sqLiteDatabase = null;
            }
        }
        return sqLiteDatabase;
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        super.onConfigure(db);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        this.createBooksTable(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.onDowngrade(db, oldVersion, newVersion);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        db.getPath();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Each value of i runs the step that takes the schema from version i to i+1. For example,
        // upgrading from 1 to 3 runs case 1, which adds flow_duration, and then case 2, which adds
        // currentcid.
        for (int i = oldVersion; i < newVersion; i++) {
            switch (i) {
                case 0:
                    // From version 0 the table is built with every column, so the later ALTER
                    // steps hit columns that already exist, and their errors are ignored.
                    createBooksTable(db);
                    break;
                case 1:
                    try {
                        // Any SQLException, such as one for a duplicate column, is swallowed, so
                        // the loop goes on to the next step.
                        db.execSQL(buildAddColumnSql("flow_duration", "TEXT"));
                    } catch (SQLException e) {
                    }
                    break;
                case 2:
                // Versions 2 and 3 share one step, so an upgrade that crosses both runs the same
                // ALTER twice; the second attempt fails and is ignored.
                case 3:
                    try {
                        db.execSQL(buildAddColumnSql("currentcid", "TEXT"));
                    } catch (SQLException e) {
                    }
                    break;
            }
        }
    }
}
