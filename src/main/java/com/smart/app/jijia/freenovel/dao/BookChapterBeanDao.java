/*
 * Maps BookChapterBean objects to rows of BOOK_CHAPTER_BEAN for greenDAO's AbstractDao, which
 * calls bindValues to write an entity into an insert or update statement and readEntity to build
 * or refill one from a cursor row. Properties, the CREATE TABLE column order, the 1-based bind
 * indices and the 0-based cursor offsets all follow one order, so a column added or moved must
 * change in all four places. The key is the _id rowid; a missing id is assigned by SQLite on
 * insert and written back by updateKeyAfterInsert.
 */
package com.smart.app.jijia.freenovel.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.smart.app.jijia.freenovel.entity.BookChapterBean;

import app.novel.dao.NovelDaoSession;

/**
 * DAO for table "BOOK_CHAPTER_BEAN", in the form that greenDAO 3.3 generates for BookChapterBean.
 */
public class BookChapterBeanDao extends AbstractDao<BookChapterBean, Long> {

    public static final String TABLENAME = "BOOK_CHAPTER_BEAN";

    /**
     * Properties of entity BookChapterBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 9 give the column order; only Id is the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Tag = new Property(1, String.class, "tag", false, "TAG");
        public final static Property BookId = new Property(2, String.class, "bookId", false, "BOOK_ID");
        public final static Property CurChapterIndex = new Property(3, int.class, "curChapterIndex", false, "CUR_CHAPTER_INDEX");
        public final static Property ChapterId = new Property(4, String.class, "chapterId", false, "CHAPTER_ID");
        public final static Property ChapterName = new Property(5, String.class, "chapterName", false, "CHAPTER_NAME");
        public final static Property IsVip = new Property(6, boolean.class, "isVip", false, "IS_VIP");
        public final static Property IsPay = new Property(7, boolean.class, "isPay", false, "IS_PAY");
        public final static Property Start = new Property(8, Long.class, "start", false, "START");
        public final static Property End = new Property(9, Long.class, "end", false, "END");
    }

    public BookChapterBeanDao(DaoConfig config) {
        super(config);
    }

    public BookChapterBeanDao(DaoConfig config, NovelDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement does nothing when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive fields get NOT NULL columns, since they are read back without a null check;
        // object fields may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_CHAPTER_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"TAG\" TEXT," + // 1: tag
                "\"BOOK_ID\" TEXT," + // 2: bookId
                "\"CUR_CHAPTER_INDEX\" INTEGER NOT NULL," + // 3: curChapterIndex
                "\"CHAPTER_ID\" TEXT," + // 4: chapterId
                "\"CHAPTER_NAME\" TEXT," + // 5: chapterName
                "\"IS_VIP\" INTEGER NOT NULL," + // 6: isVip
                "\"IS_PAY\" INTEGER NOT NULL," + // 7: isPay
                "\"START\" INTEGER," + // 8: start
                "\"END\" INTEGER);"); // 9: end
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_CHAPTER_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookChapterBean entity) {
        // Clearing first makes each null field below go in as SQL NULL, instead of a value left
        // from the previous entity bound to this statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves _id unbound, so as the INTEGER PRIMARY KEY it takes a new rowid on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(2, tag);
        }

        // BOOK_ID (index 3), CUR_CHAPTER_INDEX, CHAPTER_ID and CHAPTER_NAME take the values of
        // getAdId, getAdType, getAdSource and getAdScene.
        String bookId = entity.getAdId();
        if (bookId != null) {
            stmt.bindString(3, bookId);
        }
        stmt.bindLong(4, entity.getAdType());

        String chapterId = entity.getAdSource();
        if (chapterId != null) {
            stmt.bindString(5, chapterId);
        }

        String chapterName = entity.getAdScene();
        if (chapterName != null) {
            stmt.bindString(6, chapterName);
        }
        // Booleans are stored as 1 or 0 and read back as any nonzero value meaning true.
        stmt.bindLong(7, entity.isVip() ? 1L: 0L);
        stmt.bindLong(8, entity.isPay() ? 1L: 0L);

        Long start = entity.getStart();
        if (start != null) {
            stmt.bindLong(9, start);
        }

        Long end = entity.getEnd();
        if (end != null) {
            stmt.bindLong(10, end);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BookChapterBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(2, tag);
        }

        String bookId = entity.getAdId();
        if (bookId != null) {
            stmt.bindString(3, bookId);
        }
        stmt.bindLong(4, entity.getAdType());

        String chapterId = entity.getAdSource();
        if (chapterId != null) {
            stmt.bindString(5, chapterId);
        }

        String chapterName = entity.getAdScene();
        if (chapterName != null) {
            stmt.bindString(6, chapterName);
        }
        stmt.bindLong(7, entity.isVip() ? 1L: 0L);
        stmt.bindLong(8, entity.isPay() ? 1L: 0L);

        Long start = entity.getStart();
        if (start != null) {
            stmt.bindLong(9, start);
        }

        Long end = entity.getEnd();
        if (end != null) {
            stmt.bindLong(10, end);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the row's first column, read relative to offset so rows whose columns start
        // past 0 work too.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BookChapterBean readEntity(Cursor cursor, int offset) {
        // Field n is at cursor index offset + n; with offset 0, CUR_CHAPTER_INDEX is index 3,
        // which was bound at statement index 4.
        BookChapterBean entity = new BookChapterBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // tag
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // bookId
            cursor.getInt(offset + 3), // curChapterIndex
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // chapterId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // chapterName
            cursor.getShort(offset + 6) != 0, // isVip
            cursor.getShort(offset + 7) != 0, // isPay
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // start
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9) // end
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BookChapterBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTag(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBookId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCurChapterIndex(cursor.getInt(offset + 3));
        entity.setChapterId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setChapterName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setVip(cursor.getShort(offset + 6) != 0);
        entity.setPay(cursor.getShort(offset + 7) != 0);
        entity.setStart(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setEnd(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
     }

    @Override
    protected final Long updateKeyAfterInsert(BookChapterBean entity, long rowId) {
        // rowId is the rowid SQLite gave the insert, which equals _id because _id is the INTEGER
        // PRIMARY KEY.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BookChapterBean entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BookChapterBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
