/*
 * Maps each BookShelfBean to a two-column BOOK_SHELF_BEAN row, keyed by its text bookId, with
 * bookTitle as an optional text column. Properties, createTable, both bindValues overloads and
 * both readEntity forms share the same positions: bookId first, bookTitle second. Changing the
 * columns means changing all of them together.
 */
package com.smart.app.jijia.freenovel.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import app.bookinfo.BookShelfBean;

import app.novel.dao.NovelDaoSession;

/**
 * DAO for table "BOOK_SHELF_BEAN", in the form that greenDAO 3.3 generates for BookShelfBean.
 */
public class BookShelfBeanDao extends AbstractDao<BookShelfBean, String> {

    public static final String TABLENAME = "BOOK_SHELF_BEAN";

    /**
     * Properties of entity BookShelfBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key. Ordinals also serve as cursor offsets in readEntity and as
         * bind positions minus 1.
         */
        public final static Property BookId = new Property(0, String.class, "bookId", true, "BOOK_ID");
        public final static Property BookTitle = new Property(1, String.class, "bookTitle", false, "BOOK_TITLE");
    }

    public BookShelfBeanDao(DaoConfig config) {
        super(config);
    }

    public BookShelfBeanDao(DaoConfig config, NovelDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // BOOK_ID is TEXT PRIMARY KEY NOT NULL. A bean with a null bookId is rejected, and one
        // with a repeated bookId is refused by a plain insert.
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_SHELF_BEAN\" (" + //
                "\"BOOK_ID\" TEXT PRIMARY KEY NOT NULL," + // 0: bookId
                "\"BOOK_TITLE\" TEXT);"); // 1: bookTitle
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_SHELF_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookShelfBean entity) {
        // Cleared first because a null field is skipped. Without clearing, the reused statement
        // would keep the previous bean's value in that slot instead of NULL.
        stmt.clearBindings();

        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(1, bookId);
        }

        String bookTitle = entity.getBookTitle();
        if (bookTitle != null) {
            stmt.bindString(2, bookTitle);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, for Android's SQLiteStatement. Keep the two
     * overloads in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BookShelfBean entity) {
        stmt.clearBindings();

        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(1, bookId);
        }

        String bookTitle = entity.getBookTitle();
        if (bookTitle != null) {
            stmt.bindString(2, bookTitle);
        }
    }

    /**
     * Column offset+0 holds the bookId key. A NULL cell gives null.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public BookShelfBean readEntity(Cursor cursor, int offset) {
        BookShelfBean entity = new BookShelfBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // bookId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // bookTitle
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BookShelfBean entity, int offset) {
        entity.setBookId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setBookTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }

    /**
     * The string key comes from the bean, so the SQLite rowId is not used.
     */
    @Override
    protected final String updateKeyAfterInsert(BookShelfBean entity, long rowId) {
        return entity.getBookId();
    }

    @Override
    public String getKey(BookShelfBean entity) {
        if(entity != null) {
            return entity.getBookId();
        } else {
            return null;
        }
    }

    /**
     * Throws if the bean is null, unlike getKey, which returns null in that case.
     */
    @Override
    public boolean hasKey(BookShelfBean entity) {
        return entity.getBookId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
