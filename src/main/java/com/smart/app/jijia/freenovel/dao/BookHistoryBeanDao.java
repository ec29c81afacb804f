/*
 * Maps BookHistoryBean objects to rows of BOOK_HISTORY_BEAN for greenDAO's AbstractDao, binding an
 * entity into statements on write and building or refilling one from a cursor row on read.
 * Properties ordinals, the column order in createTable, the 1-based bind indices and the 0-based
 * cursor offsets must stay aligned. The key is the _id rowid, assigned by SQLite when the id is
 * null and written back by updateKeyAfterInsert.
 */
package com.smart.app.jijia.freenovel.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.smart.app.jijia.pelnevel.entity.BookHistoryBean;

import app.novel.dao.NovelDaoSession;

/**
 * DAO for table "BOOK_HISTORY_BEAN", in the form that greenDAO 3.3 generates for BookHistoryBean.
 */
public class BookHistoryBeanDao extends AbstractDao<BookHistoryBean, Long> {

    public static final String TABLENAME = "BOOK_HISTORY_BEAN";

    /**
     * Properties of entity BookHistoryBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BookId = new Property(1, String.class, "bookId", false, "BOOK_ID");
        public final static Property LastReadTime = new Property(2, Long.class, "lastReadTime", false, "LAST_READ_TIME");
        /**
         * The primitive types here and in DelStatus mark the two NOT NULL columns.
         */
        public final static Property TotalReadTime = new Property(3, long.class, "totalReadTime", false, "TOTAL_READ_TIME");
        public final static Property DelStatus = new Property(4, int.class, "delStatus", false, "DEL_STATUS");
    }

    public BookHistoryBeanDao(DaoConfig config) {
        super(config);
    }

    public BookHistoryBeanDao(DaoConfig config, NovelDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TOTAL_READ_TIME and DEL_STATUS are NOT NULL because their fields are primitives, always
        // bound and read without a null check.
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_HISTORY_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"BOOK_ID\" TEXT," + // 1: bookId
                "\"LAST_READ_TIME\" INTEGER," + // 2: lastReadTime
                "\"TOTAL_READ_TIME\" INTEGER NOT NULL," + // 3: totalReadTime
                "\"DEL_STATUS\" INTEGER NOT NULL);"); // 4: delStatus
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_HISTORY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookHistoryBean entity) {
        // Clearing first makes each null field below bind as SQL NULL rather than keep the
        // previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves _id unbound, so the insert takes a new rowid.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(2, bookId);
        }

        Long lastReadTime = entity.getLastReadTime();
        if (lastReadTime != null) {
            stmt.bindLong(3, lastReadTime);
        }
        // The primitive fields are always bound, so these two columns never receive NULL.
        stmt.bindLong(4, entity.getTotalReadTime());
        stmt.bindLong(5, entity.getDelStatus());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BookHistoryBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(2, bookId);
        }

        Long lastReadTime = entity.getLastReadTime();
        if (lastReadTime != null) {
            stmt.bindLong(3, lastReadTime);
        }
        stmt.bindLong(4, entity.getTotalReadTime());
        stmt.bindLong(5, entity.getDelStatus());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BookHistoryBean readEntity(Cursor cursor, int offset) {
        // Field n is at cursor index offset + n; with offset 0, DEL_STATUS is index 4, bound at
        // statement index 5.
        BookHistoryBean entity = new BookHistoryBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bookId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // lastReadTime
            cursor.getLong(offset + 3), // totalReadTime
            cursor.getInt(offset + 4) // delStatus
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BookHistoryBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBookId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLastReadTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setTotalReadTime(cursor.getLong(offset + 3));
        entity.setDelStatus(cursor.getInt(offset + 4));
     }

    @Override
    protected final Long updateKeyAfterInsert(BookHistoryBean entity, long rowId) {
        // rowId equals _id because _id is the INTEGER PRIMARY KEY.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BookHistoryBean entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BookHistoryBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
