/*
 * Maps each BookInfoBean to one row of the BOOK_INFO_BEAN table, keyed by its text bookId, for the
 * AbstractDao base class. Properties fixes the positions of the 27 columns. createTable writes the
 * columns in that order, the two bindValues overloads fill statement parameters at position plus
 * one, and both readEntity forms read cursor columns at offset plus position. All four share these
 * positions, so adding, removing or reordering a field means changing each of them together. The
 * table has to exist, through createTable, before the base class runs any statement against it.
 */
package com.smart.app.jijia.freenovel.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.smart.app.jijia.novel.entity.BookInfoBean;

import app.novel.dao.NovelDaoSession;

/**
 * DAO for table "BOOK_INFO_BEAN", in the form that greenDAO 3.3 generates for BookInfoBean.
 */
public class BookInfoBeanDao extends AbstractDao<BookInfoBean, String> {

    /**
     * Table name without quotes. createTable and dropTable spell the same name in double quotes
     * inside their SQL, so a rename must change all three.
     */
    public static final String TABLENAME = "BOOK_INFO_BEAN";

    /**
     * Properties of entity BookInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, field name, primary-key flag and column
         * name. bookId is the only entry flagged as key, and ordinals 0 to 26 must equal both the
         * column order in createTable and the cursor indexes used by readEntity.
         */
        public final static Property BookId = new Property(0, String.class, "bookId", true, "BOOK_ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Source = new Property(2, String.class, "source", false, "SOURCE");
        public final static Property Author = new Property(3, String.class, "author", false, "AUTHOR");
        public final static Property ParentClassId = new Property(4, String.class, "parentClassId", false, "PARENT_CLASS_ID");
        public final static Property ParentClassName = new Property(5, String.class, "parentClassName", false, "PARENT_CLASS_NAME");
        public final static Property ClassId = new Property(6, String.class, "classId", false, "CLASS_ID");
        public final static Property ClassName = new Property(7, String.class, "className", false, "CLASS_NAME");
        public final static Property ChildClassName = new Property(8, String.class, "childClassName", false, "CHILD_CLASS_NAME");
        public final static Property Status = new Property(9, String.class, "status", false, "STATUS");
        public final static Property Words = new Property(10, String.class, "words", false, "WORDS");
        /**
         * int, long and float fields such as this one live in NOT NULL columns and are bound and
         * read with no null check. String and boxed fields may be NULL.
         */
        public final static Property FreeChapterCount = new Property(11, int.class, "freeChapterCount", false, "FREE_CHAPTER_COUNT");
        public final static Property BookDesc = new Property(12, String.class, "bookDesc", false, "BOOK_DESC");
        public final static Property CoverUrl = new Property(13, String.class, "coverUrl", false, "COVER_URL");
        public final static Property ViewShowStyle = new Property(14, int.class, "viewShowStyle", false, "VIEW_SHOW_STYLE");
        public final static Property Tag = new Property(15, String.class, "tag", false, "TAG");
        public final static Property Charset = new Property(16, String.class, "charset", false, "CHARSET");
        public final static Property FinalRefreshData = new Property(17, long.class, "finalRefreshData", false, "FINAL_REFRESH_DATA");
        public final static Property CurChapterIndex = new Property(18, int.class, "curChapterIndex", false, "CUR_CHAPTER_INDEX");
        public final static Property CurChapterPage = new Property(19, int.class, "curChapterPage", false, "CUR_CHAPTER_PAGE");
        public final static Property CurChapterId = new Property(20, String.class, "curChapterId", false, "CUR_CHAPTER_ID");
        public final static Property CurChapterName = new Property(21, String.class, "curChapterName", false, "CUR_CHAPTER_NAME");
        public final static Property LastChapterName = new Property(22, String.class, "lastChapterName", false, "LAST_CHAPTER_NAME");
        public final static Property ChapterListSize = new Property(23, int.class, "chapterListSize", false, "CHAPTER_LIST_SIZE");
        /**
         * FinalDate is the only boxed Long here. Unlike FinalRefreshData and CreateTime, its
         * column allows NULL, and a null value is simply left unbound.
         */
        public final static Property FinalDate = new Property(24, Long.class, "finalDate", false, "FINAL_DATE");
        /**
         * Stored as REAL. It is bound with bindDouble and read back with getFloat, so the value is
         * widened on write and narrowed to float precision on read.
         */
        public final static Property Progress = new Property(25, float.class, "progress", false, "PROGRESS");
        public final static Property CreateTime = new Property(26, long.class, "createTime", false, "CREATE_TIME");
    }

    /**
     * Builds the DAO from a table configuration alone, with no session attached.
     */
    public BookInfoBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * Same as the single-argument form, but also hands the NovelDaoSession to the base class.
     */
    public BookInfoBeanDao(DaoConfig config, NovelDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts with CREATE TABLE IF NOT EXISTS, so calling
        // it on an existing table changes nothing. With false, SQLite fails if the table is
        // already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // BOOK_ID is TEXT PRIMARY KEY NOT NULL. A bean whose bookId is null leaves parameter 1
        // unbound, so it is NULL and SQLite rejects it. A second row with the same bookId fails a
        // plain insert.
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_INFO_BEAN\" (" + //
                "\"BOOK_ID\" TEXT PRIMARY KEY NOT NULL," + // 0: bookId
                "\"NAME\" TEXT," + // 1: name
                "\"SOURCE\" TEXT," + // 2: source
                "\"AUTHOR\" TEXT," + // 3: author
                "\"PARENT_CLASS_ID\" TEXT," + // 4: parentClassId
                "\"PARENT_CLASS_NAME\" TEXT," + // 5: parentClassName
                "\"CLASS_ID\" TEXT," + // 6: classId
                "\"CLASS_NAME\" TEXT," + // 7: className
                "\"CHILD_CLASS_NAME\" TEXT," + // 8: childClassName
                "\"STATUS\" TEXT," + // 9: status
                "\"WORDS\" TEXT," + // 10: words
                "\"FREE_CHAPTER_COUNT\" INTEGER NOT NULL," + // 11: freeChapterCount
                "\"BOOK_DESC\" TEXT," + // 12: bookDesc
                "\"COVER_URL\" TEXT," + // 13: coverUrl
                "\"VIEW_SHOW_STYLE\" INTEGER NOT NULL," + // 14: viewShowStyle
                "\"TAG\" TEXT," + // 15: tag
                "\"CHARSET\" TEXT," + // 16: charset
                "\"FINAL_REFRESH_DATA\" INTEGER NOT NULL," + // 17: finalRefreshData
                "\"CUR_CHAPTER_INDEX\" INTEGER NOT NULL," + // 18: curChapterIndex
                "\"CUR_CHAPTER_PAGE\" INTEGER NOT NULL," + // 19: curChapterPage
                "\"CUR_CHAPTER_ID\" TEXT," + // 20: curChapterId
                "\"CUR_CHAPTER_NAME\" TEXT," + // 21: curChapterName
                "\"LAST_CHAPTER_NAME\" TEXT," + // 22: lastChapterName
                "\"CHAPTER_LIST_SIZE\" INTEGER NOT NULL," + // 23: chapterListSize
                "\"FINAL_DATE\" INTEGER," + // 24: finalDate
                "\"PROGRESS\" REAL NOT NULL," + // 25: progress
                "\"CREATE_TIME\" INTEGER NOT NULL);"); // 26: createTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes SQLite raise an error.
        // With true, the drop is skipped silently.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_INFO_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Fills the statement that the base class prepares for inserts and updates. Parameter n
     * carries the property with ordinal n minus 1; for example, freeChapterCount at ordinal 11
     * goes to parameter 12. This overload takes the DatabaseStatement wrapper and must stay
     * identical to the SQLiteStatement overload below.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, BookInfoBean entity) {
        // Statements are reused across calls, and a null field skips its bind. Without clearing
        // first, a null field would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();

        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(1, bookId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(3, source);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(4, author);
        }

        String parentClassId = entity.getParentClassId();
        if (parentClassId != null) {
            stmt.bindString(5, parentClassId);
        }

        String parentClassName = entity.getParentClassName();
        if (parentClassName != null) {
            stmt.bindString(6, parentClassName);
        }

        String classId = entity.getClassId();
        if (classId != null) {
            stmt.bindString(7, classId);
        }

        String className = entity.getClassName();
        if (className != null) {
            stmt.bindString(8, className);
        }

        String childClassName = entity.getChildClassName();
        if (childClassName != null) {
            stmt.bindString(9, childClassName);
        }

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(10, status);
        }

        String words = entity.getWords();
        if (words != null) {
            stmt.bindString(11, words);
        }
        // Primitive getters are bound unconditionally, matching the NOT NULL INTEGER columns. A
        // zero is stored as 0, not as NULL.
        stmt.bindLong(12, entity.getFreeChapterCount());

        String bookDesc = entity.getBookDesc();
        if (bookDesc != null) {
            stmt.bindString(13, bookDesc);
        }

        String coverUrl = entity.getCoverUrl();
        if (coverUrl != null) {
            stmt.bindString(14, coverUrl);
        }
        stmt.bindLong(15, entity.getViewShowStyle());

        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(16, tag);
        }

        String charset = entity.getCharset();
        if (charset != null) {
            stmt.bindString(17, charset);
        }
        // finalRefreshData is a primitive long, unlike finalDate, so it is always bound, and the
        // two page-position ints that follow are bound the same way.
        stmt.bindLong(18, entity.getFinalRefreshData());
        stmt.bindLong(19, entity.getCurChapterIndex());
        stmt.bindLong(20, entity.getCurChapterPage());

        String curChapterId = entity.getCurChapterId();
        if (curChapterId != null) {
            stmt.bindString(21, curChapterId);
        }

        String curChapterName = entity.getCurChapterName();
        if (curChapterName != null) {
            stmt.bindString(22, curChapterName);
        }

        String lastChapterName = entity.getLastChapterName();
        if (lastChapterName != null) {
            stmt.bindString(23, lastChapterName);
        }
        stmt.bindLong(24, entity.getChapterListSize());

        // finalDate is a boxed Long, so it is checked for null here. Unboxing a null straight into
        // bindLong would throw a NullPointerException.
        Long finalDate = entity.getFinalDate();
        if (finalDate != null) {
            stmt.bindLong(25, finalDate);
        }
        // Parameters 26 and 27 fill the last two columns, progress and createTime. The 27
        // parameters must match the 27 columns one for one.
        stmt.bindDouble(26, entity.getProgress());
        stmt.bindLong(27, entity.getCreateTime());
    }

    /**
     * Mirror of the DatabaseStatement overload, for Android's SQLiteStatement. The same parameter
     * numbers and null checks apply, and any schema change must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BookInfoBean entity) {
        // Cleared for the same reason as in the other overload: a skipped null must not inherit an
        // earlier binding.
        stmt.clearBindings();

        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(1, bookId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(3, source);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(4, author);
        }

        String parentClassId = entity.getParentClassId();
        if (parentClassId != null) {
            stmt.bindString(5, parentClassId);
        }

        String parentClassName = entity.getParentClassName();
        if (parentClassName != null) {
            stmt.bindString(6, parentClassName);
        }

        String classId = entity.getClassId();
        if (classId != null) {
            stmt.bindString(7, classId);
        }

        String className = entity.getClassName();
        if (className != null) {
            stmt.bindString(8, className);
        }

        String childClassName = entity.getChildClassName();
        if (childClassName != null) {
            stmt.bindString(9, childClassName);
        }

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(10, status);
        }

        String words = entity.getWords();
        if (words != null) {
            stmt.bindString(11, words);
        }
        stmt.bindLong(12, entity.getFreeChapterCount());

        String bookDesc = entity.getBookDesc();
        if (bookDesc != null) {
            stmt.bindString(13, bookDesc);
        }

        String coverUrl = entity.getCoverUrl();
        if (coverUrl != null) {
            stmt.bindString(14, coverUrl);
        }
        stmt.bindLong(15, entity.getViewShowStyle());

        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(16, tag);
        }

        String charset = entity.getCharset();
        if (charset != null) {
            stmt.bindString(17, charset);
        }
        stmt.bindLong(18, entity.getFinalRefreshData());
        stmt.bindLong(19, entity.getCurChapterIndex());
        stmt.bindLong(20, entity.getCurChapterPage());

        String curChapterId = entity.getCurChapterId();
        if (curChapterId != null) {
            stmt.bindString(21, curChapterId);
        }

        String curChapterName = entity.getCurChapterName();
        if (curChapterName != null) {
            stmt.bindString(22, curChapterName);
        }

        String lastChapterName = entity.getLastChapterName();
        if (lastChapterName != null) {
            stmt.bindString(23, lastChapterName);
        }
        stmt.bindLong(24, entity.getChapterListSize());

        Long finalDate = entity.getFinalDate();
        if (finalDate != null) {
            stmt.bindLong(25, finalDate);
        }
        stmt.bindDouble(26, entity.getProgress());
        stmt.bindLong(27, entity.getCreateTime());
    }

    /**
     * Reads the bookId key from the first column of this entity's block and returns null for a
     * NULL cell. offset is where the block starts; for example, it is 3 when three other columns
     * come first in a joined query, and bookId is then read from column 3.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * Builds a new bean from columns offset+0 to offset+26, in constructor argument order. String
     * and Long columns are checked for null, while int, long and float columns are read directly
     * because their columns are NOT NULL.
     */
    @Override
    public BookInfoBean readEntity(Cursor cursor, int offset) {
        BookInfoBean entity = new BookInfoBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // bookId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // source
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // author
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // parentClassId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // parentClassName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // classId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // className
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // childClassName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // status
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // words
            cursor.getInt(offset + 11), // freeChapterCount
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // bookDesc
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // coverUrl
            cursor.getInt(offset + 14), // viewShowStyle
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // tag
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // charset
            cursor.getLong(offset + 17), // finalRefreshData
            cursor.getInt(offset + 18), // curChapterIndex
            cursor.getInt(offset + 19), // curChapterPage
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // curChapterId
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // curChapterName
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // lastChapterName
            cursor.getInt(offset + 23), // chapterListSize
            cursor.isNull(offset + 24) ? null : cursor.getLong(offset + 24), // finalDate
            cursor.getFloat(offset + 25), // progress
            cursor.getLong(offset + 26) // createTime
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing bean from the same columns, in the same order as the
     * two-argument form. This refreshes an instance already in memory instead of creating a new
     * one.
     */
    @Override
    public void readEntity(Cursor cursor, BookInfoBean entity, int offset) {
        // The key field is overwritten too, so refreshing from a row with a different bookId
        // changes which book the bean refers to.
        entity.setBookId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSource(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAuthor(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setParentClassId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setParentClassName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setClassId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setClassName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setChildClassName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setStatus(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setWords(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setFreeChapterCount(cursor.getInt(offset + 11));
        entity.setBookDesc(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCoverUrl(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setViewShowStyle(cursor.getInt(offset + 14));
        entity.setTag(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCharset(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setFinalRefreshData(cursor.getLong(offset + 17));
        entity.setCurChapterIndex(cursor.getInt(offset + 18));
        entity.setCurChapterPage(cursor.getInt(offset + 19));
        entity.setCurChapterId(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setCurChapterName(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setLastChapterName(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setChapterListSize(cursor.getInt(offset + 23));
        // The only nullable numeric column in this table. A NULL cell becomes a null Long rather
        // than 0.
        entity.setFinalDate(cursor.isNull(offset + 24) ? null : cursor.getLong(offset + 24));
        entity.setProgress(cursor.getFloat(offset + 25));
        entity.setCreateTime(cursor.getLong(offset + 26));
     }

    /**
     * The key is the bookId the caller supplied, not SQLite's row id. rowId is ignored, and the
     * base class keeps whatever string the bean already carried.
     */
    @Override
    protected final String updateKeyAfterInsert(BookInfoBean entity, long rowId) {
        return entity.getBookId();
    }

    /**
     * Returns the bean's bookId, or null when the bean itself is null, without throwing.
     */
    @Override
    public String getKey(BookInfoBean entity) {
        if(entity != null) {
            return entity.getBookId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, a null bean here throws a NullPointerException from getBookId. A bean whose
     * bookId is null reports that it has no key.
     */
    @Override
    public boolean hasKey(BookInfoBean entity) {
        return entity.getBookId() != null;
    }

    /**
     * Always true. The beans expose setters, which the three-argument readEntity relies on to
     * refill an instance in place.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
