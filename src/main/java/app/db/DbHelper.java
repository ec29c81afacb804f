/*
 * Creates the SQLite schema for stored books, a capped alert-stamp table and shelf groups, through
 * one lazily built SQLiteOpenHelper singleton. SQLiteOpenHelper calls onCreate only when the
 * database file is first made. onCreate builds each table with a reused StringBuilder. It then
 * queues copier tasks over the same database and hands that database to
 * NovelAppHelper.upgradeDatabase. onUpgrade leaves the schema as it is.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.novel.browser2.NovelAppHelper;
import novel.stats.NovelUtils;
import text.StringUtils;
import app.novel.db.BookColumn;

/**
 * 小说数据库帮助类
 */
public final class DbHelper extends SQLiteOpenHelper {
	/**
	 * Read once, when the class is initialised, from NovelAppHelper; getInstance uses its own
	 * context argument instead.
	 */
	public static Context context = NovelAppHelper.getContext();

	public DbHelper(Context context, String name, int version) {
		super(context, name, null, version);
	}

	/**
	 * volatile lets the double-checked lock in getInstance publish a fully built helper to other
	 * threads.
	 */
	public static volatile DbHelper instance = null;
	/**
	 * The first call's name and version decide the database; later calls return the same helper
	 * and ignore their arguments.
	 */
	public static DbHelper getInstance(Context context, final String name,
			final int version){
		if(instance == null){
			synchronized(DbHelper.class){
				if(instance == null){
					instance = new DbHelper(context,name,version);
				}
			}
		}
		return instance;
	}
	@Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        if(db != null){
        	String path = db.getPath();
        }
    }
	@Override
	public void onCreate(SQLiteDatabase db) {
        StringBuilder sb = new StringBuilder();

        sb.append("CREATE TABLE ");
        sb.append("searchboxdownload");
        sb.append("( ");
        // Each call pairs a BookColumn constant with its SQL type and constraints, each ending in
        // a comma because more columns follow.
        StringUtils.appendColumn(BookColumn._id, sb, " INTEGER PRIMARY KEY,");
        StringUtils.appendColumn(BookColumn.download_id, sb, " INTEGER NOT NULL DEFAULT -1,");
        StringUtils.appendColumn(BookColumn.is_read, sb, " INTEGER NOT NULL DEFAULT 1,");
        StringUtils.appendColumn(BookColumn.gid, sb, " INTEGER,");
        StringUtils.appendColumn(BookColumn.viewposition, sb, " TEXT,");
        StringUtils.appendColumn(BookColumn.booktype, sb, " INTEGER NOT NULL DEFAULT 1,");
        StringUtils.appendColumn(BookColumn.bookauthor, sb, " TEXT,");
        StringUtils.appendColumn(BookColumn.bookname, sb, " TEXT,");
        StringUtils.appendColumn(BookColumn.bookcoverurl, sb, " TEXT,");
        StringUtils.appendColumn(BookColumn.booknewchapter, sb, " TEXT,");
        StringUtils.appendColumn(BookColumn.bookupdatetime, sb, " LONG,");
        StringUtils.appendColumn(BookColumn.bookneednewtime, sb, " LONG NOT NULL DEFAULT -1,");
        StringUtils.appendColumn(BookColumn.booksrc, sb, " TEXT,");
        StringUtils.appendColumn(BookColumn.bookdownloadinfo, sb, " TEXT,");
        StringUtils.appendColumn(BookColumn.bookneednew, sb, " INTEGER NOT NULL DEFAULT 0,");
        StringUtils.appendColumn(BookColumn.bookreadtime, sb, " LONG NOT NULL DEFAULT -1,");
        StringUtils.appendColumn(BookColumn.bookcurrentchapter, sb, " TEXT,");
        StringUtils.appendColumn(BookColumn.attachment, sb, " TEXT,");
        StringUtils.appendColumn(BookColumn.lastcid, sb, " TEXT,");
        StringUtils.appendColumn(BookColumn.lastchapter, sb, " TEXT,");
        StringUtils.appendColumn(BookColumn.offlineurl, sb, " TEXT,");
        StringUtils.appendColumn(BookColumn.offlineurltime, sb, " LONG NOT NULL DEFAULT -1,");
        StringUtils.appendColumn(BookColumn.bookfree, sb, " TEXT NOT NULL DEFAULT '1',");
        StringUtils.appendColumn(BookColumn.autobuy, sb, " TEXT,");
        StringUtils.appendColumn(BookColumn.viewprogress, sb, " FLOAT DEFAULT -1,");
        StringUtils.appendColumn(BookColumn.txtid, sb, " TEXT,");
        StringUtils.appendColumn(BookColumn.bookaccesstime, sb, " LONG NOT NULL DEFAULT 0,");
        StringUtils.appendColumn(BookColumn.uid, sb, " TEXT NOT NULL DEFAULT 'anonymous',");
        StringUtils.appendColumn(BookColumn.operatestatus, sb, " TEXT NOT NULL DEFAULT 'add',");
        StringUtils.appendColumn(BookColumn.operatetime, sb, " LONG NOT NULL DEFAULT -1,");
        StringUtils.appendColumn(BookColumn.currentcid, sb, " TEXT,");
        StringUtils.appendColumn(BookColumn.chapterprogress, sb, " FLOAT NOT NULL DEFAULT -1,");
        // The last column closes the column list with ');', so a new column must be added above
        // this line with a trailing comma.
        sb.append(BookColumn.contenttype.name()).append(" INTEGER NOT NULL DEFAULT 1,")
            .append("extra1").append(" TEXT DEFAULT '{}');");
        db.execSQL(sb.toString());

        db.execSQL("CREATE TABLE IF NOT EXISTS new_tip_alert(_id INTEGER PRIMARY KEY,new_tip_alert_key TEXT,new_tip_alert_stamp LONG);");
        // After an insert pushes the row count above 200, the 30 rows with the oldest stamps are
        // deleted; for example the 201st row triggers a delete that leaves 171.
        db.execSQL("CREATE TRIGGER new_tip_alert_insert AFTER INSERT ON new_tip_alert WHEN ( SELECT count(*) FROM new_tip_alert ) > 200 BEGIN DELETE FROM new_tip_alert WHERE _id IN (SELECT _id FROM new_tip_alert ORDER BY new_tip_alert_stamp ASC LIMIT 30); END");


        // Clears the builder so the group table statement does not carry the book table text.
        sb.setLength(0);
        sb.append("CREATE TABLE ");
        StringUtils.appendAll(sb, "novelshelfgroup", "( ", "group_id", " TEXT PRIMARY KEY,");
        StringUtils.appendAll(sb, "uid", " TEXT NOT NULL DEFAULT 'anonymous',", "gid_list", " TEXT,");
        StringUtils.appendAll(sb, "group_name", " TEXT,", "group_desc", " TEXT,");
        sb.append("create_time").append(" LONG NOT NULL DEFAULT -1,")
                .append("edit_time").append(" LONG NOT NULL DEFAULT -1);");
        db.execSQL(sb.toString());

        /** 旧数据拷贝到新表 **/
        NovelUtils.executeWithPriority(new BookTableCopier(this, db), "NovelDbConrol.copyOldDataToNewDB", 2);
        // Like the book copier above, each task gets this helper and the new database with
        // priority 2, and is queued only after all three tables exist.
        NovelUtils.executeWithPriority(new TipAlertCopier(this, db), "NovelDbConrol.copyNewTipOldDataToNewDB", 2);
        NovelUtils.executeWithPriority(new ShelfGroupCopier(this, db), "NovelDbConrol.copyShelfGroupOldDataToNewDB", 2);

        // Runs after the tables are created, on the same database object that onCreate received.
        NovelAppHelper.upgradeDatabase(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
