/*
 * Maps TxtChapterRuleBean objects to rows of the TXT_CHAPTER_RULE_BEAN table and back, keyed by a
 * text column rather than a row id. The Properties ordinals fix each column's place. That place
 * must agree with the CREATE TABLE order, the 1-based bind indexes in both bindValues methods and
 * the cursor offsets used when reading. The entity supplies its own key, so an insert leaves that
 * key as it was.
 */
package com.smart.app.jijia.freenovel.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import model.entity.TxtChapterRuleBean;

import app.novel.dao.NovelDaoSession;

/**
 * DAO for table "TXT_CHAPTER_RULE_BEAN", in the form that greenDAO 3.3 generates for TxtChapterRuleBean.
 */
public class TxtChapterRuleBeanDao extends AbstractDao<TxtChapterRuleBean, String> {

    public static final String TABLENAME = "TXT_CHAPTER_RULE_BEAN";

    /**
     * Properties of entity TxtChapterRuleBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * KEY is ordinal 0, so it is bound at index 1 and read at offset + 0; the other three
         * columns follow in the same order.
         */
        public final static Property Key = new Property(0, String.class, "key", true, "KEY");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Count = new Property(2, Integer.class, "count", false, "COUNT");
        public final static Property Enabled = new Property(3, Boolean.class, "enabled", false, "ENABLED");
    }

    public TxtChapterRuleBeanDao(DaoConfig config) {
        super(config);
    }

    public TxtChapterRuleBeanDao(DaoConfig config, NovelDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // KEY is TEXT PRIMARY KEY NOT NULL, so every stored entity needs a non-null key. A null
        // key is left unbound below, and the NOT NULL constraint then refuses the row.
        db.execSQL("CREATE TABLE " + constraint + "\"TXT_CHAPTER_RULE_BEAN\" (" + //
                "\"KEY\" TEXT PRIMARY KEY NOT NULL," + // 0: key
                "\"NAME\" TEXT," + // 1: name
                "\"COUNT\" INTEGER," + // 2: count
                "\"ENABLED\" INTEGER);"); // 3: enabled
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TXT_CHAPTER_RULE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TxtChapterRuleBean entity) {
        // Resets every parameter to NULL first, so a null field skipped below is written as NULL
        // rather than as a value from an earlier bind.
        stmt.clearBindings();

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(1, key);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        Integer count = entity.getCount();
        if (count != null) {
            // The Integer count is bound through bindLong by widening. A null count leaves the
            // column NULL, which keeps "not set" apart from 0.
            stmt.bindLong(3, count);
        }

        Boolean enabled = entity.getEnabled();
        if (enabled != null) {
            stmt.bindLong(4, enabled ? 1L: 0L);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TxtChapterRuleBean entity) {
        // Binds exactly as the DatabaseStatement overload does, for Android's SQLiteStatement;
        // keep the two methods in step when columns change.
        stmt.clearBindings();

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(1, key);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        Integer count = entity.getCount();
        if (count != null) {
            stmt.bindLong(3, count);
        }

        Boolean enabled = entity.getEnabled();
        if (enabled != null) {
            stmt.bindLong(4, enabled ? 1L: 0L);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public TxtChapterRuleBean readEntity(Cursor cursor, int offset) {
        // Count is read with getInt only when its column is not NULL, so a missing count comes
        // back as null and not as 0. A stored enabled value reads as true for any nonzero value.
        TxtChapterRuleBean entity = new TxtChapterRuleBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // key
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // count
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0 // enabled
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TxtChapterRuleBean entity, int offset) {
        // Uses the same mapping as above, but overwrites every field of an existing entity,
        // including with null where the column is NULL.
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCount(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setEnabled(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
     }

    @Override
    protected final String updateKeyAfterInsert(TxtChapterRuleBean entity, long rowId) {
        // The row id SQLite returns is not this table's key, so it is ignored and the entity's own
        // text key is returned unchanged.
        return entity.getKey();
    }

    @Override
    public String getKey(TxtChapterRuleBean entity) {
        if(entity != null) {
            return entity.getKey();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TxtChapterRuleBean entity) {
        // A null key means the entity cannot be identified in the table.
        return entity.getKey() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
