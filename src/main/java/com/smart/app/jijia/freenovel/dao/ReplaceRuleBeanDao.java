/*
 * Maps ReplaceRuleBean objects to rows of the REPLACE_RULE_BEAN table and back. The Properties
 * ordinals fix each column's place. That place must agree with the CREATE TABLE column order, the
 * 1-based bind indexes in both bindValues methods and the cursor offsets in readKey and
 * readEntity. On insert, the base class binds the entity through bindValues and then hands the new
 * row id to updateKeyAfterInsert, which stores it as the entity's id.
 */
package com.smart.app.jijia.freenovel.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.smart.app.jijia.freenovel.reader.bean.ReplaceRuleBean;

import app.novel.dao.NovelDaoSession;

/**
 * DAO for table "REPLACE_RULE_BEAN", in the form that greenDAO 3.3 generates for ReplaceRuleBean.
 */
public class ReplaceRuleBeanDao extends AbstractDao<ReplaceRuleBean, Long> {

    public static final String TABLENAME = "REPLACE_RULE_BEAN";

    /**
     * Properties of entity ReplaceRuleBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's index in the table and its cursor offset, and one less than
         * its bind index: Name is ordinal 1, bound at 2 and read at offset + 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Pattern = new Property(2, String.class, "pattern", false, "PATTERN");
        public final static Property Replacement = new Property(3, String.class, "replacement", false, "REPLACEMENT");
        public final static Property Remark = new Property(4, String.class, "remark", false, "REMARK");
        public final static Property Enabled = new Property(5, Boolean.class, "enabled", false, "ENABLED");
        public final static Property Regex = new Property(6, Boolean.class, "regex", false, "REGEX");
        public final static Property Order = new Property(7, int.class, "order", false, "ORDER");
    }

    public ReplaceRuleBeanDao(DaoConfig config) {
        super(config);
    }

    public ReplaceRuleBeanDao(DaoConfig config, NovelDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column names are quoted so that ORDER, an SQL keyword, can serve as a column name. In
        // SQLite an INTEGER PRIMARY KEY column is the row id, so a row inserted without an id gets
        // the next row id as its key.
        db.execSQL("CREATE TABLE " + constraint + "\"REPLACE_RULE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"PATTERN\" TEXT," + // 2: pattern
                "\"REPLACEMENT\" TEXT," + // 3: replacement
                "\"REMARK\" TEXT," + // 4: remark
                "\"ENABLED\" INTEGER," + // 5: enabled
                "\"REGEX\" INTEGER," + // 6: regex
                "\"ORDER\" INTEGER NOT NULL);"); // 7: order
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REPLACE_RULE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ReplaceRuleBean entity) {
        // Clearing first resets every parameter to NULL. A null field below is skipped rather than
        // bound, so it is written as NULL instead of a value left from an earlier bind on the same
        // statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String pattern = entity.getPattern();
        if (pattern != null) {
            stmt.bindString(3, pattern);
        }

        String replacement = entity.getReplacement();
        if (replacement != null) {
            stmt.bindString(4, replacement);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(5, remark);
        }

        Boolean enabled = entity.getEnabled();
        if (enabled != null) {
            // Booleans are stored as 1 or 0, and a null Boolean leaves the column NULL, so the
            // column holds three states.
            stmt.bindLong(6, enabled ? 1L: 0L);
        }

        Boolean regex = entity.getRegex();
        if (regex != null) {
            stmt.bindLong(7, regex ? 1L: 0L);
        }
        // Order is a primitive int, so it is always bound, at index 8, which matches its NOT NULL
        // column.
        stmt.bindLong(8, entity.getOrder());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ReplaceRuleBean entity) {
        // Binds exactly as the DatabaseStatement overload does, but for Android's SQLiteStatement;
        // any change to the columns has to be made in both methods.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String pattern = entity.getPattern();
        if (pattern != null) {
            stmt.bindString(3, pattern);
        }

        String replacement = entity.getReplacement();
        if (replacement != null) {
            stmt.bindString(4, replacement);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(5, remark);
        }

        Boolean enabled = entity.getEnabled();
        if (enabled != null) {
            stmt.bindLong(6, enabled ? 1L: 0L);
        }

        Boolean regex = entity.getRegex();
        if (regex != null) {
            stmt.bindLong(7, regex ? 1L: 0L);
        }
        stmt.bindLong(8, entity.getOrder());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, at offset + 0. The offset lets the
        // entity's columns start partway through a cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ReplaceRuleBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the eight columns starting at offset, and each nullable column
        // maps NULL to null. A stored boolean reads as true for any nonzero value, so 1 gives true
        // and 0 gives false. Order is read with getInt and no null check, since its column cannot
        // be NULL.
        ReplaceRuleBean entity = new ReplaceRuleBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // pattern
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // replacement
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // remark
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // enabled
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // regex
            cursor.getInt(offset + 7) // order
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ReplaceRuleBean entity, int offset) {
        // Uses the same mapping as the method above, but writes into an existing entity through
        // its setters. It overwrites every field, including those whose column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPattern(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setReplacement(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRemark(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEnabled(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setRegex(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setOrder(cursor.getInt(offset + 7));
     }

    @Override
    protected final Long updateKeyAfterInsert(ReplaceRuleBean entity, long rowId) {
        // Because _id is the row id, the rowId SQLite returns is the primary key: an entity
        // inserted with a null id and given row id 7 ends up with id 7.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ReplaceRuleBean entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ReplaceRuleBean entity) {
        // A null id means the entity has no row key yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
