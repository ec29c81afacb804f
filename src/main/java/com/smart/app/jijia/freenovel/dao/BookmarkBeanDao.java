/*
 * Maps Bookmark objects to rows of the BOOKMARK table, a seven-column table with no primary key,
 * which is why the DAO's key type is Void. Writes go through the two bindValues overloads and
 * reads through the two readEntity forms. All four use positions 0 to 6 from Properties, in the
 * same order as createTable. Every field is a boxed or String type stored in a nullable column, so
 * each one is checked for null when bound and when read. No column identifies a row, so readKey,
 * getKey and updateKeyAfterInsert all return null.
 */
package com.smart.app.jijia.freenovel.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import model.entity.Bookmark;

import app.novel.dao.NovelDaoSession;

/**
 * DAO for table "BOOKMARK", in the form that greenDAO 3.3 generates for Bookmark.
 */
public class BookmarkBeanDao extends AbstractDao<Bookmark, Void> {

    public static final String TABLENAME = "BOOKMARK";

    /**
     * Properties of entity Bookmark.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * No property is flagged as primary key. updateTime sits at ordinal 0 but is an ordinary
         * nullable column.
         */
        public final static Property UpdateTime = new Property(0, Long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Author = new Property(2, String.class, "author", false, "AUTHOR");
        public final static Property CoverUrl = new Property(3, String.class, "coverUrl", false, "COVER_URL");
        /**
         * Integer fields are stored as INTEGER, bound with bindLong (widening int to long) and
         * read back with getInt.
         */
        public final static Property ChapterCount = new Property(4, Integer.class, "chapterCount", false, "CHAPTER_COUNT");
        public final static Property Status = new Property(5, Integer.class, "status", false, "STATUS");
        public final static Property Description = new Property(6, String.class, "description", false, "DESCRIPTION");
    }

    public BookmarkBeanDao(DaoConfig config) {
        super(config);
    }

    public BookmarkBeanDao(DaoConfig config, NovelDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // There is no PRIMARY KEY clause, so SQLite keeps only its hidden row id, and identical
        // bookmarks can be inserted more than once.
        db.execSQL("CREATE TABLE " + constraint + "\"BOOKMARK\" (" + //
                "\"UPDATE_TIME\" INTEGER," + // 0: updateTime
                "\"NAME\" TEXT," + // 1: name
                "\"AUTHOR\" TEXT," + // 2: author
                "\"COVER_URL\" TEXT," + // 3: coverUrl
                "\"CHAPTER_COUNT\" INTEGER," + // 4: chapterCount
                "\"STATUS\" INTEGER," + // 5: status
                "\"DESCRIPTION\" TEXT);"); // 6: description
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOKMARK\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Bookmark entity) {
        // Cleared first so that any field skipped for being null binds as NULL, instead of keeping
        // the previous bookmark's value.
        stmt.clearBindings();

        // Each of the seven values is optional. A null leaves its parameter unbound, which after
        // clearBindings stores NULL.
        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(1, updateTime);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(3, author);
        }

        String coverUrl = entity.getCoverUrl();
        if (coverUrl != null) {
            stmt.bindString(4, coverUrl);
        }

        Integer chapterCount = entity.getChapterCount();
        if (chapterCount != null) {
            // Auto-unboxed only after the null check, so a null chapterCount never reaches
            // bindLong.
            stmt.bindLong(5, chapterCount);
        }

        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(6, status);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(7, description);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, for Android's SQLiteStatement. Keep both
     * overloads in step, parameter for parameter.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Bookmark entity) {
        stmt.clearBindings();

        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(1, updateTime);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(3, author);
        }

        String coverUrl = entity.getCoverUrl();
        if (coverUrl != null) {
            stmt.bindString(4, coverUrl);
        }

        Integer chapterCount = entity.getChapterCount();
        if (chapterCount != null) {
            stmt.bindLong(5, chapterCount);
        }

        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(6, status);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(7, description);
        }
    }

    /**
     * The table has no key column, so nothing is read from the cursor and the key is always null.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    /**
     * Every column is checked for null, so a NULL cell becomes a null field rather than 0. Fields
     * come from columns offset+0 to offset+6, in constructor argument order.
     */
    @Override
    public Bookmark readEntity(Cursor cursor, int offset) {
        Bookmark entity = new Bookmark( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // updateTime
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // author
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // coverUrl
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // chapterCount
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // status
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // description
        );
        return entity;
    }

    /**
     * Refills an existing bookmark from the same seven columns in the same order, with the same
     * null handling as the two-argument form.
     */
    @Override
    public void readEntity(Cursor cursor, Bookmark entity, int offset) {
        entity.setUpdateTime(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAuthor(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCoverUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setChapterCount(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setStatus(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setDescription(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }

    /**
     * rowId is ignored. With a Void key there is nothing to record for the inserted bookmark.
     */
    @Override
    protected final Void updateKeyAfterInsert(Bookmark entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    /**
     * Returns null for every bookmark, including a null one.
     */
    @Override
    public Void getKey(Bookmark entity) {
        return null;
    }

    /**
     * Never answers true or false: every call throws UnsupportedOperationException, so callers
     * cannot ask a Bookmark whether it has a key.
     */
    @Override
    public boolean hasKey(Bookmark entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /**
     * Always true. The setters used by the three-argument readEntity let an existing bookmark be
     * refilled in place.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
