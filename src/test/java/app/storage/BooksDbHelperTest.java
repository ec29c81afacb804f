/*
 * Opens BooksDbHelper at version 4 in two cases: on a fresh database, and on a version 1 database
 * written by hand. It then checks the books table: one row per gid and uid pair, the defaults for
 * uid, booktype and download_id, and an upgrade that adds the newer columns while keeping existing
 * rows.
 */
package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The books store of the reading SDK: the table it creates and the upgrade of an old database. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BooksDbHelperTest {
    /**
     * The file name the helper opens; the upgrade test writes its old schema under this same name
     * so the helper finds and upgrades it.
     */
    private static final String NAME = "com.baidu.searchbox.novel_SearchBox_Novel.db";

    private static List<String> columns(SQLiteDatabase db) {
        List<String> names = new ArrayList<>();
        try (Cursor c = db.rawQuery("PRAGMA table_info(books)", null)) {
            while (c.moveToNext()) {
                names.add(c.getString(c.getColumnIndexOrThrow("name")));
            }
        }
        return names;
    }

    @Test
    public void newDatabaseKeepsOneRowPerBookAndUser() {
        Application app = RuntimeEnvironment.getApplication();
        SQLiteDatabase db = new BooksDbHelper(app, NAME, 4, null).getWritableDatabase();

        ContentValues book = new ContentValues();
        book.put("gid", "g1");
        book.put("bookname", "first");
        db.insertOrThrow("books", null, book);
        book.put("bookname", "again");
        // insert returns -1 instead of throwing when the gid and uid key rejects the row; with no
        // uid given, both rows take the same default uid.
        assertEquals("same book, same (default) user", -1, db.insert("books", null, book));
        // A different uid makes a new key, so one gid can be stored once per user.
        book.put("uid", "u2");
        assertTrue(db.insert("books", null, book) > 0);

        // Ordered by uid, "anonymous" sorts before "u2", so the first row is the one that took the
        // default uid. Its booktype and download_id show the column defaults.
        try (Cursor c = db.rawQuery("SELECT uid, booktype, download_id FROM books WHERE gid = ? ORDER BY uid", new String[]{"g1"})) {
            assertTrue(c.moveToFirst());
            assertEquals("anonymous", c.getString(0));
            assertEquals("1", c.getString(1));
            assertEquals(-1, c.getInt(2));
            assertEquals(2, c.getCount());
        }
    }

    @Test
    public void upgradeFromVersionOneAddsTheNewColumns() {
        Application app = RuntimeEnvironment.getApplication();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath(NAME), null);
        // The version 1 schema has only gid, uid and bookname, with the same key and the same uid
        // default.
        old.execSQL("CREATE TABLE books (gid TEXT, uid TEXT NOT NULL DEFAULT 'anonymous', bookname TEXT, PRIMARY KEY(gid, uid))");
        old.execSQL("INSERT INTO books (gid, bookname) VALUES ('g1', 'kept')");
        // A stored version of 1 makes the helper run its upgrade from 1 to 4 when it opens the
        // file.
        old.setVersion(1);
        old.close();

        SQLiteDatabase db = new BooksDbHelper(app, NAME, 4, null).getWritableDatabase();

        List<String> names = columns(db);
        assertTrue(names.toString(), names.contains("flow_duration"));
        assertTrue(names.toString(), names.contains("currentcid"));
        assertEquals(4, db.getVersion());
        try (Cursor c = db.rawQuery("SELECT bookname FROM books WHERE gid = ?", new String[]{"g1"})) {
            assertTrue(c.moveToFirst());
            assertEquals("kept", c.getString(0));
        }
    }
}
