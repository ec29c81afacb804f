/*
 * Sets up the greenDAO schema, at version 2, for eight entity tables. createAllTables issues each
 * DAO's CREATE TABLE, and OpenHelper runs it when a database is first created. The constructor
 * registers the same eight DAO classes, so the base class holds a DaoConfig for each one.
 * newSession passes that config map to a NovelDaoSession, which clones every entry for its own
 * use.
 */
package app.novel.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.smart.app.jijia.freenovel.dao.BookChapterBeanDao;
import com.smart.app.jijia.freenovel.dao.BookContentBeanDao;
import com.smart.app.jijia.freenovel.dao.BookHistoryBeanDao;
import com.smart.app.jijia.freenovel.dao.BookInfoBeanDao;
import com.smart.app.jijia.freenovel.dao.BookShelfBeanDao;
import com.smart.app.jijia.freenovel.dao.BookmarkBeanDao;
import com.smart.app.jijia.freenovel.dao.ReplaceRuleBeanDao;
import com.smart.app.jijia.freenovel.dao.TxtChapterRuleBeanDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class NovelDaoMaster extends AbstractDaoMaster {

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // A new entity needs a line here, a registerDaoClass call below and matching entries in
        // NovelDaoSession; otherwise its table or its session DAO is missing.
        BookShelfBeanDao.createTable(db, ifNotExists);
        BookChapterBeanDao.createTable(db, ifNotExists);
        BookHistoryBeanDao.createTable(db, ifNotExists);
        BookInfoBeanDao.createTable(db, ifNotExists);
        BookContentBeanDao.createTable(db, ifNotExists);
        BookmarkBeanDao.createTable(db, ifNotExists);
        ReplaceRuleBeanDao.createTable(db, ifNotExists);
        TxtChapterRuleBeanDao.createTable(db, ifNotExists);
    }

    /**
     * Left abstract, so a subclass must supply onUpgrade; this class handles only creation.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // The schema version 2 here must match the version passed to super in the
            // NovelDaoMaster constructor.
            super(context, name, factory, 2);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version 2");
            // ifNotExists is false, so this fails if a table already exists; onCreate runs only
            // for a database that has no schema version yet.
            NovelDaoMaster.createAllTables(db, false);
        }
    }

    public NovelDaoMaster(SQLiteDatabase db) {
        // Wraps the raw Android database in greenDAO's Database interface and then registers the
        // DAOs as below.
        this(new StandardDatabase(db));
    }
    public NovelDaoMaster(Database db) {
        super(db, 2);
        registerDaoClass(BookShelfBeanDao.class);
        registerDaoClass(BookChapterBeanDao.class);
        registerDaoClass(BookHistoryBeanDao.class);
        registerDaoClass(BookInfoBeanDao.class);
        registerDaoClass(BookContentBeanDao.class);
        registerDaoClass(BookmarkBeanDao.class);
        registerDaoClass(ReplaceRuleBeanDao.class);
        registerDaoClass(TxtChapterRuleBeanDao.class);
    }

    @Override
    public NovelDaoSession newSession() {
        // The default session uses IdentityScopeType.Session, so an entity loaded twice by the
        // same key within one session comes back as the same cached object.
        return new NovelDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public NovelDaoSession newSession(IdentityScopeType type) {
        return new NovelDaoSession(db, type, daoConfigMap);
    }

}
