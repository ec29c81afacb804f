/*
 * Maps BookContentBean objects to rows of BOOK_CONTENT_BEAN for greenDAO's AbstractDao: bindValues
 * writes an entity into a statement, and readEntity builds or refills one from a cursor row. The
 * Properties ordinals, the column order in createTable, the 1-based bind indices and the 0-based
 * cursor offsets must stay aligned. CHAPTER_ID is both key and rowid, so a null chapterId is
 * filled in by SQLite on insert and copied back by updateKeyAfterInsert. Each field is an object
 * type, so every column is nullable.
 */
package com.smart.app.jijia.freenovel.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import model.entity.BookContentBean;

import app.novel.dao.NovelDaoSession;

/**
 * DAO for table "BOOK_CONTENT_BEAN", in the form that greenDAO 3.3 generates for BookContentBean.
 */
public class BookContentBeanDao extends AbstractDao<BookContentBean, Long> {

    public static final String TABLENAME = "BOOK_CONTENT_BEAN";

    /**
     * Properties of entity BookContentBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Key property, stored in CHAPTER_ID instead of an _id column.
         */
        public final static Property ChapterId = new Property(0, Long.class, "chapterId", true, "CHAPTER_ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        /**
         * Its column name ORDER is an SQL keyword, so it works only quoted, as createTable writes
         * every name; raw SQL on this column needs the quotes too.
         */
        public final static Property Order = new Property(2, Integer.class, "order", false, "ORDER");
        public final static Property Path = new Property(3, String.class, "path", false, "PATH");
        public final static Property Content = new Property(4, String.class, "content", false, "CONTENT");
        public final static Property Extra = new Property(5, String.class, "extra", false, "EXTRA");
        public final static Property ExpireTime = new Property(6, Long.class, "expireTime", false, "EXPIRE_TIME");
        public final static Property Words = new Property(7, String.class, "words", false, "WORDS");
    }

    public BookContentBeanDao(DaoConfig config) {
        super(config);
    }

    public BookContentBeanDao(DaoConfig config, NovelDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists an existing table is left as it is.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // As an INTEGER PRIMARY KEY, CHAPTER_ID is the table's rowid; no column is NOT NULL, so a
        // bean with only some fields set can be stored.
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_CONTENT_BEAN\" (" + //
                "\"CHAPTER_ID\" INTEGER PRIMARY KEY," + // 0: chapterId
                "\"TITLE\" TEXT," + // 1: title
                "\"ORDER\" INTEGER," + // 2: order
                "\"PATH\" TEXT," + // 3: path
                "\"CONTENT\" TEXT," + // 4: content
                "\"EXTRA\" TEXT," + // 5: extra
                "\"EXPIRE_TIME\" INTEGER," + // 6: expireTime
                "\"WORDS\" TEXT);"); // 7: words
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_CONTENT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookContentBean entity) {
        // Clearing first makes each null field below bind as SQL NULL rather than keep a value
        // from the previous entity bound to this statement.
        stmt.clearBindings();

        Long chapterId = entity.getChapterId();
        // Left unbound when null, so the insert gets a new rowid as its chapter id.
        if (chapterId != null) {
            stmt.bindLong(1, chapterId);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        Integer order = entity.getOrder();
        if (order != null) {
            // The Integer order is bound as a long and read back with getInt.
            stmt.bindLong(3, order);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(4, path);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }

        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(6, extra);
        }

        Long expireTime = entity.getExpireTime();
        if (expireTime != null) {
            stmt.bindLong(7, expireTime);
        }

        String words = entity.getWords();
        if (words != null) {
            stmt.bindString(8, words);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BookContentBean entity) {
        stmt.clearBindings();

        Long chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindLong(1, chapterId);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        Integer order = entity.getOrder();
        if (order != null) {
            stmt.bindLong(3, order);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(4, path);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }

        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(6, extra);
        }

        Long expireTime = entity.getExpireTime();
        if (expireTime != null) {
            stmt.bindLong(7, expireTime);
        }

        String words = entity.getWords();
        if (words != null) {
            stmt.bindString(8, words);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the row's first column, relative to offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BookContentBean readEntity(Cursor cursor, int offset) {
        // Field n is at cursor index offset + n; with offset 0, CONTENT is index 4 and was bound
        // at statement index 5. Each field checks isNull, so NULL columns come back as null, not
        // 0.
        BookContentBean entity = new BookContentBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // chapterId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // order
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // path
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // content
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // extra
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // expireTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // words
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BookContentBean entity, int offset) {
        entity.setChapterId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrder(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setPath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setExtra(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setExpireTime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setWords(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }

    @Override
    protected final Long updateKeyAfterInsert(BookContentBean entity, long rowId) {
        // Because CHAPTER_ID is the rowid, the id SQLite reports for the insert is the chapter id
        // written back into the bean.
        entity.setChapterId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BookContentBean entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getChapterId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BookContentBean entity) {
        // false while chapterId is null, which is the case where SQLite assigns one on insert.
        return entity.getChapterId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
