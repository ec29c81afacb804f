/*
 * Keeps the novel app's book records in one local SQLite table and reads the platform downloads
 * provider for downloaded files, mapping cursor rows into OnlineBookInfo, BookInfo and BaseModel
 * objects. Reads add uidSelectionClause or uidFilter to their SQL, so they see only rows of the
 * current account uid or of "anonymous". Most reads run inside a short read transaction and either
 * return filled collections or hand a Cursor to the caller, who must close it. Most writes are
 * wrapped in SqliteTransaction operations and passed to runDbTask, which runs them later on a
 * thread pool; setBookNeedNew, updateReadTime, incrementBookType, saveBooks and the static helpers
 * that take an SQLiteDatabase write on the calling thread instead. The booktype column separates
 * kinds of records that each query picks by number, most writers raise the shared changed flag,
 * and one instance is shared through getInstance.
 */
package app.novel.store;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;
import account.NovelUtils;
import app.novel.reader.NovelPrefs;
import app.novel.db.BookColumn;
import app.novel.OnlineBookInfo;
import app.novel.tasks.NovelEventMarker;
import app.novel.tasks.Logger;
import app.db.DbConfig;
import app.db.DbHelper;
import downloads.DownloadManagerHelper;
import app.novel.browser2.LightBrowserBridge;
import app.novel.browser2.NovelAppHelper;
import bridgeimpl.NovelBridgeImpl;
import app.novel.home.BookShelfManager;
import app.novel.task.BookShelfSync;
import text.StringUtils;
import java.util.ArrayList;
import java.util.List;
import android.database.SQLException;
import app.novel.BookInfo;
import app.threads.ThreadPools;
import downloads.DownloadsContract;
import java.io.File;
import bookbase.BookBase;
import java.util.HashMap;
import java.util.Map;
import app.novel.BaseModel;
import app.novel.OfflineUrlInfo;
import downloads.DownloadUtils;
import org.json.JSONObject;
import java.util.HashSet;
import java.util.Set;
import android.util.LongSparseArray;
import com.baidu.searchbox.discovery.novel.database.NovelBookInfo;

public class BookDataStore {

	/**
	 * Set by getInstance on its first call and returned from then on; it is public and not final,
	 * so code elsewhere can also read or replace it directly.
	 */
	public static BookDataStore instance;

	/**
	 * Projection for the downloads-provider queries in isDownloadExisting, getVisibleDownloads and
	 * queryDownloads; those methods look up columns by these names, so each name they read has to
	 * stay in this list.
	 */
	public static final String[] columns;

	static {
		columns = (new String[] { "_id", "title", "mimetype",
				"total_bytes", "status", "current_bytes", "lastmod", "_data",
				"extra_info" });
	}

	/**
	 * Filled only by queryByGid(long), which adds every cursor it returns before handing it back;
	 * no method here removes entries, so the list keeps a reference to each of those cursors even
	 * after the caller closes it.
	 */
	public List<Cursor> cursors = new ArrayList<Cursor>();

	/**
	 * Set to true by most write paths, including those that return early on empty input; no method
	 * here sets it back to false, so a true value only records that some write was started at
	 * least once.
	 */
	public boolean changed = false;

	/**
	 * Set to null by the constructor; queryTable is its only reader and returns no cursor while it
	 * stays null.
	 */
	public SQLiteOpenHelper helper;

	/**
	 * Helper for the novel database file, opened through getReadableDatabase or
	 * getWritableDatabase at each use; every local query and synchronous write in this class goes
	 * through it, and getDbHelper exposes it to static code such as saveBooks.
	 */
	public SQLiteOpenHelper dbHelper;

	/**
	 * Wraps the application's content resolver for the downloads provider; deleteBooks(boolean,
	 * long...) and deleteByIds call its remove with provider download ids after collecting the
	 * file paths they will delete.
	 */
	public DownloadManagerHelper config;

	/**
	 * Sets up the bridge's initializer with the application context first, then builds the
	 * database helper and the download helper; the database file name and DbConfig.version are
	 * fixed here, so the whole store works against that one schema version.
	 */
	public BookDataStore() {
		LightBrowserBridge bridge = NovelAppHelper.createBridge();
		Context context = NovelAppHelper.getContext();
		NovelEventMarker initializer = bridge.bridge;
		// A non-null initializer must be a NovelBridgeImpl, or the cast throws
		// ClassCastException.
		if (initializer != null) {
			((NovelBridgeImpl) initializer).init(context);
		}
		this.helper = null;
		this.dbHelper = DbHelper.getInstance(NovelAppHelper.getContext(),
				"SearchBoxNovel.db", DbConfig.version);
		Context appContext = NovelAppHelper.getContext();
		ContentResolver contentResolver = appContext.getApplicationContext()
				.getContentResolver();
		config = new DownloadManagerHelper(contentResolver,
				appContext.getPackageName());
	}

	/**
	 * Inserts one new shelf row built from every field of onlineBookInfo, with booktype 1,
	 * download_id -1 and operatestatus "add"; isCurrentTime chooses whether operatetime is the
	 * object's operateTime or the current clock. It runs on the given database and on the caller's
	 * thread. Any failure, including a constraint violation from insertOrThrow, is printed and
	 * swallowed, so the caller cannot tell whether a row was written.
	 */
	public static void insertBook(BookDataStore bookDataStore,
			final SQLiteDatabase sqLiteDatabase,
			OnlineBookInfo onlineBookInfo, boolean isCurrentTime) {
		// changed is raised before the try, so it stays true even when the insert below fails.
		bookDataStore.changed = true;
		try {
			ContentValues contentValues = new ContentValues();
			// The autobuy column holds lastReadChapter; buildContentValues, getBookInfo and the
			// list readers use the same pairing, and getAutoBuyStatus passes that stored value on
			// to NovelUtils.getAccountStatus.
			contentValues.put(BookColumn.autobuy.name(),
					onlineBookInfo.lastReadChapter);
			contentValues.put(BookColumn.bookauthor.name(),
					onlineBookInfo.author);
			contentValues.put(BookColumn.booknewchapter.name(),
					onlineBookInfo.newChapter);
			contentValues.put(BookColumn.bookcurrentchapter.name(),
					onlineBookInfo.currentChapter);
			contentValues.put(BookColumn.bookname.name(),
					onlineBookInfo.bookName);
			contentValues.put(BookColumn.bookcoverurl.name(),
					onlineBookInfo.coverUrl);
			contentValues.put(BookColumn.gid.name(),
					onlineBookInfo.gid);
			// Stored as the absolute gap between the server response time and the book's update
			// time, so their order does not matter: responseTime 5000 with updateTime 8000 gives
			// 3000, and so does 8000 with 5000.
			contentValues
					.put(BookColumn.bookneednewtime.name(), Math
							.abs((onlineBookInfo.responseTime - onlineBookInfo.updateTime)));
			contentValues.put(BookColumn.bookupdatetime.name(),
					onlineBookInfo.updateTime);
			contentValues.put(BookColumn.booksrc.name(),
					onlineBookInfo.novelSrc);
			contentValues.put(BookColumn.bookreadtime.name(),
					onlineBookInfo.readTime);
			contentValues.put(BookColumn.bookaccesstime.name(),
					onlineBookInfo.accessTime);
			// The literal 1 is the booktype that queryBookshelf selects, and with download_id -1
			// the row is also picked by listRecent, getPendingIds and queryAllDownloads.
			contentValues.put(BookColumn.booktype.name(), 1);
			contentValues.put(BookColumn.contenttype.name(),
					onlineBookInfo.contentType);
			contentValues.put(BookColumn.viewprogress.name(),
					onlineBookInfo.viewProgress);
			contentValues.put(BookColumn.viewposition.name(),
					onlineBookInfo.viewPosition);
			contentValues.put(BookColumn.bookdownloadinfo.name(),
					onlineBookInfo.downloadInfo);
			// -1 marks a row with no download: loadDownload needs download_id of at least 0,
			// queryDownloadedBookMap needs it above 0, and queryByDownloadId never matches a
			// negative id.
			contentValues.put(BookColumn.download_id.name(), -1);
			// bookfree is left out when getFree() is null or empty, so the table's own default
			// applies rather than an empty string.
			if (!TextUtils.isEmpty(onlineBookInfo.getFree())) {
				contentValues.put(BookColumn.bookfree.name(),
						onlineBookInfo.getFree());
			}

			contentValues.put(BookColumn.txtid.name(),
					onlineBookInfo.txtId);

			// uid records the current cuid, which is the value uidSelectionClause later matches,
			// or NovelPrefs.getUid() when the cuid is "anonymous".
			contentValues.put(BookColumn.uid.name(),
					NovelUtils.getCuid());
			contentValues.put(BookColumn.operatestatus.name(),
					"add");
			// isCurrentTime false keeps the operateTime carried by the object; true stamps the
			// local clock in milliseconds.
			if (!isCurrentTime) {
				contentValues.put(BookColumn.operatetime.name(),
						onlineBookInfo.operateTime);
			} else {
				contentValues.put(BookColumn.operatetime.name(),
						System.currentTimeMillis());
			}

			contentValues.put(BookColumn.currentcid.name(),
					onlineBookInfo.currentCid);
			contentValues.put(BookColumn.chapterprogress.name(),
					onlineBookInfo.chapterProgress);
			contentValues.put(BookColumn.bookneednew.name(),
					onlineBookInfo.needNew);

			// extra1 carries the chapter title; getAllBooks, listRecent, queryByGid(long, boolean)
			// and getAllBooks2 read it back into chapterTitle or the matching constructor
			// argument.
			contentValues.put("extra1", onlineBookInfo.chapterTitle);

			sqLiteDatabase.insertOrThrow("searchboxdownload", null,
					contentValues);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Despite the name, each item is written through updateById, an UPDATE keyed by gid, so an
	 * item whose gid has no row yet is not created. changed is raised even for a null or empty
	 * list.
	 */
	public static void insertBooks(final BookDataStore bookDataStore,
			final SQLiteDatabase sqLiteDatabase, final List<OnlineBookInfo> list) {
		bookDataStore.changed = true;
		if (list == null || list.isEmpty()) {
			return;
		}
		try {
			// One try wraps the whole loop, so an exception on one item skips every item after it;
			// earlier updates stay applied because no transaction is opened here.
			for (OnlineBookInfo item : list) {
				bookDataStore.updateById(sqLiteDatabase, item);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * With an account signed in, turns the row for gid nRequestId into booktype 2 with
	 * operatestatus "del" instead of removing it, so queryCloudSyncData and queryShelfBooks still
	 * return it. Without an account uid the book is handed to BookShelfSync.addBookToShelf and the
	 * database is not touched. Returns false only when an exception is thrown; every other path,
	 * the no-account one included, returns true.
	 */
	public static boolean markDeleted(final BookDataStore instance,
			final SQLiteDatabase tSQLiteDatabase, final long nRequestId,
			boolean forsync) {
		boolean b = true;
		instance.changed = true;
		// The StringUtils helpers chain a booktype condition with the value 1 and " AND " to a gid
		// placeholder, and toWhereClause finishes the clause; nRequestId binds that one
		// placeholder, so the update is aimed at the type 1 row of that gid.
		final String sb = StringUtils.toWhereClause(instance,
				StringUtils.appendColumn(BookColumn.gid,
						StringUtils.appendColumnValue(
								BookColumn.booktype,
								new StringBuilder(), " = ", 1, " AND "),
						"=? "));
		final String[] whereArgs = new String[] { String.valueOf(nRequestId) };
		try {
			if (TextUtils.isEmpty(NovelUtils.getAccountUid())) {
				BookShelfSync.addBookToShelf(nRequestId);
			} else {
				// download_id -1 detaches the row from any download, and uid is overwritten with
				// the current cuid so the deletion is recorded under the signed-in account.
				final ContentValues values = new ContentValues();
				values.put(BookColumn.booktype.name(), 2);
				values.put(BookColumn.uid.name(),
						NovelUtils.getCuid());
				values.put(BookColumn.download_id.name(), -1);
				values.put(BookColumn.operatestatus.name(),
						"del");
				// operatetime is written only when queryByGid finds a booktype 1 or 2 row for the
				// current uid: forsync stores 0, otherwise the clock. When no such row is found
				// the column keeps its stored value.
				if (instance.queryByGid(nRequestId, false) != null) {
					if (forsync) {
						values.put(BookColumn.operatetime.name(),
								0);
					} else {
						values.put(BookColumn.operatetime.name(),
								System.currentTimeMillis());
					}
				}
				tSQLiteDatabase.update("searchboxdownload", values, sb, whereArgs);
				// Clearing the recommended flag matters to queryShelfBooks, which lists a booktype
				// 2 "del" row only while the shelf manager does not report it as recommended.
				if (BookShelfManager.getInstance().isRecommended(nRequestId)) {
					BookShelfManager.getInstance().setRecommended(nRequestId, false);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			b = false;
		}
		// b starts true and is cleared only in the catch block.
		return b;
	}

	// "(download_id = ? ) OR (download_id = ? ) ..." for the given number of ids
	public static String buildIdsWhereClause(int requestCount) {
		// Traced for two ids: "(" + "(download_id = ? )" + "OR " + "(download_id = ? )" + ")"
		// gives "((download_id = ? )OR (download_id = ? ))", so one bind argument is needed per
		// id; a count of 0 yields "()".
		StringBuilder sb = new StringBuilder();
		sb.append("(");
		for (int i = 0; i < requestCount; i++) {
			if (i > 0) {
				sb.append("OR ");
			}
			sb.append("(");
			sb.append(BookColumn.download_id.name());
			sb.append(" = ? ");
			sb.append(")");
		}
		sb.append(")");
		// Logged only when NovelAppHelper.enabled is set; buildTypeWhereClause logs with the same
		// tag and prefix, so the two cannot be told apart by the log text alone.
		if (NovelAppHelper.enabled) {
			Log.d("NovelSqlOperator",
					StringUtils.startBuilder("getWhereClauseForIds ").append(sb.toString()).toString());
		}
		return sb.toString();
	}

	/**
	 * Re-adds a book to the shelf: updates the row of onlineBookInfo.gid whose booktype is 1 or 2
	 * with the values from buildContentValues, then stamps operatestatus "add", the current uid
	 * and the current time. A booktype of -1 keeps whatever type toContentValues put in the
	 * values. Unlike insertBook there is no try block, so an SQLException from update reaches the
	 * caller.
	 */
	public static void updateOnline(BookDataStore bookDataStore,
			SQLiteDatabase sqLiteDatabase, OnlineBookInfo onlineBookInfo, int booktype) {
		bookDataStore.changed = true;
		StringBuilder sb = new StringBuilder();
		// Built inside out: gid "=? AND (", then booktype " = " 1 " OR ", then booktype " = " 2
		// ")", which restricts the gid match to types 1 and 2; toWhereClause then completes the
		// clause, and the single placeholder binds gid.
		String whereClause = StringUtils
				.toWhereClause(
						bookDataStore,
						StringUtils.appendColumnValue(
								BookColumn.booktype,
								StringUtils.appendColumnValue(
										BookColumn.booktype,
										StringUtils.appendColumn(
												BookColumn.gid,
												sb, "=? AND ("),
										" = ", 1, " OR "), " = ", 2, ")"));
		String[] whereArgs = new String[]{String
				.valueOf(onlineBookInfo.gid)};
		// buildContentValues only carries fields that are set, so columns whose object value is
		// empty, zero or -1 keep their stored contents.
		ContentValues contentValues = bookDataStore.buildContentValues(onlineBookInfo);
		// Any value other than -1 overrides the type; passing 1, for example, moves a type 2 "del"
		// row back to the regular shelf type.
		if (booktype != -1) {
			contentValues.put(
					BookColumn.booktype.name(), booktype);
		}
		contentValues
				.put(BookColumn.contenttype.name(),
						onlineBookInfo.contentType);

		if (!TextUtils.isEmpty(onlineBookInfo.downloadInfo)) {
			contentValues.put(
					BookColumn.bookdownloadinfo.name(),
					onlineBookInfo.downloadInfo);
		}

		// These three columns are set unconditionally, so after the update the row always counts
		// as a fresh "add" by the current uid at this moment, whatever the object carried.
		contentValues.put(BookColumn.uid.name(),
				NovelUtils.getCuid());
		contentValues.put(
				BookColumn.operatestatus.name(), "add");
		contentValues.put(
				BookColumn.operatetime.name(),
				System.currentTimeMillis());
		Logger.info("NovelCloudSync", "add novel(onlineNT to online): " + System.currentTimeMillis());
		sqLiteDatabase.update("searchboxdownload", contentValues,
				whereClause, whereArgs);
	}

	// Builds and runs a single multi-row INSERT statement for all books in the list
	public static void insertBooksSql(BookDataStore bookDataStore,
			final SQLiteDatabase sqLiteDatabase, final List<OnlineBookInfo> list) {
		// changed is raised before the guard, so even a call with no database or no books marks
		// the store as changed.
		bookDataStore.changed = true;
		if (sqLiteDatabase == null || list == null || list.isEmpty()) {
			return;
		}
		StringBuilder sb = new StringBuilder();
		// One statement of the form INSERT INTO table (columns) VALUES (row),(row),... is built;
		// insertHead holds the prefix and sb the whole statement.
		StringBuilder insertHead = StringUtils.startBuilder("INSERT INTO searchboxdownload (");

		// sb2 first collects the column list and is later reused as the per-row value buffer; this
		// works only because the finished column list is copied into insertHead through toString()
		// before the loop clears sb2.
		final StringBuilder sb2 = new StringBuilder();
		StringBuilder columnList = StringUtils.appendColumn(BookColumn.autobuy,
				sb2, ",");
		columnList = StringUtils.appendColumn(BookColumn.bookauthor,
				columnList, ",");
		columnList = StringUtils.appendColumn(BookColumn.booknewchapter,
				columnList, ",");
		columnList = StringUtils.appendColumn(BookColumn.bookcurrentchapter,
				columnList, ",");
		columnList = StringUtils.appendColumn(BookColumn.bookname, columnList,
				",");
		columnList = StringUtils.appendColumn(BookColumn.bookcoverurl,
				columnList, ",");
		columnList = StringUtils.appendColumn(BookColumn.gid, columnList, ",");
		columnList = StringUtils.appendColumn(
				BookColumn.bookneednewtime, columnList, ",");
		columnList = StringUtils.appendColumn(BookColumn.bookupdatetime,
				columnList, ",");
		columnList = StringUtils.appendColumn(BookColumn.booksrc, columnList,
				",");
		columnList = StringUtils.appendColumn(BookColumn.bookreadtime,
				columnList, ",");
		columnList = StringUtils.appendColumn(BookColumn.bookaccesstime,
				columnList, ",");
		columnList = StringUtils.appendColumn(BookColumn.booktype, columnList,
				",");
		columnList = StringUtils.appendColumn(BookColumn.contenttype,
				columnList, ",");
		columnList = StringUtils.appendColumn(BookColumn.viewprogress,
				columnList, ",");
		columnList = StringUtils.appendColumn(BookColumn.viewposition,
				columnList, ",");
		columnList = StringUtils.appendColumn(BookColumn.bookdownloadinfo,
				columnList, ",");
		columnList = StringUtils.appendColumn(BookColumn.download_id, columnList, ",");
		columnList = StringUtils.appendColumn(BookColumn.bookfree, columnList, ",");
		columnList = StringUtils.appendColumn(BookColumn.txtid, columnList, ",");
		columnList = StringUtils.appendColumn(BookColumn.uid, columnList, ",");
		columnList = StringUtils.appendColumn(BookColumn.operatestatus,
				columnList, ",");
		columnList = StringUtils.appendColumn(BookColumn.operatetime, columnList,
				",");
		columnList = StringUtils.appendColumn(BookColumn.currentcid, columnList,
				",");
		columnList = StringUtils.appendColumn(BookColumn.chapterprogress,
				columnList, ",");
		columnList = StringUtils.appendColumn(BookColumn.bookneednew,
				columnList, ",");
		columnList = StringUtils.appendColumn(BookColumn.is_read, columnList, ",");
		columnList = StringUtils.appendColumn(BookColumn.offlineurltime,
				columnList, ",");
		columnList = StringUtils.appendColumn(BookColumn.attachment, columnList, ",");
		columnList = StringUtils.appendColumn(BookColumn.lastcid, columnList, ",");

		// lastchapter, offlineurl and extra1 close the column list; the values below follow the
		// same column order, so adding or moving a column in one list without the other shifts
		// every later value into the wrong column.
		sb.append(insertHead.append(StringUtils.appendColumn(BookColumn.lastchapter,
				columnList, ",")
				.append(BookColumn.offlineurl.name()).append(",").append("extra1").toString())
				.append(") VALUES ").toString());
		for (int i = 0; i < list.size(); ++i) {
			try {
				final OnlineBookInfo onlineBookInfo = list.get(i);
				sb2.setLength(0);
				// Each text value goes through nullToEmpty and then DatabaseUtils.sqlEscapeString,
				// which wraps it in single quotes and doubles embedded quotes, so a null field is
				// stored as '' rather than NULL; O'Brien, for example, becomes 'O''Brien'.
				sb2.append(DatabaseUtils.sqlEscapeString(
						bookDataStore.nullToEmpty(onlineBookInfo.lastReadChapter)));
				sb2.append(",");

				sb2.append(DatabaseUtils.sqlEscapeString(
						bookDataStore.nullToEmpty(onlineBookInfo.author)));
				sb2.append(",");

				sb2.append(DatabaseUtils.sqlEscapeString(
						bookDataStore.nullToEmpty(onlineBookInfo.newChapter)));
				sb2.append(",");

				sb2.append(DatabaseUtils.sqlEscapeString(
						bookDataStore.nullToEmpty(onlineBookInfo.currentChapter)));
				sb2.append(",");

				sb2.append(DatabaseUtils.sqlEscapeString(
						bookDataStore.nullToEmpty(onlineBookInfo.bookName)));
				sb2.append(",");

				sb2.append(DatabaseUtils.sqlEscapeString(
						bookDataStore.nullToEmpty(onlineBookInfo.coverUrl)));
				sb2.append(",");

				// Numeric fields are appended unquoted, exactly as Java prints them.
				sb2.append(onlineBookInfo.gid);
				sb2.append(",");

				// The same absolute gap as in insertBook: responseTime 2000 and updateTime 500
				// write 1500.
				sb2.append(Math.abs((onlineBookInfo.responseTime - onlineBookInfo.updateTime)));
				sb2.append(",");

				sb2.append(onlineBookInfo.updateTime);
				sb2.append(",");

				// rawUrl
				sb2.append(DatabaseUtils.sqlEscapeString(
						bookDataStore.nullToEmpty(onlineBookInfo.novelSrc)));
				sb2.append(",");

				// readTime
				sb2.append(onlineBookInfo.readTime);
				sb2.append(",");

				// accessTime
				sb2.append(onlineBookInfo.accessTime);
				sb2.append(",");

				// Every row gets booktype 1, matching insertBook.
				sb2.append(1);
				sb2.append(",");

				sb2.append(onlineBookInfo.contentType);
				sb2.append(",");

				// viewProgress
				sb2.append(onlineBookInfo.viewProgress);
				sb2.append(",");

				sb2.append(DatabaseUtils.sqlEscapeString(
						bookDataStore.nullToEmpty(onlineBookInfo.viewPosition)));
				sb2.append(",");

				// downloadInfo
				sb2.append(DatabaseUtils.sqlEscapeString(bookDataStore
								.nullToEmpty(onlineBookInfo.downloadInfo)));
				sb2.append(",");

				// downloadId
				sb2.append(-1);
				sb2.append(",");

				// isFree
				Object str = bookDataStore.nullToEmpty(onlineBookInfo
						.getFree());
				if (TextUtils.isEmpty((String) str)) {
					str = 1;
				}
				sb2.append(DatabaseUtils.sqlEscapeString(String.valueOf(str)));
				sb2.append(",");

				// txtId
				sb2.append(DatabaseUtils.sqlEscapeString(bookDataStore
								.nullToEmpty(onlineBookInfo.txtId)));
				sb2.append(",");

				// uid
				sb2.append(DatabaseUtils.sqlEscapeString(bookDataStore.nullToEmpty(NovelUtils
								.getCuid())));
				sb2.append(",");

				// opstatus
				sb2.append("'"
						+ bookDataStore.nullToEmpty("add")
						+ "'");
				sb2.append(",");

				// optime
				sb2.append(onlineBookInfo.operateTime);
				sb2.append(",");

				// currentCid
				sb2.append(DatabaseUtils.sqlEscapeString(bookDataStore
								.nullToEmpty(onlineBookInfo.currentCid)));

				sb2.append(",");
				sb2.append(onlineBookInfo.chapterProgress);
				sb2.append(",");
				sb2.append(onlineBookInfo.needNew);

				// After needNew come the fixed values for is_read (1) and offlineurltime (-1),
				// then empty strings for attachment, lastcid, lastchapter and offlineurl, and
				// finally the escaped chapter title for extra1.
				sb2.append(",");
				sb2.append(1);

				sb2.append(",");
				sb2.append(-1);

				sb2.append(",");
				sb2.append("''");

				sb2.append(",");
				sb2.append("''");

				sb2.append(",");
				sb2.append("''");

				sb2.append(",");
				sb2.append("''");

				sb2.append(",");
				sb2.append(DatabaseUtils.sqlEscapeString(bookDataStore.nullToEmpty(onlineBookInfo.chapterTitle)));

				// Every row except the last is followed by a comma, so three books give
				// "(...),(...),(...)".
				if (i == list.size() - 1) {
					sb.append("(" + sb2.toString() + ")");
				} else {
					sb.append("(" + sb2.toString() + "),");
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		// execSQL runs outside any try block and outside any transaction opened here, so a syntax
		// or constraint error stops the whole multi-row insert and reaches the caller.
		sqLiteDatabase.execSQL(sb.toString());
	}

	// "(download_id = ?  AND booktype = 1) OR ..." for the given number of ids
	public static String buildTypeWhereClause(int requestCount) {
		// Like buildIdsWhereClause, but each term also requires booktype 1: two ids give
		// "((download_id = ?  AND booktype = 1)OR (download_id = ?  AND booktype = 1))", with one
		// bind argument per id.
		StringBuilder sb = new StringBuilder();
		sb.append("(");
		for (int i = 0; i < requestCount; i++) {
			if (i > 0) {
				sb.append("OR ");
			}
			sb.append("(");
			sb.append(BookColumn.download_id.name());
			sb.append(" = ? ");
			sb.append(" AND ");
			sb.append(BookColumn.booktype.name());
			sb.append(" = 1");
			sb.append(")");
		}
		sb.append(")");
		if (NovelAppHelper.enabled) {
			Log.d("NovelSqlOperator",
					StringUtils.startBuilder("getWhereClauseForIds ").append(sb.toString()).toString());
		}
		return sb.toString();
	}

	/**
	 * Updates the rows of the gid with buildContentValues plus contenttype and operatestatus
	 * "add"; a booktype of -1 keeps the type from the values. Errors are printed and swallowed.
	 * Unlike updateOnline it does not stamp operatetime itself, so that column only changes when
	 * the object carries an operateTime above 0.
	 */
	public static void updateBook(BookDataStore bookDataStore,
			SQLiteDatabase sqLiteDatabase, OnlineBookInfo onlineBookInfo, int booktype) {
		bookDataStore.changed = true;
		StringBuilder sb = new StringBuilder();
		// Only a gid placeholder goes in before toWhereClause completes the clause; no booktype
		// condition is added here.
		String whereClause = StringUtils
				.toWhereClause(
						bookDataStore,
						StringUtils.appendColumn(BookColumn.gid, sb, "=?"));
		String[] whereArgs = new String[]{String
				.valueOf(onlineBookInfo.gid)};
		try {
			ContentValues contentValues = bookDataStore.buildContentValues(onlineBookInfo);
			if (booktype != -1) {
				contentValues.put(
						BookColumn.booktype.name(), booktype);
			}

			if (!TextUtils.isEmpty(onlineBookInfo.downloadInfo)) {
				contentValues.put(
						BookColumn.bookdownloadinfo
								.name(),
						onlineBookInfo.downloadInfo);
			}
			// An updateTime of 0 leaves the stored update time as it was.
			if (onlineBookInfo.updateTime != 0L) {
				contentValues.put(
						BookColumn.bookupdatetime
								.name(),
						onlineBookInfo.updateTime);
			}

			contentValues.put(
					BookColumn.contenttype.name(),
					onlineBookInfo.contentType);

			contentValues.put(
					BookColumn.operatestatus.name(),
					"add");

			sqLiteDatabase.update("searchboxdownload", contentValues,
					whereClause, whereArgs);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


    /**
     * Reads every booktype 2 row of the current uid, the type markDeleted gives soft-deleted
     * books, into OnlineBookInfo objects. The result is an empty list when the query fails or
     * finds nothing.
     */
    public ArrayList<OnlineBookInfo> queryDownloadedBooks() {
        ArrayList<OnlineBookInfo> bookslist = new ArrayList<OnlineBookInfo>();

        boolean ishavingdata = false;
        int gidindex = -1;
        int bookcoverurlindex = -1;
        int booknameindex = -1;
        int bookneednewtimeindex = -1;
        int booknewchapterindex = -1;
        int bookupdatetimeindex = -1;
        int bookcurrentchapterindex = -1;
        int booksrcindex = -1;
        int bookreadtimeindex = -1;
        int bookaccesstimeindex = -1;
        int bookneednewindex = -1;
        int booktypeindex = -1;
        int bookfreeindex = -1;
        int txtidindex = -1;
        int autobuyindex = -1;
        int useridindex = -1;
        int operatestatusindex = -1;
        int operatetimeindex = -1;
        int currentcidindex = -1;
        int chapterprogressindex = -1;
        int viewprogressindex = -1;
        int contenttypeindex = -1;

        Cursor bookcursor = null;
        SQLiteDatabase db = null;

        // The query runs inside a read transaction that ends in finally; the cursor's rows are
        // fetched when getCount is first called below, after that transaction has ended.
        try {
            db = dbHelper.getReadableDatabase();
            db.beginTransaction();

            StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append("select * from ");
            queryBuilder.append("searchboxdownload");
            queryBuilder.append(" where ").append(BookColumn.booktype.name()).append(" = ?");
            // The uid suffix starts with a space, which keeps it apart from the "= ?" placeholder
            // before it.
            queryBuilder.append(uidSelectionClause());
            String query = queryBuilder.toString();
            // The single placeholder is booktype, bound as the text "2".
            bookcursor = db.rawQuery(query, new String[]{String.valueOf(2)});
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }


        try {
            // Only a cursor with at least one row is read, which lets the do-while below rely on
            // moveToFirst landing on a row.
            if (bookcursor != null && bookcursor.getCount() > 0) {
                ishavingdata = true;
            }

            if (ishavingdata) {
                // Column indexes are looked up once and reused for every row.
                gidindex = bookcursor.getColumnIndex(BookColumn.gid.name());
                bookcoverurlindex = bookcursor.getColumnIndex(BookColumn.bookcoverurl.name());
                booknameindex = bookcursor.getColumnIndex(BookColumn.bookname.name());
                bookneednewtimeindex = bookcursor.getColumnIndex(BookColumn.bookneednewtime.name());
                booknewchapterindex = bookcursor.getColumnIndex(BookColumn.booknewchapter.name());
                bookupdatetimeindex = bookcursor.getColumnIndex(BookColumn.bookupdatetime.name());
                bookcurrentchapterindex = bookcursor.getColumnIndex(BookColumn.viewposition.name());
                booksrcindex = bookcursor.getColumnIndex(BookColumn.booksrc.name());
                bookreadtimeindex = bookcursor.getColumnIndex(BookColumn.bookreadtime.name());
                bookaccesstimeindex = bookcursor.getColumnIndex(BookColumn.bookaccesstime.name());
                bookneednewindex = bookcursor.getColumnIndex(BookColumn.bookneednew.name());
                booktypeindex = bookcursor.getColumnIndex(BookColumn.booktype.name());
                bookfreeindex = bookcursor.getColumnIndex(BookColumn.bookfree.name());
                txtidindex = bookcursor.getColumnIndex(BookColumn.txtid.name());
                autobuyindex = bookcursor.getColumnIndex(BookColumn.autobuy.name());

                useridindex = bookcursor.getColumnIndex(BookColumn.uid.name());
                operatestatusindex = bookcursor.getColumnIndex(BookColumn.operatestatus.name());
                operatetimeindex = bookcursor.getColumnIndex(BookColumn.operatetime.name());
                currentcidindex = bookcursor.getColumnIndex(BookColumn.currentcid.name());
                chapterprogressindex = bookcursor.getColumnIndex(BookColumn.chapterprogress.name());
                viewprogressindex = bookcursor.getColumnIndex(BookColumn.viewprogress.name());

                contenttypeindex = bookcursor.getColumnIndex(BookColumn.contenttype.name());
                OnlineBookInfo bookinfoitem;

                bookcursor.moveToFirst();

                do {
                    bookinfoitem = new OnlineBookInfo();
                    bookinfoitem.gid = bookcursor.getLong(gidindex);
                    bookinfoitem.bookName = bookcursor.getString(booknameindex);
                    bookinfoitem.needNewTime = bookcursor.getLong(bookneednewtimeindex);
                    bookinfoitem.newChapter = bookcursor.getString(booknewchapterindex);
                    bookinfoitem.coverUrl = bookcursor.getString(bookcoverurlindex);
                    bookinfoitem.updateTime = bookcursor.getLong(bookupdatetimeindex);
                    bookinfoitem.viewPosition = bookcursor.getString(bookcurrentchapterindex);
                    bookinfoitem.novelSrc = bookcursor.getString(booksrcindex);
                    bookinfoitem.readTime = bookcursor.getLong(bookreadtimeindex);
                    bookinfoitem.accessTime = bookcursor.getLong(bookaccesstimeindex);
                    bookinfoitem.needNew = bookcursor.getInt(bookneednewindex);
                    bookinfoitem.bookType = bookcursor.getInt(booktypeindex);
                    bookinfoitem.free = bookcursor.getString(bookfreeindex);
                    bookinfoitem.txtId = bookcursor.getString(txtidindex);
                    bookinfoitem.lastReadChapter = bookcursor.getString(autobuyindex);


                    bookinfoitem.uid = bookcursor.getString(useridindex);
                    bookinfoitem.operateStatus = bookcursor.getString(operatestatusindex);
                    bookinfoitem.operateTime = bookcursor.getLong(operatetimeindex);
                    bookinfoitem.currentCid = bookcursor.getString(currentcidindex);
                    bookinfoitem.chapterProgress = bookcursor.getFloat(chapterprogressindex);
                    bookinfoitem.viewProgress = bookcursor.getFloat(viewprogressindex);

                    bookinfoitem.contentType = bookcursor.getInt(contenttypeindex);

                    bookslist.add(bookinfoitem);

                } while (bookcursor.moveToNext());
            }
        } catch (Exception e) {
            // Exceptions are printed only in debug mode; rows already added stay in the returned
            // list.
            if (NovelAppHelper.enabled) {
                e.printStackTrace();
            }
        } catch (OutOfMemoryError err) {
            System.gc();
        } finally {
            novel.stats.NovelUtils.closeCursor(bookcursor);
        }

        return bookslist;
    }

    /**
     * Wraps task, this store and the optional callback in a DbWriteRunnable and queues it on the
     * thread pool under the name "novel_db_task", then returns at once, so writes scheduled here
     * have not happened yet when the caller continues. A failure to schedule is printed, not
     * thrown.
     */
    public final void runDbTask(SqliteTransaction task, Task callback) {
        try {
            ThreadPools.execute(new DbWriteRunnable(this, task, callback), "novel_db_task");

        } catch (Throwable t) {
            t.printStackTrace();
        }

    }

    /**
     * Builds the shelf list from queryCloudSyncData, which holds booktypes 0, 1 and 2 of the
     * current uid. Type 1 rows are always taken and type 2 rows only under the rule on the switch
     * below; type 0 and any other type fall through the switch unlisted. Rows of types 1, 2 with
     * "del" and 0 thus yield at most two books.
     */
    public ArrayList<OnlineBookInfo> queryShelfBooks() {
        ArrayList<OnlineBookInfo> bookslist = new ArrayList<OnlineBookInfo>();
        Cursor bookcursor = queryCloudSyncData();

        try {
            if (bookcursor != null && bookcursor.getCount() > 0) {
                int gidindex = -1;
                int bookcurrentchapterindex = -1;
                int viewpositionindex = -1;
                int bookreadtimeindex = -1;
                int bookneednewindex = -1;
                int booktypeindex = -1;

                int operatestatusindex = -1;
                int operatetimeindex = -1;
                int currentcidindex = -1;
                int chapterprogressindex = -1;
                int viewprogressindex = -1;



                // The indexes are looked up once per call; only the fields read below are filled,
                // so the other OnlineBookInfo fields keep their defaults.
                gidindex = bookcursor.getColumnIndex(BookColumn.gid.name());
                booktypeindex = bookcursor.getColumnIndex(BookColumn.booktype.name());

                currentcidindex = bookcursor.getColumnIndex(BookColumn.currentcid.name());
                bookcurrentchapterindex = bookcursor.getColumnIndex(BookColumn.bookcurrentchapter.name());

                viewpositionindex = bookcursor.getColumnIndex(BookColumn.viewposition.name());

                bookneednewindex = bookcursor.getColumnIndex(BookColumn.bookneednew.name());
                bookreadtimeindex = bookcursor.getColumnIndex(BookColumn.bookreadtime.name());
                int bookaccesstimeindex = bookcursor.getColumnIndex(BookColumn.bookaccesstime.name());
                int bookupdatetimeindex = bookcursor.getColumnIndex(BookColumn.bookupdatetime.name());

                chapterprogressindex = bookcursor.getColumnIndex(BookColumn.chapterprogress.name());
                viewprogressindex = bookcursor.getColumnIndex(BookColumn.viewprogress.name());

                operatestatusindex = bookcursor.getColumnIndex(BookColumn.operatestatus.name());
                operatetimeindex = bookcursor.getColumnIndex(BookColumn.operatetime.name());

                OnlineBookInfo bookinfoitem;

                bookcursor.moveToFirst();

                do {

                    bookinfoitem = new OnlineBookInfo();
                    bookinfoitem.gid = bookcursor.getLong(gidindex);
                    bookinfoitem.bookType = bookcursor.getInt(booktypeindex);

                    bookinfoitem.currentCid = bookcursor.getString(currentcidindex);
                    bookinfoitem.currentChapter = bookcursor.getString(bookcurrentchapterindex);
                    bookinfoitem.viewPosition = bookcursor.getString(viewpositionindex);

                    bookinfoitem.needNew = bookcursor.getInt(bookneednewindex);
                    bookinfoitem.readTime = bookcursor.getLong(bookreadtimeindex);
                    bookinfoitem.accessTime = bookcursor.getLong(bookaccesstimeindex);
                    bookinfoitem.updateTime = bookcursor.getLong(bookupdatetimeindex);
                    bookinfoitem.chapterProgress = bookcursor.getFloat(chapterprogressindex);
                    bookinfoitem.viewProgress = bookcursor.getFloat(viewprogressindex);

                    bookinfoitem.operateStatus = bookcursor.getString(operatestatusindex);
                    bookinfoitem.operateTime = bookcursor.getLong(operatetimeindex);

                    // Type 1 is always listed; type 2 only when marked "del" and not flagged by the shelf manager.
                    switch (bookinfoitem.bookType) {
                        case 1:
                            bookslist.add(bookinfoitem);
                            break;
                        case 2:
                            if (TextUtils.equals(bookinfoitem.operateStatus, "del")) {
                                if (!BookShelfManager.getInstance().isRecommended(bookinfoitem.gid)) {
                                    bookslist.add(bookinfoitem);
                                }
                            }
                            break;
                    }


                } while (bookcursor.moveToNext());

            }

        } catch (Exception e) {
            if (NovelAppHelper.enabled) {
                e.printStackTrace();
            }
        } finally {

            novel.stats.NovelUtils.closeCursor(bookcursor);
        }

        return bookslist;
    }

    /**
     * Removes the downloads that belong to one book. loadDownload finds the book's booktype 0 row,
     * or its booktype 1 row with a download_id; that row lists extra download ids in
     * batchDownloadIds and carries its own downloadId, and both go to deleteByIds. ifrefreshui is
     * passed on as deleteByIds's file-deletion flag.
     */
    public void refreshBook(final boolean ifrefreshui, final long gid) {
        changed = true;
        BookInfo book = loadDownload(gid);
        String batchgids = book.batchDownloadIds;
        if (!TextUtils.isEmpty(batchgids)) {
            // The ids are joined with underscores: "12_34" yields {12, 34}, each part going
            // through NovelUtils.parseLongOrDefault.
            String[] gids = batchgids.split("_");
            long[] gidlongs = new long[gids.length];
            for (int i = 0; i < gids.length; i++) {
                long longgid = NovelUtils.parseLongOrDefault(gids[i]);
                gidlongs[i] = longgid;
            }
            if (gidlongs.length > 0) {
                deleteByIds(ifrefreshui, gidlongs);
            }
        }
        // loadDownload always returns an object, so this call runs even when no row matched, with
        // whatever downloadId a fresh BookInfo holds.
        long gidlong = book.downloadId;
        deleteByIds(ifrefreshui, gidlong);
    }

    /**
     * Returns the gids of rows with booktype 1 and contenttype 1 for the current uid; a list is
     * filled rather than a set, so repeated gids are kept.
     */
    public ArrayList<Long> queryDownloadedGids() {

        ArrayList<Long> gidslist = new ArrayList<Long>();

        boolean ishavingdata = false;
        int gidindex = -1;

        Cursor bookcursor = null;
        SQLiteDatabase db = null;

        try {
            db = dbHelper.getReadableDatabase();
            db.beginTransaction();

            StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append("select ");
            queryBuilder.append(BookColumn.gid.name()).append(" from ");
            queryBuilder.append("searchboxdownload");
            queryBuilder.append(" where ").append(BookColumn.booktype.name()).append(" = ?");
            queryBuilder.append(" AND ").append(BookColumn.contenttype.name()).append(" = ? ");
            queryBuilder.append(uidSelectionClause());
            String query = queryBuilder.toString();
            // Both placeholders bind "1", first for booktype and then for contenttype.
            bookcursor = db.rawQuery(query, new String[]{String.valueOf(1), String.valueOf(1)});

            db.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }


        // Read errors are ignored without any trace, and the gids read so far are returned.
        try {
            if (bookcursor != null && bookcursor.getCount() > 0) {
                ishavingdata = true;
            }

            if (ishavingdata) {
                gidindex = bookcursor.getColumnIndex(BookColumn.gid.name());

                bookcursor.moveToFirst();
                do {
                    gidslist.add(bookcursor.getLong(gidindex));

                } while (bookcursor.moveToNext());

            }
        } catch (Exception ex) {
        } finally {
            novel.stats.NovelUtils.closeCursor(bookcursor);
        }

        return gidslist;
    }


    /**
     * Removes downloads by their provider _id values; the same ids go to config.remove and to
     * DeleteByGidOperation. With haran set, the files behind those downloads are deleted from disk
     * as well. A null or empty array only raises changed. Row removal runs later on the pool,
     * after the provider entries and files are already gone.
     */
    public void deleteBooks(boolean haran, long... tobedeletedgids) {
        changed = true;
        Cursor cursor = null;
        // There is no catch block, so an exception from the provider query, the removal or the
        // file deletion reaches the caller; finally still closes the cursor.
        try {
            if (tobedeletedgids != null && tobedeletedgids.length != 0) {

                // The list stays empty when haran is false, so the file loop below has nothing to
                // delete.
                ArrayList<String> filepaths = new ArrayList<String>();
                if (haran) {
                    StringBuilder whereClause = new StringBuilder();

                    // For two ids the selection is "(_id = ? OR _id = ? )", with bindArgs filled
                    // from the array in the same order.
                    whereClause.append("(");
                    for (int i = 0; i < tobedeletedgids.length; i++) {
                        if (i > 0) {
                            whereClause.append("OR ");
                        }
                        whereClause.append("_id");
                        whereClause.append(" = ? ");
                    }
                    whereClause.append(")");


                    String[] bindArgs = new String[tobedeletedgids.length];
                    for (int i = 0; i < tobedeletedgids.length; i++) {
                        bindArgs[i] = Long.toString(tobedeletedgids[i]);
                    }

                    ContentResolver contentResolver = NovelAppHelper.getContext().getContentResolver();
                    cursor = contentResolver.query(DownloadsContract.myDownloadsUri, new String[]{"_data"}, whereClause.toString(), bindArgs, null);
                    // On an empty cursor moveToFirst fails and isAfterLast is true, so no paths
                    // are collected and no files are deleted; with no downloads provider (this
                    // app declares none) the cursor is null and there is nothing to collect.
                    if (cursor != null) {
                        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                            int columnId = cursor.getColumnIndex("_data");
                            String filepath = cursor.getString(columnId);
                            filepaths.add(filepath);
                        }
                    }
                }

                // Removes the downloads from the provider through the helper built in the
                // constructor.
                config.remove(tobedeletedgids);


                // Files are deleted only for paths collected before remove ran; a null path
                // is skipped.
                if (haran) {
                    for (int i = 0; i < filepaths.size(); i++) {
                        String filepath = (String) filepaths.get(i);
                        if (filepath != null) {
                            File file = new File(filepath);
                            if (file.exists()) {
                                file.delete();
                            }
                        }
                    }
                }
                changed = true;
                if (tobedeletedgids == null || tobedeletedgids.length == 0) {
                    return;
                }

                // DeleteByGidOperation receives the same id array and runs later on the pool with
                // no callback.
                SqliteTransaction task = new DeleteByGidOperation(this, tobedeletedgids);
                runDbTask(task, null);

            }
        } finally {
            novel.stats.NovelUtils.closeCursor(cursor);
        }
    }

    /**
     * Maps every booktype 1 row of the current uid, read through queryBookshelf, to an
     * OnlineBookInfo keyed by gid; when two rows share a gid the later one in cursor order
     * replaces the earlier. The map is empty when the query fails or finds nothing.
     */
    public Map<Long, OnlineBookInfo> getAllBooks() {
        Map<Long, OnlineBookInfo> infos = new HashMap<Long, OnlineBookInfo>();
        Cursor c = queryBookshelf();
        try {
            if (c == null || c.getCount() <= 0) {
                return infos;
            }
            int gidIdx = c.getColumnIndex(BookColumn.gid.name());
            int bookCoverUrlIdx = c.getColumnIndex(BookColumn.bookcoverurl.name());
            int bookNameIdx = c.getColumnIndex(BookColumn.bookname.name());
            int bookaccesstimeIdx = c.getColumnIndex(BookColumn.bookaccesstime.name());
            int bookneedNewTimeIdx = c.getColumnIndex(BookColumn.bookneednewtime.name());
            int bookNewChapterIdx = c.getColumnIndex(BookColumn.booknewchapter.name());
            int bookUpdateTimeIdx = c.getColumnIndex(BookColumn.bookupdatetime.name());
            int viewPositionIdx = c.getColumnIndex(BookColumn.viewposition.name());
            int booksrcIdx = c.getColumnIndex(BookColumn.booksrc.name());
            int bookneednewIdx = c.getColumnIndex(BookColumn.bookneednew.name());
            int autoBuyIdx = c.getColumnIndex(BookColumn.autobuy.name());
            int booktypeIdx = c.getColumnIndex(BookColumn.booktype.name());
            int bookfreeIdx = c.getColumnIndex(BookColumn.bookfree.name());
            int bookreadtimeIdx = c.getColumnIndex(BookColumn.bookreadtime.name());
            int txtidIdx = c.getColumnIndex(BookColumn.txtid.name());

            int currentcidIdx = c.getColumnIndex(BookColumn.currentcid.name());
            int chapterprogressIdx = c.getColumnIndex(BookColumn.chapterprogress.name());
            int viewprogressIdx = c.getColumnIndex(BookColumn.viewprogress.name());
            int contenttypeIdx = c.getColumnIndex(BookColumn.contenttype.name());
            int operatestatusIdx = c.getColumnIndex(BookColumn.operatestatus.name());
            int operatetimeIdx = c.getColumnIndex(BookColumn.operatetime.name());
            int uidIdx = c.getColumnIndex(BookColumn.uid.name());
            int bookCurrentChapterIdx = c.getColumnIndex(BookColumn.bookcurrentchapter.name());
            int bookAuthorIdx = c.getColumnIndex(BookColumn.bookauthor.name());
            int extra1Idx = c.getColumnIndex("extra1");

            // The loop ends when isAfterLast turns true; the empty case has already returned
            // above.
            for (c.moveToFirst(); c.isAfterLast() == false; c.moveToNext()) {
                long gid = c.getLong(gidIdx);
                String cover = c.getString(bookCoverUrlIdx);
                String name = c.getString(bookNameIdx);
                long needNewFlag = c.getLong(bookneedNewTimeIdx);
                String newChapter = c.getString(bookNewChapterIdx);
                long updatetime = c.getLong(bookUpdateTimeIdx);
                String postion = c.getString(viewPositionIdx);
                String source = c.getString(booksrcIdx);
                long lastReadTime = c.getLong(bookreadtimeIdx);
                long accessTime = c.getLong(bookaccesstimeIdx);
                int needNew = c.getInt(bookneednewIdx);
                int bookType = c.getInt(booktypeIdx);
                String isBookFree = c.getString(bookfreeIdx);
                String contentTxtId = c.getString(txtidIdx);
                String autoBuy_bookinfo = c.getString(autoBuyIdx);
                String userId = c.getString(uidIdx);
                String operateStatus = c.getString(operatestatusIdx);
                long operateTime = c.getLong(operatetimeIdx);
                String currentCid = c.getString(currentcidIdx);
                float chapterProgress = c.getFloat(chapterprogressIdx);
                float viewProgress = c.getFloat(viewprogressIdx);
                int contentType = c.getInt(contenttypeIdx);
                String bookChapterTitle = c.getString(extra1Idx);
                String bookCurrentChapter = c.getString(bookCurrentChapterIdx);
                String bookAuthor = c.getString(bookAuthorIdx);

                // The constructor's argument order has to match the values read above; extra1
                // feeds the chapter-title position.
                BookBase sbi = new OnlineBookInfo(gid, cover, name, needNewFlag, newChapter, updatetime,
                        postion, source, lastReadTime, accessTime, needNew, bookType, isBookFree,
                        contentTxtId,autoBuy_bookinfo, userId, operateStatus,
                        operateTime, currentCid, chapterProgress, viewProgress, contentType,
                        bookChapterTitle,bookCurrentChapter,bookAuthor);
                infos.put(sbi.gid, (OnlineBookInfo) sbi);
            }
        } catch (Exception e) {
            // a failing row ends the scan; the books read so far are returned
        } finally {
            novel.stats.NovelUtils.closeCursor(c);
        }
        return infos;
    }

    // Deletes the rows whose gid is one of the given ids.
    public void deleteBooks(long... gids) {
        // Each gid gets one "(gid = ? )" term joined with OR inside outer parentheses, e.g. "((gid
        // = ? )OR (gid = ? ))"; StringUtils.buildSelection finishes the selection, longsToStrings
        // supplies the bound values in the same order, and DeleteRowsOp runs the delete later on
        // the pool. Null or empty input only raises changed.
        changed = true;
        if (gids != null && gids.length != 0) {
            StringBuilder where = new StringBuilder();
            StringBuilder idClause = new StringBuilder();
            idClause.append("(");
            for (int i = 0; i < gids.length; i++) {
                if (i > 0) {
                    idClause.append("OR ");
                }
                idClause.append("(");
                idClause.append(BookColumn.gid.name());
                idClause.append(" = ? ");
                idClause.append(")");
            }
            idClause.append(")");
            if (NovelAppHelper.enabled) {
                Log.d("NovelSqlOperator", StringUtils.newBuilder("getWhereClauseForgIds ").append(idClause.toString()).toString());
            }
            String selection = StringUtils.buildSelection(this, where.append(idClause.toString()));
            String[] args = longsToStrings(gids);
            runDbTask(new DeleteRowsOp(this, selection, args), null);
        }
    }

    /**
     * Extends toContentValues with four fields that the base mapping leaves out: the update gap,
     * the source, lastReadChapter (stored in autobuy) and the chapter title (stored in extra1).
     * Each is added only when set, so an update built from these values never blanks those
     * columns.
     */
    public final ContentValues buildContentValues(OnlineBookInfo info) {
        ContentValues values = toContentValues(info);

        // Both times must be positive: updateTime 1000 with responseTime 4000 writes 3000, while a
        // responseTime of 0 writes nothing and leaves the stored gap.
        if (info.updateTime > 0 && info.responseTime > 0) {
            values.put(BookColumn.bookneednewtime.name(),
                    Long.valueOf(Math.abs(info.responseTime - info.updateTime)));
        }

        if (!TextUtils.isEmpty(info.novelSrc)) {
            values.put(BookColumn.booksrc.name(), info.novelSrc);
        }
        if (!TextUtils.isEmpty(info.lastReadChapter)) {
            values.put(BookColumn.autobuy.name(), info.lastReadChapter);
        }
        if (!TextUtils.isEmpty(info.chapterTitle)) {
            values.put("extra1", info.chapterTitle);
        }
        return values;
    }

    /**
     * Schedules InsertDownloadOperation for info unless the current uid already has a row with the
     * same txtid and booktype 4 or 5; the check runs now on the calling thread, the insert later
     * on the pool.
     */
    public void insertIfAbsent(OnlineBookInfo info){
        changed = true;
        SQLiteDatabase db = null;
        final String bookid  = info.txtId;
        Cursor c = null;
        try {
            db = dbHelper.getReadableDatabase();
            db.beginTransaction();
            String querySql = "select * from searchboxdownload where "
            + BookColumn.txtid.name()+" = ? and "
            +BookColumn.booktype.name()+" in ("+4+","+5+")" +uidSelectionClause();

            // txtid is bound as the placeholder; String.valueOf turns a null txtId into the text
            // "null", which matches only a stored "null" string.
            c = db.rawQuery(querySql,new String[]{String.valueOf(bookid)});
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        }finally {
            if (db != null) {
                db.endTransaction();
            }
        }

        try {
            // A null cursor, as left by a failed query, counts as no match, so the insert is still
            // scheduled.
            if(c == null || c.getCount() == 0){
                runDbTask(new InsertDownloadOperation(BookDataStore.this,info),null);
            }
        } finally {
            novel.stats.NovelUtils.closeCursor(c);
        }
    }


    /**
     * Synchronously updates the rows of info.gid on the given database, with a selection finished
     * by StringUtils.buildSelection. Compared with buildContentValues it adds only the update gap
     * and always writes bookcurrentchapter; it leaves changed untouched.
     */
    public final void updateBook(final SQLiteDatabase db, final OnlineBookInfo info) {
        final StringBuilder where = new StringBuilder();
        String selection =  StringUtils.buildSelection(this,StringUtils.appendColumn(BookColumn.gid, where, "=? "));
        String[] wheres = new String[]{String.valueOf(info.gid)};
        ContentValues values = toContentValues(info);

        if (info.updateTime > 0 && info.responseTime > 0) {
            values.put(BookColumn.bookneednewtime.name(),
                    Long.valueOf(Math.abs(info.responseTime - info.updateTime)));
        }

        // Put even when null or empty, so a null currentChapter stores NULL over the saved
        // chapter, unlike toContentValues, which skips empty values.
        values.put(BookColumn.bookcurrentchapter.name(), info.currentChapter);

        db.update("searchboxdownload", values, selection, wheres);
    }
    
    /**
     * The stored book's source (OnlineBookInfo.getSource); null when the book is not stored.
     */
    public String getBookSource(long bookId) {
        OnlineBookInfo info = getBookInfo(bookId);
        return info != null ? info.getSource() : null;
    }

	/**
	 * Reads the first booktype 1 or 2 row of mGId for the current uid, through queryBookById, into
	 * a new OnlineBookInfo with a subset of fields. Returns null when no row exists or any read
	 * fails.
	 */
	public OnlineBookInfo getBookInfo(long mGId) {
		OnlineBookInfo bookInfo = null;
		Cursor c = null;
		int gIdIdx = -1;
		int viewProgressIdx = -1;
		int viewPositionIdx = -1;
		int bookCurrentChapterIdx = -1;
		int infoTypeIdx = -1;
		int downloadInfoIdx = -1;
		int offlineUrlIdx = -1;
		int bookfreeIdx = -1;
		int autoBuyIdx = -1;
		int txtIdIdx = -1;
		int bookAuthorIdx = -1;
		int bookNameIdx = -1;
		int bookCoverUrlIdx = -1;
		int contentTypeIdx = -1;
		int currentCidIdx = -1;
		try {
			c = queryBookById(mGId);
			// moveToFirst fails on an empty cursor, so bookInfo stays null when nothing matches.
			if (c != null && c.moveToFirst()) {
				gIdIdx = c.getColumnIndex(BookColumn.gid.name());
				viewProgressIdx = c.getColumnIndex(BookColumn.viewprogress
						.name());
				viewPositionIdx = c.getColumnIndex(BookColumn.viewposition
						.name());
				bookCurrentChapterIdx = c
						.getColumnIndex(BookColumn.bookcurrentchapter.name());
				infoTypeIdx = c.getColumnIndex(BookColumn.booktype.name());
				downloadInfoIdx = c
						.getColumnIndex(BookColumn.bookdownloadinfo.name());
				offlineUrlIdx = c.getColumnIndex(BookColumn.offlineurl.name());
				bookfreeIdx = c.getColumnIndex(BookColumn.bookfree.name());
				autoBuyIdx = c.getColumnIndex(BookColumn.autobuy.name());
				txtIdIdx = c.getColumnIndex(BookColumn.txtid.name());
				bookAuthorIdx = c.getColumnIndex(BookColumn.bookauthor.name());
				bookNameIdx = c.getColumnIndex(BookColumn.bookname.name());
				bookCoverUrlIdx = c.getColumnIndex(BookColumn.bookcoverurl
						.name());
                contentTypeIdx = c.getColumnIndex(BookColumn.contenttype
                        .name());
                currentCidIdx = c.getColumnIndex(BookColumn.currentcid
                        .name());
				bookInfo = new OnlineBookInfo();
				bookInfo.gid = c.getLong(gIdIdx);
				bookInfo.viewProgress = c.getFloat(viewProgressIdx);
				bookInfo.viewPosition = c.getString(viewPositionIdx);
				bookInfo.currentChapter = c.getString(bookCurrentChapterIdx);
				bookInfo.bookType = c.getInt(infoTypeIdx);
				bookInfo.downloadInfo = c.getString(downloadInfoIdx);
				// The offlineurl column is read into sourceUrl.
				bookInfo.sourceUrl = c.getString(offlineUrlIdx);
				bookInfo.free = c.getString(bookfreeIdx);
				bookInfo.lastReadChapter = c.getString(autoBuyIdx);
				bookInfo.txtId = c.getString(txtIdIdx);
				bookInfo.author = c.getString(bookAuthorIdx);
				bookInfo.bookName = c.getString(bookNameIdx);
				bookInfo.coverUrl = c.getString(bookCoverUrlIdx);
                bookInfo.contentType = c.getInt(contentTypeIdx);
                bookInfo.currentCid = c.getString(currentCidIdx);
			}
		} catch (Exception e) {
			e.printStackTrace();
			bookInfo = null;
		} finally {
			novel.stats.NovelUtils.closeCursor(c);
		}
		return bookInfo;
	}

	/**
	 * Asks the downloads provider whether a row exists for the book's downloadId whose status is
	 * not 200, which is visible in the downloads UI and is not marked deleted. A null book, a gid
	 * of 0 or less, or a negative downloadId returns false without a query, and a provider error
	 * also returns false.
	 */
	public boolean isDownloadExisting(final BookInfo bookInfo) {
		if(bookInfo == null){
			return false;
		}
		if (bookInfo.gid <= 0 || bookInfo.downloadId < 0) {
			return false;
		}
		// The four placeholders bind, in order, the downloadId, 200, 1 and 1.
		String selection = "_id= ? AND status!= ? AND is_visible_in_downloads_ui= ? AND deleted!= ?";
		String[] selectionArgs = new String[] {
				String.valueOf(bookInfo.downloadId),
				String.valueOf(200),
				String.valueOf(1),
				String.valueOf(1),
		};
		Cursor c = null;
        try {
            c = NovelAppHelper.getContext().getContentResolver().query(DownloadsContract.myDownloadsUri, columns, selection, selectionArgs, null);
            if (c != null && c.getCount() > 0) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (c != null) {
                c.close();
            }
        }
	}
	

	/**
	 * Returns "" when the book is not stored or its free flag is exactly "1"; for any other flag,
	 * null included, it returns NovelUtils.getAccountStatus for the stored lastReadChapter, so a
	 * free flag of "0" goes to the account lookup. The local filePath only holds the empty
	 * default.
	 */
	public String getAutoBuyStatus(long bookId) {
		String filePath = "";
		OnlineBookInfo fileInfo = getBookInfo(bookId);
		if (fileInfo == null) {
			return filePath;
		}
		String isFree = fileInfo.getFree();
		if (!TextUtils.equals(isFree, "1")) {
			return NovelUtils.getAccountStatus(NovelAppHelper.getContext(),
					fileInfo.lastReadChapter);
		}
		return filePath;
	}

    /**
     * Returns up to number booktype 1 rows of the current uid with download_id below 0, newest
     * bookreadtime first, each built with the 19-value OnlineBookInfo constructor. An empty list
     * means no rows or a failed query.
     */
    public ArrayList<OnlineBookInfo> listRecent(int number) {
        Cursor bookCursor = null;
        SQLiteDatabase dbconnection = null;
        ArrayList<OnlineBookInfo> books = new ArrayList<OnlineBookInfo>();
        try {
            dbconnection = dbHelper.getReadableDatabase();
            dbconnection.beginTransaction();
            StringBuilder queryBuilder = new StringBuilder();
            String readTimeSort = BookColumn.bookreadtime.name();
            // number is concatenated into the LIMIT clause, and SQLite reads a negative limit as
            // no limit, so -1 returns every matching row; the one placeholder binds booktype 1.
            String query = queryBuilder
                    .append("select ")
                    .append(BookColumn.gid.name() + ",")
                    . append(BookColumn.bookcoverurl.name() + ",")
                    . append(BookColumn.bookname.name() + ",")
                    . append(BookColumn.booknewchapter.name() + ",")
                    . append(BookColumn.bookupdatetime.name() + ",")
                    . append(BookColumn.viewposition.name() + ",")
                    . append(BookColumn.booksrc.name() + ",")
                    . append(BookColumn.bookreadtime.name() + ",")
                    . append(BookColumn.bookaccesstime.name() + ",")
                    . append(BookColumn.bookneednew.name() + ",")
                    . append(BookColumn.booktype.name() + ",")
                    . append(BookColumn.contenttype.name() + ",")
                    . append(BookColumn.download_id.name() + ",")
                    . append(BookColumn.bookcurrentchapter.name() + ",")
                    . append(BookColumn.operatetime.name() + ",")
                    . append(BookColumn.currentcid.name() + ",")
                    . append(BookColumn.viewprogress.name() + ",")
                    . append(BookColumn.bookauthor.name() + ",")
                    . append("extra1")
                    .append(" from ")
                    .append("searchboxdownload")
                    .append(" where ")
                    .append(BookColumn.booktype.name())
                    .append(" = ?")
                    . append(" and ")
                    . append(BookColumn.download_id.name())
                    . append(" < 0")
                    . append(uidSelectionClause())
                    .append(" order by ").append(readTimeSort).append(" desc")
                    .append(" limit ")
                    .append(number).toString();

            bookCursor = dbconnection.rawQuery(query, new String[]{
                    String.valueOf(1),
            });
            dbconnection.setTransactionSuccessful();
        } catch (SQLException ex) {
            ex.printStackTrace();
        } finally {
            if (dbconnection != null) dbconnection.endTransaction();
        }
        try {
            if (bookCursor != null && bookCursor.getCount() > 0) {
                int bookGidId = bookCursor.getColumnIndex(BookColumn.gid.name());
                int coverUrlId = bookCursor.getColumnIndex(BookColumn.bookcoverurl.name());
                int bookNameId = bookCursor.getColumnIndex(BookColumn.bookname.name());
                int bookNewChapterId = bookCursor.getColumnIndex(BookColumn.booknewchapter.name());
                int bookUpdateTimeId = bookCursor.getColumnIndex(BookColumn.bookupdatetime.name());
                int bookViewPosId = bookCursor.getColumnIndex(BookColumn.viewposition.name());
                int bookSrcId = bookCursor.getColumnIndex(BookColumn.booksrc.name());
                int bookReadTimeId = bookCursor.getColumnIndex(BookColumn.bookreadtime.name());
                int bookAccessTimeId = bookCursor.getColumnIndex(BookColumn.bookaccesstime.name());
                int bookNeedNewId = bookCursor.getColumnIndex(BookColumn.bookneednew.name());
                int bookType = bookCursor.getColumnIndex(BookColumn.booktype.name());
                int bookContentType = bookCursor.getColumnIndex(BookColumn.contenttype.name());
                int onlineDownloadId = bookCursor.getColumnIndex(BookColumn.download_id.name());
                int bookCurrentChapterId = bookCursor.getColumnIndex(BookColumn.bookcurrentchapter.name());
                int operatetimeIndex = bookCursor.getColumnIndex(BookColumn.operatetime.name());
                int currentCidIndex = bookCursor.getColumnIndex(BookColumn.currentcid.name());
                int bookCurrentChapterViewprogressId = bookCursor.getColumnIndex(BookColumn.viewprogress.name());
                int bookAuthorId = bookCursor.getColumnIndex(BookColumn.bookauthor.name());
                int extra1 = bookCursor.getColumnIndex("extra1");

                bookCursor.moveToFirst();

                do {
                    long bookGid = bookCursor.getLong(bookGidId);
                    String coverUrl = bookCursor.getString(coverUrlId);
                    String bookName = bookCursor.getString(bookNameId);
                    String bookNewChapter = bookCursor.getString(bookNewChapterId);
                    long updatetime = bookCursor.getLong(bookUpdateTimeId);
                    String viewPos = bookCursor.getString(bookViewPosId);
                    String bookSrc = bookCursor.getString(bookSrcId);
                    long bookReadTime = bookCursor.getLong(bookReadTimeId);
                    long bookAccessTime = bookCursor.getLong(bookAccessTimeId);
                    int neednew = bookCursor.getInt(bookNeedNewId);
                    int type = bookCursor.getInt(bookType);
                    int contentType = bookCursor.getInt(bookContentType);
                    long onlineDownloadID = bookCursor.getLong(onlineDownloadId);
                    String bookCurrentChapter2 = bookCursor.getString(bookCurrentChapterId);
                    long operatetime2 = bookCursor.getLong(operatetimeIndex);
                    String currentCid = bookCursor.getString(currentCidIndex);
                    float bookCurrentChapterViewprogress = bookCursor.getFloat(bookCurrentChapterViewprogressId);
                    String bookauthor = bookCursor.getString(bookAuthorId);
                    String extra = bookCursor.getString(extra1);
                    // The argument order of this constructor must follow the values read above,
                    // with extra1 passed last.
                    books.add(new OnlineBookInfo(bookGid, coverUrl, bookName, bookNewChapter, updatetime, viewPos,
                            bookSrc, bookReadTime, bookAccessTime, neednew, type, contentType, onlineDownloadID,bookCurrentChapter2, operatetime2, currentCid, bookCurrentChapterViewprogress,bookauthor,extra));

                } while (bookCursor.moveToNext());

            }
        } catch (Exception e) {
            if (NovelAppHelper.enabled) {
                e.printStackTrace();
            }
        } finally {
            novel.stats.NovelUtils.closeCursor(bookCursor);
        }

        return books;
    }

   /**
    * Looks a book up by gid through queryBooks, which adds the current-uid condition; the first
    * row in cursor order wins when several match, and null means none matched. The gid string is
    * bound as given.
    */
   public BaseModel findByGid(String gid) {

        List<BaseModel> result = queryBooks(BookColumn.gid.name() + " = ? ", new String[]{gid});
        if (result.size()>0){
            return result.get(0);
        }else{
            return null;
        }
    }


    /**
     * Reads the first row for bookGid into a full OnlineBookInfo, downloadId and chapterTitle
     * included. checkDownload true accepts any booktype of 0 or more for the current uid; false
     * delegates to queryBookById, which accepts only types 1 and 2. Returns null when nothing
     * matches or a read fails.
     */
    public OnlineBookInfo queryByGid(long bookGid, boolean checkDownload) {
        Cursor bookCursor = null;
        SQLiteDatabase dbconnection = null;
        if (checkDownload) {
            try {
                dbconnection = dbHelper.getReadableDatabase();
                dbconnection.beginTransaction();
                bookCursor = dbconnection.rawQuery("select * from searchboxdownload where " + BookColumn.gid.name() + " = ? AND " + BookColumn.booktype.name() +" >=0 " + uidSelectionClause(),
                        new String[]{String.valueOf(bookGid)});
                dbconnection.setTransactionSuccessful();
            } catch (SQLException ex) {
                ex.printStackTrace();
            } finally {
                if (dbconnection != null) dbconnection.endTransaction();
            }

        } else {
            // queryBookById opens no transaction, unlike the branch above; either cursor is closed
            // in the finally block below.
            bookCursor = queryBookById(bookGid);
        }

        OnlineBookInfo bookInfo = null;
        try {
            if (bookCursor != null && bookCursor.getCount() > 0) {
                int bookGidId = bookCursor.getColumnIndex(BookColumn.gid.name());
                int bookTypeId = bookCursor.getColumnIndex(BookColumn.booktype.name());
                int coverUrlId = bookCursor.getColumnIndex(BookColumn.bookcoverurl.name());
                int bookNameId = bookCursor.getColumnIndex(BookColumn.bookname.name());
                int bookNeedNewTimeId = bookCursor.getColumnIndex(BookColumn.bookneednewtime.name());
                int bookNewChapterId = bookCursor.getColumnIndex(BookColumn.booknewchapter.name());
                int bookUpdateTimeId = bookCursor.getColumnIndex(BookColumn.bookupdatetime.name());
                int bookViewPosId = bookCursor.getColumnIndex(BookColumn.viewposition.name());
                int bookSrcId = bookCursor.getColumnIndex(BookColumn.booksrc.name());
                int bookDownloadInfoId = bookCursor.getColumnIndex(BookColumn.bookdownloadinfo.name());
                int isReadId = bookCursor.getColumnIndex(BookColumn.is_read.name());
                int viewProgressId = bookCursor.getColumnIndex(BookColumn.viewprogress.name());
                int bookAuthor = bookCursor.getColumnIndex(BookColumn.bookauthor.name());
                int bookNeedNew = bookCursor.getColumnIndex(BookColumn.bookneednew.name());
                int bookCurrentChapter = bookCursor.getColumnIndex(BookColumn.bookcurrentchapter.name());
                int bookReadTime = bookCursor.getColumnIndex(BookColumn.bookreadtime.name());
                int bookAccessTime = bookCursor.getColumnIndex(BookColumn.bookaccesstime.name());
                int bookLastCid = bookCursor.getColumnIndex(BookColumn.lastcid.name());
                int bookLastChapter = bookCursor.getColumnIndex(BookColumn.lastchapter.name());
                int attachmentIndex = bookCursor.getColumnIndex(BookColumn.attachment.name());
                int freeIndex = bookCursor.getColumnIndex(BookColumn.bookfree.name());
                int txtIdIndex = bookCursor.getColumnIndex(BookColumn.txtid.name());
                int autobuyIndex = bookCursor.getColumnIndex(BookColumn.autobuy.name());
                int uidIndex = bookCursor.getColumnIndex(BookColumn.uid.name());
                int statusIndex = bookCursor.getColumnIndex(BookColumn.operatestatus.name());
                int operatetimeIndex = bookCursor.getColumnIndex(BookColumn.operatetime.name());
                int currentCidIndex = bookCursor.getColumnIndex(BookColumn.currentcid.name());
                int chapterProgressIndex = bookCursor.getColumnIndex(BookColumn.chapterprogress.name());
                int contentTypeIndex = bookCursor.getColumnIndex(BookColumn.contenttype.name());
                int onlineDownloadId = bookCursor.getColumnIndex(BookColumn.download_id.name());
                int extra1 = bookCursor.getColumnIndex("extra1");
                // Only the first row is used; if the gid has several rows, such as a type 1 and a
                // type 2 row, the rest are ignored, and which comes first depends on the query's
                // row order.
                bookCursor.moveToFirst();
                bookInfo = new OnlineBookInfo();
                bookInfo.gid = bookCursor.getLong(bookGidId);
                bookInfo.bookType = bookCursor.getInt(bookTypeId);
                bookInfo.bookName = bookCursor.getString(bookNameId);
                bookInfo.needNewTime = bookCursor.getInt(bookNeedNewTimeId);
                bookInfo.newChapter = bookCursor.getString(bookNewChapterId);
                bookInfo.coverUrl = bookCursor.getString(coverUrlId);
                bookInfo.updateTime = bookCursor.getLong(bookUpdateTimeId);
                bookInfo.novelSrc = bookCursor.getString(bookSrcId);
                bookInfo.viewPosition = bookCursor.getString(bookViewPosId);
                // a stored is_read of 1 means the book has been read
                bookInfo.isRead = bookCursor.getInt(isReadId) != 1 ;
                bookInfo.viewProgress = bookCursor.getFloat(viewProgressId);
                bookInfo.author = bookCursor.getString(bookAuthor);
                bookInfo.needNew = bookCursor.getInt(bookNeedNew);
                bookInfo.currentChapter = bookCursor.getString(bookCurrentChapter);
                bookInfo.readTime = bookCursor.getLong(bookReadTime);
                bookInfo.accessTime = bookCursor.getLong(bookAccessTime);
                bookInfo.downloadInfo = bookCursor.getString(bookDownloadInfoId);
                bookInfo.lastCid = bookCursor.getString(bookLastCid);
                bookInfo.lastChapter = bookCursor.getString(bookLastChapter);
                bookInfo.attachment = bookCursor.getString(attachmentIndex);
                bookInfo.free = bookCursor.getString(freeIndex);
                bookInfo.txtId = bookCursor.getString(txtIdIndex);
                bookInfo.lastReadChapter = bookCursor.getString(autobuyIndex);
                bookInfo.uid = bookCursor.getString(uidIndex);
                bookInfo.operateStatus = bookCursor.getString(statusIndex);
                bookInfo.operateTime = bookCursor.getLong(operatetimeIndex);
                bookInfo.currentCid = bookCursor.getString(currentCidIndex);
                bookInfo.chapterProgress = bookCursor.getFloat(chapterProgressIndex);
                bookInfo.contentType = bookCursor.getInt(contentTypeIndex);
                bookInfo.downloadId= bookCursor.getLong(onlineDownloadId);
                bookInfo.chapterTitle= bookCursor.getString(extra1);

            }
        } catch (Exception e) {
            if (NovelAppHelper.enabled) {
                e.printStackTrace();
            }
        } finally {
            novel.stats.NovelUtils.closeCursor(bookCursor);
        }

        return bookInfo;
    }





    /**
     * Copies only the fields that look set, so an update with the result leaves the other columns
     * as stored: strings only when non-empty, most numbers only when above 0, needNew unless -1,
     * chapterProgress unless -1, and viewProgress when present and at least 0. uid is always set
     * to the current cuid.
     */
    public final ContentValues toContentValues(BaseModel book) {
        ContentValues bookCV = new ContentValues();
        if (!TextUtils.isEmpty(book.author))
            bookCV.put(BookColumn.bookauthor.name(), book.author);
        // A bookType of 0 or less is never written here; updateOnline and updateBook put their
        // booktype argument separately when it is not -1.
        if (book.bookType > 0)
            bookCV.put(BookColumn.booktype.name(), book.bookType);
        if (!TextUtils.isEmpty(book.newChapter))
            bookCV.put(BookColumn.booknewchapter.name(), book.newChapter);

        if (!TextUtils.isEmpty(book.bookName))
            bookCV.put(BookColumn.bookname.name(), book.bookName);

        if (!TextUtils.isEmpty(book.coverUrl))
            bookCV.put(BookColumn.bookcoverurl.name(), book.coverUrl);

        if (book.readTime > 0)
            bookCV.put(BookColumn.bookreadtime.name(), book.readTime);

        if (book.accessTime > 0)
            bookCV.put(BookColumn.bookaccesstime.name(), book.accessTime);

        // A gid of 0 is left out, so values built from a model without a gid carry no gid column.
        if (book.gid > 0)
            bookCV.put(BookColumn.gid.name(), book.gid);
        if (book.needNew !=-1)

            bookCV.put(BookColumn.bookneednew.name(), book.needNew);

        if (book.updateTime > 0)
            bookCV.put(BookColumn.bookupdatetime.name(), book.updateTime);

        if (!TextUtils.isEmpty(book.lastCid))
            bookCV.put(BookColumn.lastcid.name(), book.lastCid);

        if (!TextUtils.isEmpty(book.downloadInfo))
            bookCV.put(BookColumn.bookdownloadinfo.name(), book.downloadInfo);

        if (!TextUtils.isEmpty(book.lastChapter))
            bookCV.put(BookColumn.lastchapter.name(), book.lastChapter);
        if (!TextUtils.isEmpty(book.viewPosition))
            bookCV.put(BookColumn.viewposition.name(), book.viewPosition);

        // viewProgress is a boxed Float, hence the null check before the comparison; -1 is skipped
        // while 0 is stored.
        if (book.viewProgress != null && book.viewProgress >= 0) {
            bookCV.put(BookColumn.viewprogress.name(), book.viewProgress);
        }


        if (!TextUtils.isEmpty(book.getFree()))
            bookCV.put(BookColumn.bookfree.name(), book.getFree());


        // Because uid is written on every update, a row stored under "anonymous" is moved onto the
        // current cuid by any update built from these values.
        bookCV.put(BookColumn.uid.name(), NovelUtils.getCuid());
        if (!TextUtils.isEmpty(book.operateStatus))
            bookCV.put(BookColumn.operatestatus.name(), book.operateStatus);

        if (book.operateTime > 0)
            bookCV.put(BookColumn.operatetime.name(), book.operateTime);

        if (!TextUtils.isEmpty(book.currentCid))
            bookCV.put(BookColumn.currentcid.name(), book.currentCid);

        if (book.chapterProgress != -1)
            bookCV.put(BookColumn.chapterprogress.name(), book.chapterProgress);

        if (!TextUtils.isEmpty(book.getCurrentChapter()))
            bookCV.put(BookColumn.bookcurrentchapter.name(), book.getCurrentChapter());

        return bookCV;
    }

    /**
     * Same lookup as findByGid but on txtid: the first matching row of the current uid, or null.
     */
    public BaseModel findByTxtId(String txtId) {
        List<BaseModel> books = queryBooks(BookColumn.txtid.name() + " = ? ", new String[]{txtId});
        return books.size() > 0 ? books.get(0) : null;
    }

    /**
     * Returns every booktype 0 or 1 row of gid for the current uid, with download details such as
     * downloadInfo, lastcid, lastchapter and attachment but without download_id; the list is empty
     * on no match or on error.
     */
    public ArrayList<OnlineBookInfo> loadBookDownloads(long gid) {
        ArrayList<OnlineBookInfo> result = new ArrayList<OnlineBookInfo>();
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getReadableDatabase();
            db.beginTransaction();
            // Resulting selection: booktype in ( 0,1) AND gid = ? followed by the uid clause, with
            // gid as the only bound value.
            cursor = db.rawQuery("select * from searchboxdownload where "
                    + BookColumn.booktype.name() + " in ( " + 0 + "," + 1 + ") AND " + BookColumn.gid.name() + " = ?" + uidSelectionClause(), new String[]{String.valueOf(gid)});
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.endTransaction();
                db = null;
            }
        }

        try {
            if (cursor != null && cursor.getCount() > 0) {
                int gidIndex = cursor.getColumnIndex(BookColumn.gid.name());
                int booktypeIndex = cursor.getColumnIndex(BookColumn.booktype.name());
                int bookcoverurlIndex = cursor.getColumnIndex(BookColumn.bookcoverurl.name());
                int booknameIndex = cursor.getColumnIndex(BookColumn.bookname.name());
                int bookneednewtimeIndex = cursor.getColumnIndex(BookColumn.bookneednewtime.name());
                int booknewchapterIndex = cursor.getColumnIndex(BookColumn.booknewchapter.name());
                int bookupdatetimeIndex = cursor.getColumnIndex(BookColumn.bookupdatetime.name());
                int viewpostionIndex = cursor.getColumnIndex(BookColumn.viewposition.name());
                int booksrcIndex = cursor.getColumnIndex(BookColumn.booksrc.name());
                int bookdownloadinfoIndex = cursor.getColumnIndex(BookColumn.bookdownloadinfo.name());
                int is_readIndex = cursor.getColumnIndex(BookColumn.is_read.name());
                int viewprogressIndex = cursor.getColumnIndex(BookColumn.viewprogress.name());
                int bookauthorIndex = cursor.getColumnIndex(BookColumn.bookauthor.name());
                int bookneednewIndex = cursor.getColumnIndex(BookColumn.bookneednew.name());
                int bookcurrentchapterIndex = cursor.getColumnIndex(BookColumn.bookcurrentchapter.name());
                int bookreadtimeIndex = cursor.getColumnIndex(BookColumn.bookreadtime.name());
                int bookaccesstimeIndex = cursor.getColumnIndex(BookColumn.bookaccesstime.name());
                int cidIndex = cursor.getColumnIndex(BookColumn.lastcid.name());
                int lastchapterIndex = cursor.getColumnIndex(BookColumn.lastchapter.name());
                int attachmentIndex = cursor.getColumnIndex(BookColumn.attachment.name());
                int bookfreeIndex = cursor.getColumnIndex(BookColumn.bookfree.name());
                int txtidIndex = cursor.getColumnIndex(BookColumn.txtid.name());
                int uidIndex = cursor.getColumnIndex(BookColumn.uid.name());
                int operStatusIndex = cursor.getColumnIndex(BookColumn.operatestatus.name());
                int operTimeIndex = cursor.getColumnIndex(BookColumn.operatetime.name());
                int currentCidIndex = cursor.getColumnIndex(BookColumn.currentcid.name());
                int chapterProgressIndex = cursor.getColumnIndex(BookColumn.chapterprogress.name());
                OnlineBookInfo bi = null;
                cursor.moveToFirst();
                do {
                    bi = new OnlineBookInfo();
                    bi.gid = cursor.getLong(gidIndex);
                    bi.bookType = cursor.getInt(booktypeIndex);
                    bi.bookName = cursor.getString(booknameIndex);
                    bi.needNewTime = cursor.getInt(bookneednewtimeIndex);
                    bi.newChapter = cursor.getString(booknewchapterIndex);
                    bi.coverUrl = cursor.getString(bookcoverurlIndex);
                    bi.updateTime = cursor.getLong(bookupdatetimeIndex);
                    bi.novelSrc = cursor.getString(booksrcIndex);
                    bi.viewPosition = cursor.getString(viewpostionIndex);
                    int is_read = cursor.getInt(is_readIndex);
                    bi.isRead = is_read != 1;
                    bi.viewProgress = cursor.getFloat(viewprogressIndex);
                    bi.author = cursor.getString(bookauthorIndex);
                    bi.needNew = cursor.getInt(bookneednewIndex);
                    bi.currentChapter = cursor.getString(bookcurrentchapterIndex);
                    bi.readTime = cursor.getLong(bookreadtimeIndex);
                    bi.accessTime = cursor.getLong(bookaccesstimeIndex);
                    bi.downloadInfo = cursor.getString(bookdownloadinfoIndex);
                    bi.lastCid = cursor.getString(cidIndex);
                    bi.lastChapter = cursor.getString(lastchapterIndex);
                    bi.attachment = cursor.getString(attachmentIndex);
                    bi.free = cursor.getString(bookfreeIndex);
                    bi.txtId = cursor.getString(txtidIndex);
                    bi.uid = cursor.getString(uidIndex);
                    bi.operateStatus = cursor.getString(operStatusIndex);
                    bi.operateTime = cursor.getLong(operTimeIndex);
                    bi.currentCid = cursor.getString(currentCidIndex);
                    bi.chapterProgress = cursor.getFloat(chapterProgressIndex);
                    result.add(bi);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            if (NovelAppHelper.enabled) {
                e.printStackTrace();
            }
        } finally {
            novel.stats.NovelUtils.closeCursor(cursor);
        }
        return result;
    }

    /**
     * Schedules UpdateBookIndexTransaction for info with the value 1 and no callback; the write
     * happens later on the pool.
     */
    public void saveDownload(OnlineBookInfo info) {
        changed = true;
        changed = true;
        SqliteTransaction update = new UpdateBookIndexTransaction(this, info, 1);
        runDbTask(update, null);
    }

    // Appends " AND (uid = '<current uid>' OR uid = 'anonymous')" to a selection
    public String uidSelectionClause() {
        // Traced: cuid "u1" gives " AND (uid = 'u1' OR uid = 'anonymous')", and cuid "anonymous"
        // swaps in NovelPrefs.getUid(). The value is quoted into the SQL text rather than bound,
        // and the leading space lets callers append the clause directly after "= ?".
        String uid = NovelUtils.getCuid();
        String selectionUid = TextUtils.equals(uid, "anonymous") ? NovelPrefs.getUid() : uid;
        StringBuilder builder = StringUtils.builderOf(" AND (");
        BookColumn uidColumn = BookColumn.uid;
        return builder.append(uidColumn.name()).append(" = '").append(selectionUid).append("' OR ").append(uidColumn.name()).append(" = '")
                .append("anonymous").append("')").toString();
    }

    /**
     * Keeps the stored book's lastReadChapter and bookType and passes them with url to
     * updateDownloadPath; a book that is not stored is skipped.
     */
    public void saveAutoBuyState(long gid, String url) {
        changed = true;
        OnlineBookInfo info = this.getBookInfo(gid);
        if (info == null) {
            return;
        }

        String lastRead = info.lastReadChapter;
        updateDownloadPath(gid, lastRead, url, info.bookType);

    }

    /**
     * The value returned by NovelUtils.updateAccountStatus for lastRead and url is stored back as
     * lastReadChapter, i.e. the autobuy column; updateRecord then schedules the write for gid
     * across booktypes 0, 1 and 2. A url of "0" also switches the guide off for this gid.
     */
    public void updateDownloadPath(long gid, String lastRead, String url, int bookType) {
        changed = true;
        Context ctx = NovelAppHelper.getContext();
        String uid = NovelUtils.updateAccountStatus(ctx, lastRead, url);

        OnlineBookInfo info = new OnlineBookInfo();
        info.gid = gid;
        info.bookType = bookType;
        info.lastReadChapter = uid;
        updateRecord(info, bookType);

        if (TextUtils.equals("0", url)) {
            NovelUtils.setAccountShowGuide(ctx, String.valueOf(gid), false);
        }
    }

    /**
     * Reads the download record of gid for the current uid: a booktype 0 row, or a booktype 1 row
     * whose download_id is 0 or more. Always returns a BookInfo; when nothing matches, its fields
     * keep their defaults, so callers cannot test for null.
     */
    public BookInfo loadDownload(long gid) {
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getReadableDatabase();
            db.beginTransaction();
            // Resulting selection: gid = ? and (booktype =0 or (booktype = 1 and download_id >=
            // 0)) plus the uid clause, so a type 1 row with download_id -1 is not a download
            // record.
            cursor = db.rawQuery("select * from searchboxdownload"
                            + " where " + BookColumn.gid.name() + " = ? and ("
                            + BookColumn.booktype.name() + " =" + 0
                            + " or (" + BookColumn.booktype.name() + " = " + 1
                            + " and " + BookColumn.download_id.name() + " >= 0))" + uidSelectionClause(),
                    new String[]{String.valueOf(gid)});
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.endTransaction();
                db = null;
            }
        }

        BookInfo bi = new BookInfo();
        try {
            if (cursor != null && cursor.getCount() > 0) {
                int gidIndex = cursor.getColumnIndex(BookColumn.gid.name());
                int booktypeIndex = cursor.getColumnIndex(BookColumn.booktype.name());
                int bookcoverurlIndex = cursor.getColumnIndex(BookColumn.bookcoverurl.name());
                int booknameIndex = cursor.getColumnIndex(BookColumn.bookname.name());
                int bookneednewtimeIndex = cursor.getColumnIndex(BookColumn.bookneednewtime.name());
                int booknewchapterIndex = cursor.getColumnIndex(BookColumn.booknewchapter.name());
                int bookupdatetimeIndex = cursor.getColumnIndex(BookColumn.bookupdatetime.name());
                int viewpostionIndex = cursor.getColumnIndex(BookColumn.viewposition.name());
                int is_readIndex = cursor.getColumnIndex(BookColumn.is_read.name());
                int viewprogressIndex = cursor.getColumnIndex(BookColumn.viewprogress.name());
                int bookauthorIndex = cursor.getColumnIndex(BookColumn.bookauthor.name());
                int bookreadtimeIndex = cursor.getColumnIndex(BookColumn.bookreadtime.name());
                int bookaccesstimeIndex = cursor.getColumnIndex(BookColumn.bookaccesstime.name());
                int cidIndex = cursor.getColumnIndex(BookColumn.lastcid.name());
                int lastchapterIndex = cursor.getColumnIndex(BookColumn.lastchapter.name());
                int downloadIdIndex = cursor.getColumnIndex(BookColumn.download_id.name());
                int attachmentIndex = cursor.getColumnIndex(BookColumn.attachment.name());
                int bookfreeIndex = cursor.getColumnIndex(BookColumn.bookfree.name());
                int txtidIndex = cursor.getColumnIndex(BookColumn.txtid.name());
                int uidIndex = cursor.getColumnIndex(BookColumn.uid.name());
                int operStatusIndex = cursor.getColumnIndex(BookColumn.operatestatus.name());
                int operTimeIndex = cursor.getColumnIndex(BookColumn.operatetime.name());
                int currentCidIndex = cursor.getColumnIndex(BookColumn.currentcid.name());
                int chapterProgressIndex = cursor.getColumnIndex(BookColumn.chapterprogress.name());

                cursor.moveToFirst();

                bi.gid = cursor.getLong(gidIndex);
                bi.bookType = cursor.getInt(booktypeIndex);
                bi.coverUrl = cursor.getString(bookcoverurlIndex);
                bi.bookName = cursor.getString(booknameIndex);
                bi.needNewTime = cursor.getInt(bookneednewtimeIndex);
                bi.newChapter = cursor.getString(booknewchapterIndex);
                bi.updateTime = cursor.getLong(bookupdatetimeIndex);
                bi.viewPosition = cursor.getString(viewpostionIndex);
                bi.isRead = (cursor.getInt(is_readIndex) != 1);
                bi.viewProgress = cursor.getFloat(viewprogressIndex);
                bi.author = cursor.getString(bookauthorIndex);
                bi.readTime = cursor.getLong(bookreadtimeIndex);
                bi.accessTime = cursor.getLong(bookaccesstimeIndex);

                bi.lastCid = cursor.getString(cidIndex);
                bi.lastChapter = cursor.getString(lastchapterIndex);
                bi.downloadId = cursor.getLong(downloadIdIndex);
                bi.attachment = cursor.getString(attachmentIndex);
                bi.free = cursor.getString(bookfreeIndex);
                bi.txtId = cursor.getString(txtidIndex);
                bi.uid = cursor.getString(uidIndex);
                bi.operateStatus = cursor.getString(operStatusIndex);
                bi.operateTime = cursor.getLong(operTimeIndex);
                bi.currentCid = cursor.getString(currentCidIndex);
                bi.chapterProgress = cursor.getFloat(chapterProgressIndex);
            }
        } catch (Exception e) {
            if (NovelAppHelper.enabled) {
                e.printStackTrace();
            }
        } finally {
            novel.stats.NovelUtils.closeCursor(cursor);
        }
        return bi;
    }

    /**
     * Marks the stored book "del" with the current time in memory and schedules DeleteBookOp for
     * gid with clearFavor. ClearBookTask runs as its callback with clearBook and that object,
     * which is null when queryByGid found no booktype 1 or 2 row.
     */
    public void deleteDownload(long gid, boolean clearBook, boolean clearFavor) {
        changed = true;
        OnlineBookInfo info = queryByGid(gid, false);

        if (info != null) {
            info.operateStatus = "del";
            info.operateTime = System.currentTimeMillis();
        }
        ClearBookTask tk = new ClearBookTask(this, clearBook, info);
        runDbTask(new DeleteBookOp(this, gid, clearFavor), tk);
    }

    // Selection "uid = '<current uid>' OR uid = 'anonymous'" without a leading AND
    public String uidFilter() {
        // Used by queryCursor when no selection is given: for cuid "u1" it returns "uid = 'u1' OR
        // uid = 'anonymous'", without parentheses, so a condition appended with AND would bind
        // only to the second term.
        String uid = NovelUtils.getCuid();
        String selectionUid = TextUtils.equals(uid, "anonymous") ? NovelPrefs.getUid() : uid;
        BookColumn uidColumn = BookColumn.uid;
        return uidColumn.name() + " = '" + selectionUid + "' OR " + uidColumn.name() + " = 'anonymous'";
    }

    /**
     * Schedules UpdateBookOp for bi with the selection gid=? AND (booktype 1 OR 2 OR 0), chained
     * by the StringUtils helpers and completed by finishWhere; bookType is passed to the operation
     * and bi.gid binds the placeholder.
     */
    public void updateRecord(BaseModel bi, int bookType) {
        changed = true;

        StringBuilder sb = new StringBuilder();
        sb = StringUtils.appendColumn(BookColumn.gid, sb, "=? AND (");
        sb = StringUtils.appendCondition(BookColumn.booktype, sb, " = ", 1, " OR ");
        sb = StringUtils.appendCondition(BookColumn.booktype, sb, " = ", 2, " OR ");
        sb = StringUtils.appendCondition(BookColumn.booktype, sb, " = ", 0, ")");

        String where = StringUtils.finishWhere(this, sb);
        String[] whereArgs = new String[]{String.valueOf(bi.gid)};

        UpdateBookOp op = new UpdateBookOp(this, bi, bookType, where, whereArgs);
        runDbTask(op, null);
    }

    /**
     * Reads offlineurl and offlineurltime from the first row of gid for the current uid, of any
     * booktype; the time goes into the size field. An empty OfflineUrlInfo comes back when nothing
     * matches. The cursor comes from queryByGid(long), so it is also held in cursors.
     */
    public OfflineUrlInfo loadOfflineUrl(long gid) {
        Cursor cursor = queryByGid(gid);
        OfflineUrlInfo urlBean = new OfflineUrlInfo();
        try {
            if (cursor != null && cursor.getCount() > 0) {
                int urlIndex = cursor.getColumnIndex(BookColumn.offlineurl.name());
                int timeIndex = cursor.getColumnIndex(BookColumn.offlineurltime.name());
                cursor.moveToFirst();
                urlBean.url = cursor.getString(urlIndex);
                urlBean.size = cursor.getLong(timeIndex);
            }
        } catch (Exception e) {
            if (NovelAppHelper.enabled) {
                e.printStackTrace();
            }
        } finally {
            novel.stats.NovelUtils.closeCursor(cursor);
        }
        return urlBean;
    }

	/**
	 * Schedules InsertBookOp only when queryBookById finds no booktype 1 or 2 row of this gid for
	 * the current uid; a failed query that returned null counts as no row.
	 */
	public void addBook(OnlineBookInfo bookInfo) {
		changed = true;
		Cursor c = queryBookById(bookInfo.gid);
		try {
			if (c != null && c.getCount() != 0) {
				return;
			}
			InsertBookOp task = new InsertBookOp(this, bookInfo);
			runDbTask(task, null);
		} finally {
			novel.stats.NovelUtils.closeCursor(c);
		}
	}

	/**
	 * Lists provider downloads that are visible and not deleted, newest lastmod first, keeping
	 * only those DownloadUtils classifies as file type 6. Each kept download is merged with its
	 * local row found by queryByDownloadId, if any, and with segment data from extra_info.
	 * synchronized on the store, so it never overlaps the other synchronized methods.
	 */
	public synchronized ArrayList<BookInfo> getVisibleDownloads() {
		ArrayList<BookInfo> bookInfos = new ArrayList<>();

		String o = "is_visible_in_downloads_ui= ? AND deleted!= ?";
		String[] s = new String[] { String.valueOf(1), String.valueOf(1) };
		Cursor c = null;
		try {
			// The sort order "lastmod DESC" is applied by the provider, so the list follows it as
			// read.
			c = NovelAppHelper.getContext().getContentResolver().query(DownloadsContract.myDownloadsUri, columns, o, s, "lastmod DESC");
			if (c != null && c.getCount() > 0) {
				c.moveToFirst();
				int idColumn = c.getColumnIndex("_id");
				int mimeTypeColumn = c.getColumnIndex("mimetype");
				int totalColumn = c.getColumnIndex("total_bytes");
				int pathColumn = c.getColumnIndex("_data");
				int nameColumn = c.getColumnIndex("title");
				int timeColumn = c.getColumnIndex("lastmod");
				int statusColumn = c.getColumnIndex("status");
				int extra_infoColumn = c.getColumnIndex("extra_info");
				int currentBytesColumn = c.getColumnIndex("current_bytes");
				int lastmodColumn = c.getColumnIndex("lastmod");

				do {
					String mimeType = c.getString(mimeTypeColumn);
					String name = c.getString(nameColumn);
					int status = c.getInt(statusColumn);
					JSONObject extraInfo = null;
					// extra_info is parsed as JSON only when present; a malformed value throws to
					// the outer catch, which ends the scan and returns the books gathered so far.
					if (c.getString(extra_infoColumn) != null) {
						extraInfo = new JSONObject(c.getString(extra_infoColumn));
					}
					long time = c.getLong(lastmodColumn);

					int fileType = DownloadUtils.getFileType(DownloadUtils.getExtension(name), mimeType);
					// Downloads of other file types are skipped without reading their local row.
					if (6 == fileType) {
						BookInfo book = new BookInfo();
						long id = c.getLong(idColumn);
						Cursor searchboxCursor = queryByDownloadId(id);
						if (searchboxCursor != null && searchboxCursor.moveToFirst()) {
							book.viewProgress = searchboxCursor.getFloat(searchboxCursor.getColumnIndex(BookColumn.viewprogress.name()));// 阅读进度信息
							book.viewPosition = searchboxCursor.getString(searchboxCursor.getColumnIndex(BookColumn.viewposition.name()));
							book.gid = searchboxCursor.getLong(searchboxCursor.getColumnIndex(BookColumn.gid.name()));
							book.author = searchboxCursor.getString(searchboxCursor.getColumnIndex(BookColumn.bookauthor.name()));
							book.coverUrl = searchboxCursor.getString(searchboxCursor.getColumnIndex(BookColumn.bookcoverurl.name()));
							book.newChapter = searchboxCursor.getString(searchboxCursor.getColumnIndex(BookColumn.booknewchapter.name()));
							book.needNewTime = searchboxCursor.getLong(searchboxCursor.getColumnIndex(BookColumn.bookneednewtime.name()));
							book.updateTime = searchboxCursor.getLong(searchboxCursor.getColumnIndex(BookColumn.bookupdatetime.name()));
							book.lastCid = searchboxCursor.getString(searchboxCursor.getColumnIndex(BookColumn.lastcid.name()));
							book.downloadInfo = searchboxCursor.getString(searchboxCursor.getColumnIndex(BookColumn.bookdownloadinfo.name()));
							long bookreadtime = searchboxCursor.getLong(searchboxCursor.getColumnIndex(BookColumn.bookreadtime.name()));
							int bookaccesstimeColumn = searchboxCursor.getColumnIndex(BookColumn.bookaccesstime.name());
							book.needNew = searchboxCursor.getInt(searchboxCursor.getColumnIndex(BookColumn.bookneednew.name()));
							book.currentChapter = searchboxCursor.getString(searchboxCursor.getColumnIndex(BookColumn.bookcurrentchapter.name()));

							// A stored bookreadtime of -1 falls back to the download's lastmod.
							if (bookreadtime == -1) {
								book.readTime = time;
							} else {
								book.readTime = bookreadtime;
							}

							book.accessTime = searchboxCursor.getLong(bookaccesstimeColumn);

							book.bookType = searchboxCursor.getInt(searchboxCursor.getColumnIndex(BookColumn.booktype.name()));
							book.free = searchboxCursor.getString(searchboxCursor.getColumnIndex(BookColumn.bookfree.name()));
							book.txtId = searchboxCursor.getString(searchboxCursor.getColumnIndex(BookColumn.txtid.name()));

							int uid = searchboxCursor.getColumnIndex(BookColumn.uid.name());
							int operatestatus = searchboxCursor.getColumnIndex(BookColumn.operatestatus.name());
							int operatetime = searchboxCursor.getColumnIndex(BookColumn.operatetime.name());
							int currentcid = searchboxCursor.getColumnIndex(BookColumn.currentcid.name());
							int chapterprogress = searchboxCursor.getColumnIndex(BookColumn.chapterprogress.name());

							book.uid = searchboxCursor.getString(uid);
							book.operateStatus = searchboxCursor.getString(operatestatus);
							book.operateTime = searchboxCursor.getLong(operatetime);
							book.currentCid = searchboxCursor.getString(currentcid);
							book.chapterProgress = searchboxCursor.getFloat(chapterprogress);

						} else {
							book.viewProgress = -1f;
							book.viewPosition = "";
						}
						book.downloadedBytes = c.getLong(currentBytesColumn);
						book.totalBytes = c.getLong(totalColumn);
						book.bookName = name;
						book.filePath = c.getString(pathColumn);
						book.lastModified = c.getLong(timeColumn);
						book.downloadId = id;
						book.downloadStatus = status;
						long segmentChangeTime = 0;
						// Missing extra_info gives segmentStatus 4 and statusTimestamp 0; present
						// extra_info must hold both keys, since getInt and getLong throw when a
						// key is absent.
						if (extraInfo != null) {
							book.segmentStatus = extraInfo.getInt("segment_status");
							segmentChangeTime = extraInfo.getLong("status_timestamp");
						} else {
							book.segmentStatus = 4;
						}
						book.statusTimestamp = segmentChangeTime;
						bookInfos.add(book);

						// The local cursor is closed only after the book has been added.
						novel.stats.NovelUtils.closeCursor(searchboxCursor);
					}

				} while (c.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			novel.stats.NovelUtils.closeCursor(c);
		}
		return bookInfos;
	}

	/**
	 * Saves a read record. When queryBookById finds a booktype 1 or 2 row, UpdateChapterOp with
	 * the value 1 is scheduled; otherwise SaveBookTransaction saves the book with newBook.
	 * synchronized only orders the scheduling, not the writes, which run later on the pool.
	 */
	public synchronized void saveRecord(OnlineBookInfo bookInfo, boolean syncFlowControl, boolean newBook) {
		this.changed = true;
		Cursor c = queryBookById(bookInfo.gid);

		try {
			// The shelf task is built before the branch so both paths can use it.
			ShelfGroupSyncTask task = new ShelfGroupSyncTask(this, bookInfo, newBook);
			if (c != null && c.getCount() != 0) {
				this.changed = true;
				SqliteTransaction transaction = new UpdateChapterOp(this, bookInfo, 1);
				runDbTask(transaction, task);
			} else {
				SaveBookTransaction transaction = new SaveBookTransaction(this, bookInfo, newBook);

				// With syncFlowControl the shelf task is passed as the write's callback; without
				// it the task runs right away on this thread, so it can run before the new row is
				// written.
				if (syncFlowControl) {
					runDbTask(transaction, task);
				} else {
					runDbTask(transaction, null);
					task.run();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			novel.stats.NovelUtils.closeCursor(c);
		}
	}

	/**
	 * Synchronously updates the rows of bookInfo.gid on the given database with
	 * buildContentValues; insertBooks and updateBookById both reach the table through it.
	 */
	public final void updateById(SQLiteDatabase db, OnlineBookInfo bookInfo) {
		changed = true;
		StringBuilder sb = new StringBuilder();
		String selection = StringUtils.buildSelection(this, StringUtils.appendColumn(BookColumn.gid, sb, "=? "));

		String[] selectionArgs = new String[] { String.valueOf(bookInfo.gid) };

		db.update("searchboxdownload", buildContentValues(bookInfo), selection, selectionArgs);
	}

	/**
	 * Maps rows of the current uid with a non-empty txtid by txtid: booktype 0 rows become
	 * BookInfo, with no source or current chapter read, and all others OnlineBookInfo. A later row
	 * with the same txtid replaces an earlier one, and a failed read returns what was gathered.
	 */
	public Map<String, BaseModel> getBooksByTxtId() {
		BaseModel bookInfo;
		String selection = BookColumn.txtid.name() + " != ? ";

		// The bound empty string excludes rows whose txtid is ''; rows with a NULL txtid are
		// excluded too, because NULL != '' is not true in SQL.
		String[] selectionArgs = new String[] { "" };

		Map bookInfoList = new HashMap<>();

		Cursor c = queryCursor(selection, selectionArgs);
		try {
			if (c != null && c.getCount() > 0) {
				int gidColumn = c.getColumnIndex(BookColumn.gid.name());
				int booktypeColumn = c.getColumnIndex(BookColumn.booktype.name());
				int bookcoverurlColumn = c.getColumnIndex(BookColumn.bookcoverurl.name());
				int booknameColumn = c.getColumnIndex(BookColumn.bookname.name());
				int bookneednewtimeColumn = c.getColumnIndex(BookColumn.bookneednewtime.name());
				int booknewchapterColumn = c.getColumnIndex(BookColumn.booknewchapter.name());
				int bookupdatetimeColumn = c.getColumnIndex(BookColumn.bookupdatetime.name());
				int viewpositionColumn = c.getColumnIndex(BookColumn.viewposition.name());
				int booksrcColumn = c.getColumnIndex(BookColumn.booksrc.name());
				int bookdownloadinfoColumn = c.getColumnIndex(BookColumn.bookdownloadinfo.name());
				int isreadColumn = c.getColumnIndex(BookColumn.is_read.name());
				int viewprogressColumn = c.getColumnIndex(BookColumn.viewprogress.name());
				int bookauthorColumn = c.getColumnIndex(BookColumn.bookauthor.name());
				int bookneednewColumn = c.getColumnIndex(BookColumn.bookneednew.name());
				int bookcurrentchapterColumn = c.getColumnIndex(BookColumn.bookcurrentchapter.name());
				int bookreadtimeColumn = c.getColumnIndex(BookColumn.bookreadtime.name());
				int bookaccesstimeColumn = c.getColumnIndex(BookColumn.bookaccesstime.name());
				int lastcidColumn = c.getColumnIndex(BookColumn.lastcid.name());
				int lastchapterColumn = c.getColumnIndex(BookColumn.lastchapter.name());
				int attachmentColumn = c.getColumnIndex(BookColumn.attachment.name());
				int bookfreeColumn = c.getColumnIndex(BookColumn.bookfree.name());
				int txtidColumn = c.getColumnIndex(BookColumn.txtid.name());
				int uidColumn = c.getColumnIndex(BookColumn.uid.name());
				int operatestatusColumn = c.getColumnIndex(BookColumn.operatestatus.name());
				int operatetimeColumn = c.getColumnIndex(BookColumn.operatetime.name());
				int currentcidColumn = c.getColumnIndex(BookColumn.currentcid.name());
				int chapterprogressColumn = c.getColumnIndex(BookColumn.chapterprogress.name());
				c.moveToFirst();
				do {
					int type = c.getInt(booktypeColumn);
					// Type 0 rows use the BookInfo constructor and every other type the
					// OnlineBookInfo one; their argument lists differ, so each branch reads its
					// own set of columns.
					if (type == 0) {
						long gid = c.getLong(gidColumn);
						String bookname = c.getString(booknameColumn);
						long bookneednewTime = c.getInt(bookneednewtimeColumn);
						String booknewchapter = c.getString(booknewchapterColumn);
						String bookcoverurl = c.getString(bookcoverurlColumn);
						long bookupdatetime = c.getLong(bookupdatetimeColumn);
						String viewposition = c.getString(viewpositionColumn);
						boolean isread = c.getInt(isreadColumn) != 1;
						Float viewprogress = c.getFloat(viewprogressColumn);
						String bookauthor = c.getString(bookauthorColumn);
						int bookneednew = c.getInt(bookneednewColumn);
						long bookreadtime = c.getLong(bookreadtimeColumn);
						long bookaccesstime = c.getLong(bookaccesstimeColumn);
						String bookdownloadinfo = c.getString(bookdownloadinfoColumn);
						String lastcid = c.getString(lastcidColumn);
						String lastchapter = c.getString(lastchapterColumn);
						String attachment = c.getString(attachmentColumn);
						String bookfree = c.getString(bookfreeColumn);
						String txtid = c.getString(txtidColumn);
						String uid = c.getString(uidColumn);
						String operatestatus = c.getString(operatestatusColumn);
						long operatetime = c.getLong(operatetimeColumn);
						String currentcid = c.getString(currentcidColumn);
						float chapterprogress = c.getFloat(chapterprogressColumn);
						bookInfo = new BookInfo(gid, type, bookname, bookneednewTime, booknewchapter, bookcoverurl, bookupdatetime, viewposition, isread,
								viewprogress, bookauthor, bookneednew, bookreadtime, bookaccesstime, bookdownloadinfo, lastcid, lastchapter, attachment,
								bookfree, txtid, uid, operatestatus, operatetime, currentcid, chapterprogress);
					} else {
						long gid = c.getLong(gidColumn);
						String bookname = c.getString(booknameColumn);
						long bookneednewTime = c.getInt(bookneednewtimeColumn);
						String booknewchapter = c.getString(booknewchapterColumn);
						String bookcoverurl = c.getString(bookcoverurlColumn);
						long bookupdatetime = c.getLong(bookupdatetimeColumn);
						String booksrc = c.getString(booksrcColumn);
						String viewposition = c.getString(viewpositionColumn);
						boolean isread = c.getInt(isreadColumn) != 1;
						Float viewprogress = c.getFloat(viewprogressColumn);
						String bookauthor = c.getString(bookauthorColumn);
						int bookneednew = c.getInt(bookneednewColumn);
						String bookcurrentchapter = c.getString(bookcurrentchapterColumn);
						long bookreadtime = c.getLong(bookreadtimeColumn);
						long bookaccesstime = c.getLong(bookaccesstimeColumn);
						String bookdownloadinfo = c.getString(bookdownloadinfoColumn);
						String lastcid = c.getString(lastcidColumn);
						String lastchapter = c.getString(lastchapterColumn);
						String attachment = c.getString(attachmentColumn);
						String bookfree = c.getString(bookfreeColumn);
						String txtid = c.getString(txtidColumn);
						String uid = c.getString(uidColumn);
						String operatestatus = c.getString(operatestatusColumn);
						long operatetime = c.getLong(operatetimeColumn);
						String currentcid = c.getString(currentcidColumn);
						float chapterprogress = c.getFloat(chapterprogressColumn);

						bookInfo = new OnlineBookInfo(gid, type, bookname, bookneednewTime, booknewchapter, bookcoverurl, bookupdatetime, booksrc,
								viewposition, isread, viewprogress, bookauthor, bookneednew, bookcurrentchapter, bookreadtime, bookaccesstime,
								bookdownloadinfo, lastcid, lastchapter, attachment, bookfree, txtid, uid, operatestatus, operatetime, currentcid,
								chapterprogress);
					}
					bookInfoList.put(bookInfo.txtId, bookInfo);
				} while (c.moveToNext());
			}

		} catch (Exception e) {
			if (NovelAppHelper.enabled) {
				e.printStackTrace();
			}
		} finally {
			novel.stats.NovelUtils.closeCursor(c);
		}

		return bookInfoList;
	}

	/**
	 * Reads the same rows as queryShelfBooks, booktypes 0, 1 and 2 of the current uid, but without
	 * filtering: every row is returned with a reduced field set, contenttype and extra1 (as
	 * chapterTitle) included.
	 */
	public ArrayList<OnlineBookInfo> getAllBooks2() {
		ArrayList<OnlineBookInfo> resultList = new ArrayList<OnlineBookInfo>();

		Cursor c = queryCloudSyncData();
		try {
			if (c != null && c.getCount() > 0) {

				// 获取数据库中列的索引
				int gidColumn = c.getColumnIndex(BookColumn.gid.name());
				int booktypeColumn = c.getColumnIndex(BookColumn.booktype.name());
				int bookauthorColumn = c.getColumnIndex(BookColumn.bookauthor.name());

				int booknewchapterColumn = c.getColumnIndex(BookColumn.booknewchapter.name());
				int bookupdatetimeColumn = c.getColumnIndex(BookColumn.bookupdatetime.name());

				int booknameColumn = c.getColumnIndex(BookColumn.bookname.name());
				int booktypeColumn2 = c.getColumnIndex(BookColumn.contenttype.name());
				int bookcoverurlColumn = c.getColumnIndex(BookColumn.bookcoverurl.name());

				int currentcidColumn = c.getColumnIndex(BookColumn.currentcid.name());
				int bookcurrentchapterColumn = c.getColumnIndex(BookColumn.bookcurrentchapter.name());
				int bookreadtimeColumn = c.getColumnIndex(BookColumn.bookreadtime.name());
				int chapterprogressColumn = c.getColumnIndex(BookColumn.chapterprogress.name());
				int viewprogressColumn = c.getColumnIndex(BookColumn.viewprogress.name());
				int bookneednewColumn = c.getColumnIndex(BookColumn.bookneednew.name());

				int operateColumn = c.getColumnIndex("extra1");

				// 开始遍历
				c.moveToFirst();
				do {
					OnlineBookInfo obj = new OnlineBookInfo();
					long gid = c.getLong(gidColumn);
					int booktype = c.getInt(booktypeColumn);
					String bookauthor = c.getString(bookauthorColumn);
					String booknewchapter = c.getString(booknewchapterColumn);
					long bookupdatetime = c.getLong(bookupdatetimeColumn);
					String bookname = c.getString(booknameColumn);
					int booktype2 = c.getInt(booktypeColumn2);
					String bookcoverurl = c.getString(bookcoverurlColumn);

					String currentcid = c.getString(currentcidColumn);
					String bookcurrentchapter = c.getString(bookcurrentchapterColumn);
					long bookreadtime = c.getLong(bookreadtimeColumn);
					float chapterprogress = c.getFloat(chapterprogressColumn);
					float viewprogress = c.getFloat(viewprogressColumn);
					int bookneednew = c.getInt(bookneednewColumn);

					String operate = c.getString(operateColumn);

					obj.gid = gid;
					obj.bookType = booktype;
					obj.author = bookauthor;
					obj.newChapter = booknewchapter;
					obj.updateTime = bookupdatetime;
					obj.bookName = bookname;
					obj.contentType = booktype2;
					obj.coverUrl = bookcoverurl;

					obj.currentCid = currentcid;
					obj.currentChapter = bookcurrentchapter;
					obj.readTime = bookreadtime;
					obj.chapterProgress = chapterprogress;
					obj.viewProgress = viewprogress;
					obj.needNew = bookneednew;

					obj.chapterTitle = operate;

					resultList.add(obj);

				} while (c.moveToNext());

			}
		} catch (Exception e) {
			if (NovelAppHelper.enabled) {
				e.printStackTrace();
			}
		} finally {
			novel.stats.NovelUtils.closeCursor(c);
		}

		return resultList;
	}

    /**
     * 读取 booktype 为 1 且 download_id 小于 0 的记录的 gid
     */
    public Set<Long> getPendingIds() {
        // A set, so a gid present in several matching rows appears once; the row filter is the
        // same as in queryAllDownloads.
        HashSet<Long> gids = new HashSet<>();
        SQLiteDatabase db = null;

        Cursor cursor = null;
        try {
            db = dbHelper.getReadableDatabase();
            db.beginTransaction();

            StringBuilder sb = new StringBuilder();
            sb.append("select ").append(BookColumn.gid.name())
                    .append(" from ").append("searchboxdownload")
                    .append(" where ").append(BookColumn.booktype.name()).append(" = ?")
                    .append(" and ").append(BookColumn.download_id.name())
                    .append(" < ").append("0").append(uidSelectionClause());

            String[] selectionArgs = new String[]{
                    String.valueOf(1)
            };
            cursor = db.rawQuery(sb.toString(), selectionArgs);
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (db != null)
                db.endTransaction();
        }

        try {
            if (cursor != null && cursor.getCount() > 0) {
                int gid = cursor.getColumnIndex(BookColumn.gid.name());
                cursor.moveToFirst();
                do {
                    gids.add(cursor.getLong(gid));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            if (NovelAppHelper.enabled) {
                e.printStackTrace();
            }
        } finally {
            novel.stats.NovelUtils.closeCursor(cursor);
        }

        return gids;
    }

    /**
     * Marks the given gids as deleted and schedules their removal. Every row of the current uid is
     * first read into a gid-keyed cache; the cached books for the requested gids get operatestatus
     * "del" and the current time and go to BatchNotifyTask with needUpload. BatchDeleteBooksOp
     * gets the full gid list, gids without a stored row included, and deleteFile.
     */
    public void deleteDownloads(final List<Long> gids, final boolean needUpload,
                                final boolean deleteFile) {
        if (changed != true) {
            changed = true;
        }
        if (gids != null && gids.size() != 0) {
            List<BaseModel> list = new ArrayList<>();
            BaseModel book;
            // queryCursor with a null selection uses uidFilter alone, so the whole table of the
            // current uid is read even for a single gid; for repeated gids the later row wins in
            // the cache.
            Cursor cursor = queryCursor(null, new String[0]);
            Map<Long, BaseModel> mapCache = new HashMap<>();
            try {
                if (cursor != null && cursor.getCount() > 0) {
                    int indexGid = cursor.getColumnIndex(BookColumn.gid.name());
                    int indexBooktype = cursor.getColumnIndex(BookColumn.booktype.name());
                    int indexBookcoverurl = cursor.getColumnIndex(BookColumn.bookcoverurl.name());
                    int indexBookname = cursor.getColumnIndex(BookColumn.bookname.name());
                    int indexBookneednewtime = cursor.getColumnIndex(BookColumn.bookneednewtime.name());
                    int indexBooknewchapter = cursor.getColumnIndex(BookColumn.booknewchapter.name());
                    int indexBookupdatetime = cursor.getColumnIndex(BookColumn.bookupdatetime.name());
                    int indexViewposition = cursor.getColumnIndex(BookColumn.viewposition.name());
                    int indexBooksrc = cursor.getColumnIndex(BookColumn.booksrc.name());
                    int indexBookdownloadinfo = cursor.getColumnIndex(BookColumn.bookdownloadinfo.name());
                    int indexIsRead = cursor.getColumnIndex(BookColumn.is_read.name());
                    int indexViewprogress = cursor.getColumnIndex(BookColumn.viewprogress.name());
                    int indexBookauthor = cursor.getColumnIndex(BookColumn.bookauthor.name());
                    int indexBookneednew = cursor.getColumnIndex(BookColumn.bookneednew.name());
                    int indexBookcurrentchapter = cursor.getColumnIndex(BookColumn.bookcurrentchapter.name());
                    int indexBookReadtime = cursor.getColumnIndex(BookColumn.bookreadtime.name());
                    int indexBookAccesstime = cursor.getColumnIndex(BookColumn.bookaccesstime.name());
                    int indexLastcid = cursor.getColumnIndex(BookColumn.lastcid.name());
                    int indexLastchapter = cursor.getColumnIndex(BookColumn.lastchapter.name());
                    int indexAttachment = cursor.getColumnIndex(BookColumn.attachment.name());
                    int indexFree = cursor.getColumnIndex(BookColumn.bookfree.name());
                    int indexTxtid = cursor.getColumnIndex(BookColumn.txtid.name());
                    int indexUid = cursor.getColumnIndex(BookColumn.uid.name());
                    int indexOperatestatus = cursor.getColumnIndex(BookColumn.operatestatus.name());
                    int indexOperatetime = cursor.getColumnIndex(BookColumn.operatetime.name());
                    int indexCurrentcid = cursor.getColumnIndex(BookColumn.currentcid.name());
                    int indexChapterprogress = cursor.getColumnIndex(BookColumn.chapterprogress.name());

                    cursor.moveToFirst();
                    do {
                        int booktype = cursor.getInt(indexBooktype);
                        // Type 0 rows are rebuilt as BookInfo and all other types as
                        // OnlineBookInfo, mirroring queryBooks.
                        if (booktype == 0) {
                            book = new BookInfo(cursor.getLong(indexGid),
                                    booktype,
                                    cursor.getString(indexBookname),
                                    cursor.getInt(indexBookneednewtime),
                                    cursor.getString(indexBooknewchapter),
                                    cursor.getString(indexBookcoverurl),
                                    cursor.getLong(indexBookupdatetime),
                                    cursor.getString(indexViewposition),
                                    cursor.getInt(indexIsRead) != 1,
                                    cursor.getFloat(indexViewprogress),
                                    cursor.getString(indexBookauthor),
                                    cursor.getInt(indexBookneednew),
                                    cursor.getLong(indexBookReadtime),
                                    cursor.getLong(indexBookAccesstime),
                                    cursor.getString(indexBookdownloadinfo),
                                    cursor.getString(indexLastcid),
                                    cursor.getString(indexLastchapter),
                                    cursor.getString(indexAttachment),
                                    cursor.getString(indexFree),
                                    cursor.getString(indexTxtid),
                                    cursor.getString(indexUid),
                                    cursor.getString(indexOperatestatus),
                                    cursor.getLong(indexOperatetime),
                                    cursor.getString(indexCurrentcid),
                                    cursor.getFloat(indexChapterprogress));
                        } else {
                            book = new OnlineBookInfo(cursor.getLong(indexGid),
                                    booktype,
                                    cursor.getString(indexBookname),
                                    cursor.getInt(indexBookneednewtime),
                                    cursor.getString(indexBooknewchapter),
                                    cursor.getString(indexBookcoverurl),
                                    cursor.getLong(indexBookupdatetime),
                                    cursor.getString(indexBooksrc),
                                    cursor.getString(indexViewposition),
                                    cursor.getInt(indexIsRead) != 1,
                                    cursor.getFloat(indexViewprogress),
                                    cursor.getString(indexBookauthor),
                                    cursor.getInt(indexBookneednew),
                                    cursor.getString(indexBookcurrentchapter),
                                    cursor.getLong(indexBookReadtime),
                                    cursor.getLong(indexBookAccesstime),
                                    cursor.getString(indexBookdownloadinfo),
                                    cursor.getString(indexLastcid),
                                    cursor.getString(indexLastchapter),
                                    cursor.getString(indexAttachment),
                                    cursor.getString(indexFree),
                                    cursor.getString(indexTxtid),
                                    cursor.getString(indexUid),
                                    cursor.getString(indexOperatestatus),
                                    cursor.getLong(indexOperatetime),
                                    cursor.getString(indexCurrentcid),
                                    cursor.getFloat(indexChapterprogress));
                        }
                        mapCache.put(book.gid, book);
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                if (NovelAppHelper.enabled) {
                    e.printStackTrace();
                }
            } finally {
                novel.stats.NovelUtils.closeCursor(cursor);
            }

            // mark the cached records of the requested gids as deleted
            for (Long gid : gids) {
                book = mapCache.get(gid);
                if (book != null) {
                    book.operateStatus = "del";
                    book.operateTime = System.currentTimeMillis();
                    list.add(book);
                }
            }

            // The notify task is passed as the delete operation's callback, so it is not run on
            // this thread.
            final BatchNotifyTask batchNotifyTask = new BatchNotifyTask(this, needUpload, list);
            runDbTask(new BatchDeleteBooksOp(this, gids, deleteFile), batchNotifyTask);
        }
    }

    /**
     * @return 数据库中 booktype 为 1 且 download_id 小于 0 的记录
     */
    public ArrayList<OnlineBookInfo> queryAllDownloads() {
        // Uses the same column list and constructor as listRecent, but without ordering or a row
        // limit; getPendingIds applies the same filter and keeps only gids.
        ArrayList<OnlineBookInfo> list = new ArrayList<>();
        SQLiteDatabase db = null;

        Cursor cursor = null;
        try {
            db = dbHelper.getReadableDatabase();
            db.beginTransaction();

            StringBuilder sb = new StringBuilder();
            sb.append(BookColumn.gid.name() + ",")
                    .append(BookColumn.bookcoverurl.name() + ",")
                    .append(BookColumn.bookname.name() + ",")
                    .append(BookColumn.booknewchapter.name() + ",")
                    .append(BookColumn.bookupdatetime.name() + ",")
                    .append(BookColumn.viewposition.name() + ",")
                    .append(BookColumn.booksrc.name() + ",")
                    .append(BookColumn.bookreadtime.name() + ",")
                    .append(BookColumn.bookaccesstime.name() + ",")
                    .append(BookColumn.bookneednew.name() + ",")
                    .append(BookColumn.booktype.name() + ",")
                    .append(BookColumn.contenttype.name() + ",")
                    .append(BookColumn.download_id.name() + ",")
                    .append(BookColumn.bookcurrentchapter.name() + ",")
                    .append(BookColumn.operatetime.name() + ",")
                    .append(BookColumn.currentcid.name() + ",")
                    .append(BookColumn.viewprogress.name() + ",")
                    .append(BookColumn.bookauthor.name() + ",")
                    .append("extra1");

            StringBuilder sb2 = new StringBuilder();
            sb2.append("select ").append(sb.toString())
                    .append(" from ").append("searchboxdownload")
                    .append(" where ").append(BookColumn.booktype.name()).append(" = ?")
                    .append(" and ").append(BookColumn.download_id.name())
                    .append(" < ").append("0").append(uidSelectionClause());

            String[] selectionArgs = new String[]{
                    String.valueOf(1)
            };
            cursor = db.rawQuery(sb2.toString(), selectionArgs);
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (db != null)
                db.endTransaction();
        }

        try {
            if (cursor != null && cursor.getCount() > 0) {
                int indexGid = cursor.getColumnIndex(BookColumn.gid.name());
                int indexBookcoverurl = cursor.getColumnIndex(BookColumn.bookcoverurl.name());
                int indexBookname = cursor.getColumnIndex(BookColumn.bookname.name());
                int indexBooknewchapter = cursor.getColumnIndex(BookColumn.booknewchapter.name());
                int indexBookupdatetime = cursor.getColumnIndex(BookColumn.bookupdatetime.name());
                int indexViewposition = cursor.getColumnIndex(BookColumn.viewposition.name());
                int indexBooksrc = cursor.getColumnIndex(BookColumn.booksrc.name());
                int indexBookReadtime = cursor.getColumnIndex(BookColumn.bookreadtime.name());
                int indexBookAccesstime = cursor.getColumnIndex(BookColumn.bookaccesstime.name());
                int indexBookneednew = cursor.getColumnIndex(BookColumn.bookneednew.name());
                int indexBooktype = cursor.getColumnIndex(BookColumn.booktype.name());
                int indexBookcontenttype = cursor.getColumnIndex(BookColumn.contenttype.name());
                int indexBookdownloadid = cursor.getColumnIndex(BookColumn.download_id.name());
                int indexCurrentchapter = cursor.getColumnIndex(BookColumn.bookcurrentchapter.name());
                int indexOperatetime = cursor.getColumnIndex(BookColumn.operatetime.name());
                int indexCurrentcid = cursor.getColumnIndex(BookColumn.currentcid.name());
                int indexViewprogress = cursor.getColumnIndex(BookColumn.viewprogress.name());
                int indexBookauthor = cursor.getColumnIndex(BookColumn.bookauthor.name());
                int indexextra1 = cursor.getColumnIndex("extra1");

                cursor.moveToFirst();
                do {
                    list.add(new OnlineBookInfo(
                            cursor.getLong(indexGid),
                            cursor.getString(indexBookcoverurl),
                            cursor.getString(indexBookname),
                            cursor.getString(indexBooknewchapter),
                            cursor.getLong(indexBookupdatetime),
                            cursor.getString(indexViewposition),
                            cursor.getString(indexBooksrc),
                            cursor.getLong(indexBookReadtime),
                            cursor.getLong(indexBookAccesstime),
                            cursor.getInt(indexBookneednew),
                            cursor.getInt(indexBooktype),
                            cursor.getInt(indexBookcontenttype),
                            cursor.getLong(indexBookdownloadid),
                            cursor.getString(indexCurrentchapter),
                            cursor.getLong(indexOperatetime),
                            cursor.getString(indexCurrentcid),
                            cursor.getFloat(indexViewprogress),
                            cursor.getString(indexBookauthor),
                            cursor.getString(indexextra1)));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            if (NovelAppHelper.enabled) {
                e.printStackTrace();
            }
        } finally {
            novel.stats.NovelUtils.closeCursor(cursor);
        }

        return list;
    }
	public boolean closed = false;

/**
 * Creates the shared store on the first call under a lock on the class, rechecking inside the lock
 * so two first callers do not both construct it; later calls return the same object without
 * locking.
 */
public static BookDataStore getInstance(){
		
		if(instance == null){
			synchronized (BookDataStore.class) {
				if(instance == null){
					instance = new BookDataStore();
				}
			}
		}
		
		return instance;
	}
/**
 * List form of getAllBooks: every booktype 1 row of the current uid becomes an OnlineBookInfo,
 * with repeated gids kept. extra1 goes into the local lastDltId and from there into the same
 * constructor position that getAllBooks fills with the chapter title.
 */
public ArrayList<OnlineBookInfo> queryAllBooks(){
	ArrayList<OnlineBookInfo> result=new ArrayList<OnlineBookInfo>();
		Cursor bookCursor=queryBookshelf();
		try {
			if(bookCursor!=null&&bookCursor.getCount()>0){
				int indexOfGid=bookCursor.getColumnIndex(BookColumn.gid.name());
				int indexOfBookCoverurl=bookCursor.getColumnIndex(BookColumn.bookcoverurl.name());
				int indexOfBookName=bookCursor.getColumnIndex(BookColumn.bookname.name());
				int indexOfBookNeednewTime=bookCursor.getColumnIndex(BookColumn.bookneednewtime.name());
				int indexOfBookNewChapter=bookCursor.getColumnIndex(BookColumn.booknewchapter.name());
				int indexOfBookUpdatetime=bookCursor.getColumnIndex(BookColumn.bookupdatetime.name());
				int indexOfViewPosition=bookCursor.getColumnIndex(BookColumn.viewposition.name());
				int indexOfBookSrc=bookCursor.getColumnIndex(BookColumn.booksrc.name());
				int indexOfBookReadTime=bookCursor.getColumnIndex(BookColumn.bookreadtime.name());
				int indexOfBookAccessTime=bookCursor.getColumnIndex(BookColumn.bookaccesstime.name());
				int indexOfBookIsNew=bookCursor.getColumnIndex(BookColumn.bookneednew.name());
				int indexOfBookType=bookCursor.getColumnIndex(BookColumn.booktype.name());
				int indexOfBookFree=bookCursor.getColumnIndex(BookColumn.bookfree.name());
				int indexOfTxtId=bookCursor.getColumnIndex(BookColumn.txtid.name());
				int indexOfAutoBuy=bookCursor.getColumnIndex(BookColumn.autobuy.name());
				int indexOfUid=bookCursor.getColumnIndex(BookColumn.uid.name());
				int indexOfOperateStatus=bookCursor.getColumnIndex(BookColumn.operatestatus.name());
				int indexOfOperateTime=bookCursor.getColumnIndex(BookColumn.operatetime.name());
				int indexOfCurrentcid=bookCursor.getColumnIndex(BookColumn.currentcid.name());
				int indexOfChapterprogress=bookCursor.getColumnIndex(BookColumn.chapterprogress.name());
				int indexOfViewprogress=bookCursor.getColumnIndex(BookColumn.viewprogress.name());
				int indexOfContentType=bookCursor.getColumnIndex(BookColumn.contenttype.name());
				int indexOfExtra1=bookCursor.getColumnIndex("extra1");
				int indexOfBookCurrentchapter=bookCursor.getColumnIndex(BookColumn.bookcurrentchapter.name());
				int indexOfBookAuthor=bookCursor.getColumnIndex(BookColumn.bookauthor.name());
				bookCursor.moveToFirst();
				do{
					long _gid=bookCursor.getLong(indexOfGid);
					String _coverUrl=bookCursor.getString(indexOfBookCoverurl);
					String _bookName=bookCursor.getString(indexOfBookName);
					long _needNewTime=bookCursor.getLong(indexOfBookNeednewTime);
					String _newChapter=bookCursor.getString(indexOfBookNewChapter);
					long _updateTime=bookCursor.getLong(indexOfBookUpdatetime);
					String _viewPosition=bookCursor.getString(indexOfViewPosition);
					String _src=bookCursor.getString(indexOfBookSrc);
					long _readtime=bookCursor.getLong(indexOfBookReadTime);
					long _accessTime=bookCursor.getLong(indexOfBookAccessTime);
					int _isNew=bookCursor.getInt(indexOfBookIsNew);
					int _booktype=bookCursor.getInt(indexOfBookType);
					String free=bookCursor.getString(indexOfBookFree);
					String txtid=bookCursor.getString(indexOfTxtId);
					String autoBuy=bookCursor.getString(indexOfAutoBuy);
					String uid=bookCursor.getString(indexOfUid);
					String operateStatus=bookCursor.getString(indexOfOperateStatus);
					long operateTime=bookCursor.getLong(indexOfOperateTime);
					String currentCid=bookCursor.getString(indexOfCurrentcid);
					float chapterProgress=bookCursor.getFloat(indexOfChapterprogress);
					float viewProgress=bookCursor.getFloat(indexOfViewprogress);
					int contentType=bookCursor.getInt(indexOfContentType);
					String lastDltId=bookCursor.getString(indexOfExtra1);
					String currentCapterName=bookCursor.getString(indexOfBookCurrentchapter);
					String author=bookCursor.getString(indexOfBookAuthor);
					OnlineBookInfo oinfo=new OnlineBookInfo(_gid, _coverUrl, _bookName, _needNewTime, _newChapter, _updateTime, _viewPosition, _src, _readtime, _accessTime, _isNew, _booktype, free, txtid,autoBuy,uid,operateStatus,operateTime,currentCid,
							chapterProgress,
							viewProgress,contentType,lastDltId,currentCapterName,author);
					result.add(oinfo);
				}while(bookCursor.moveToNext());
			}
		} catch (Exception e) {
			// a failed read ends the scan silently; rows read so far are returned
		}finally{
			novel.stats.NovelUtils.closeCursor(bookCursor);
		}
		return result;
	}
	  
	 /**
	  * Lists provider downloads with status 200 that are visible and not deleted, newest lastmod
	  * first, keeping file type 6 only. Each one is merged with progress, position, gid, author,
	  * cover, free flag and txtId from its local row when queryByDownloadId finds one.
	  */
	 public ArrayList<BookInfo> queryDownloads(){
		   ArrayList<BookInfo> result=new ArrayList<BookInfo>();
				Cursor cursor=null;
				try {
					// Bound in order: status 200, visible 1 and deleted 1, the last excluded by
					// !=.
					String[] selectionArgs = new String[]{String.valueOf(200),String.valueOf(1),String.valueOf(1)};
					String arg = "status= ? AND is_visible_in_downloads_ui= ? AND deleted!= ?";
					String orderBy = "lastmod DESC";
					cursor = NovelAppHelper.getContext().getContentResolver().query(DownloadsContract.myDownloadsUri, columns, arg, selectionArgs, orderBy);
					if(cursor!=null&&cursor.getCount()>0){
						int indexOfId=cursor.getColumnIndex("_id");
						int indexOfMimetype 	= 	cursor.getColumnIndex("mimetype");
						int indexOfTotalBytes 	= 	cursor.getColumnIndex("total_bytes");
						int indexOfFilePath =       cursor.getColumnIndex("_data");
					    int indexOfTitle        =   cursor.getColumnIndex("title");
				        int indexOfTime	= cursor.getColumnIndex("lastmod");
						cursor.moveToFirst();
						do{
							 String _mimetype     = cursor.getString(indexOfMimetype);
							 String bookName=cursor.getString(indexOfTitle);
							 // only downloads of file type 6 are listed
							   if(DownloadUtils.getFileType(DownloadUtils.getFileExtension(bookName), _mimetype)!=6){
						    	   // continue inside a do-while jumps to the loop condition, so
						    	   // the cursor still moves on to the next download.
						    	   continue;
						       }
							 BookInfo bookInfo=new BookInfo();
							 long currentId=cursor.getLong(indexOfId);
							    Cursor curosr2=null;
							 // Errors on one download are caught here, so that download is skipped
							 // and the loop goes on; the local cursor is closed for each download.
							 try {
							    	 curosr2=queryByDownloadId(currentId);
							    	 if(curosr2!=null&&curosr2.moveToFirst()){
									    	 bookInfo.viewProgress=curosr2.getFloat(curosr2.getColumnIndex(BookColumn.viewprogress.name()));
						                     bookInfo.viewPosition=curosr2.getString(curosr2.getColumnIndex(BookColumn.viewposition.name()));
						                     bookInfo.gid=curosr2.getLong(curosr2.getColumnIndex(BookColumn.gid.name()));
						                     bookInfo.author=curosr2.getString(curosr2.getColumnIndex(BookColumn.bookauthor.name()));
						                     bookInfo.coverUrl=curosr2.getString(curosr2.getColumnIndex(BookColumn.bookcoverurl.name()));
						                     bookInfo.free=curosr2.getString(curosr2.getColumnIndex(BookColumn.bookfree.name()));
						                     bookInfo.txtId=curosr2.getString(curosr2.getColumnIndex(BookColumn.txtid.name()));
									    }else{
									    	bookInfo.viewProgress=-1f;
									    	bookInfo.viewPosition="";
									    }
									  
									// These provider fields are set whether or not a local row was
									// found.
									bookInfo.totalBytes=cursor.getLong(indexOfTotalBytes);
				                    bookInfo.bookName=bookName;
				                    bookInfo.filePath=cursor.getString(indexOfFilePath);
								    bookInfo.lastModified= cursor.getLong(indexOfTime);
									bookInfo.downloadId= currentId;
									result.add(bookInfo);
							} catch (Exception e) {
								if(NovelAppHelper.enabled){
								   e.printStackTrace();
								}
							}finally{
								novel.stats.NovelUtils.closeCursor(curosr2);
							}
						}while(cursor.moveToNext());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}finally{
					novel.stats.NovelUtils.closeCursor(cursor);
				}
				return result;   
	}

	 /**
	  * Maps each booktype 1 row of the current uid with a download_id above 0 by gid, with
	  * LongSparseArray.put replacing an earlier entry of the same gid; download_id 0 is excluded
	  * here, while loadDownload accepts it.
	  */
	 public LongSparseArray<OnlineBookInfo> queryDownloadedBookMap(){
		   LongSparseArray<OnlineBookInfo> result=new LongSparseArray<OnlineBookInfo>();
				SQLiteDatabase db=null;
				Cursor cursor=null;
				try {
					db=dbHelper.getReadableDatabase();
					db.beginTransaction();
					// The suffix from uidSelectionClause() is appended straight after "> 0", so a
					// non-empty suffix has to start with a space to give valid SQL.
					String sql="select * from searchboxdownload where "+BookColumn.booktype.name()+" = ? and "+BookColumn.download_id.name()+" > 0"+uidSelectionClause();
					cursor=db.rawQuery(sql, new String[]{String.valueOf(1)});
					db.setTransactionSuccessful();
				} catch (SQLException e) {
					e.printStackTrace();
				}finally{
					if(db!=null){
						db.endTransaction();
					}
				}
				try {
					if(cursor!=null&&cursor.getCount()>0){
						int indexOfGid=cursor.getColumnIndex(BookColumn.gid.name());
						int indexOfBookCoverurl=cursor.getColumnIndex(BookColumn.bookcoverurl.name());
						int indexOfBookName=cursor.getColumnIndex(BookColumn.bookname.name());
						int indexOfBookNeednewTime=cursor.getColumnIndex(BookColumn.bookneednewtime.name());
						int indexOfBookNewChapter=cursor.getColumnIndex(BookColumn.booknewchapter.name());
						int indexOfBookUpdatetime=cursor.getColumnIndex(BookColumn.bookupdatetime.name());
						int indexOfViewPosition=cursor.getColumnIndex(BookColumn.viewposition.name());
						int indexOfBookSrc=cursor.getColumnIndex(BookColumn.booksrc.name());
						int indexOfBookReadTime=cursor.getColumnIndex(BookColumn.bookreadtime.name());
						int indexOfBookAccessTime=cursor.getColumnIndex(BookColumn.bookaccesstime.name());
						int indexOfBookIsNew=cursor.getColumnIndex(BookColumn.bookneednew.name());
						int indexOfBookType=cursor.getColumnIndex(BookColumn.booktype.name());
						int indexOfBookCurrentChapter=cursor.getColumnIndex(BookColumn.bookcurrentchapter.name());
						int indexOfBookFree=cursor.getColumnIndex(BookColumn.bookfree.name());
						int indexOfTxtId=cursor.getColumnIndex(BookColumn.txtid.name());
						int indexOfUid=cursor.getColumnIndex(BookColumn.uid.name());
						int indexOfOperateStatus=cursor.getColumnIndex(BookColumn.operatestatus.name());
						int indexOfOperateTime=cursor.getColumnIndex(BookColumn.operatetime.name());
						int indexOfCurrentcid=cursor.getColumnIndex(BookColumn.currentcid.name());
						int indexOfChapterprogress=cursor.getColumnIndex(BookColumn.chapterprogress.name());
						int indexOfViewprogress=cursor.getColumnIndex(BookColumn.viewprogress.name());
						cursor.moveToFirst();
						do{
							OnlineBookInfo book=new OnlineBookInfo();
							book.gid=cursor.getLong(indexOfGid);
							book.bookName=cursor.getString(indexOfBookName);
							book.needNewTime=cursor.getLong(indexOfBookNeednewTime);
							book.newChapter=cursor.getString(indexOfBookNewChapter);
							book.coverUrl=cursor.getString(indexOfBookCoverurl);
							book.updateTime=cursor.getLong(indexOfBookUpdatetime);
							book.viewPosition=cursor.getString(indexOfViewPosition);
							book.novelSrc=cursor.getString(indexOfBookSrc);
							book.readTime=cursor.getLong(indexOfBookReadTime);
							book.accessTime=cursor.getLong(indexOfBookAccessTime);
							book.needNew=cursor.getInt(indexOfBookIsNew);
							book.bookType=cursor.getInt(indexOfBookType);
							book.currentChapter=cursor.getString(indexOfBookCurrentChapter);
							book.free=cursor.getString(indexOfBookFree);
							book.txtId=cursor.getString(indexOfTxtId);
							book.uid=cursor.getString(indexOfUid);
							book.operateStatus=cursor.getString(indexOfOperateStatus);
							book.operateTime=cursor.getLong(indexOfOperateTime);
							book.currentCid=cursor.getString(indexOfCurrentcid);
							book.chapterProgress=cursor.getFloat(indexOfChapterprogress);
							book.viewProgress=cursor.getFloat(indexOfViewprogress);
							result.put(book.gid, book);
						}while(cursor.moveToNext());
					}
				} catch (Exception e) {
					if(NovelAppHelper.enabled){
					   e.printStackTrace();
					}
				}finally{
					novel.stats.NovelUtils.closeCursor(cursor);
				}
				return result;
	}
	 /**
	  * Static adapter for the instance updateBook(db, book); it writes on the given database on
	  * the caller's thread and does not raise changed.
	  */
	 public static void saveBook(BookDataStore store, SQLiteDatabase db, OnlineBookInfo book) {
			store.updateBook(db, book);
		}


		/**
		 * {5, -1} becomes {"5", "-1"}; a null array throws NullPointerException, so callers check
		 * first, as deleteBooks does.
		 */
		public static String[] longsToStrings(long[] ids) {
			String[] result = new String[ids.length];
			for (int i = 0; i < ids.length; i++) {
				result[i] = Long.toString(ids[i]);
			}
			return result;
		}
		/**
		 * Static adapter returning toContentValues for any BaseModel.
		 */
		public static ContentValues downloadToValues(BookDataStore store, BaseModel bookInfo) {
			ContentValues values = store.toContentValues(bookInfo);
			return values;
		}
		
		/**
		 * Static adapter returning buildContentValues, the fuller mapping, for an OnlineBookInfo.
		 */
		public static ContentValues bookToValues(BookDataStore store, OnlineBookInfo bookInfo) {
			ContentValues values = store.buildContentValues(bookInfo);
			return values;
		}

		/**
		 * Exposes dbHelper to static code; saveBooks uses it to get the writable database.
		 */
		public static SQLiteOpenHelper getDbHelper(BookDataStore store) {
			return store.dbHelper;
		}

		/**
		 * Static form of updateById on the given database.
		 */
		public static void updateBookById(BookDataStore store, SQLiteDatabase db, OnlineBookInfo book) {
			store.updateById(db, book);
		}

    /**
     * TextUtils.isEmpty covers both null and "", so both come back as ""; insertBooksSql relies on
     * this before quoting every text value.
     */
    public final String nullToEmpty(final String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        } else {
            return str;
        }
    }

    /**
     * 查询 gid 大于 0 或小于 -1 的书籍
     */
    public Cursor queryAll() {
        // The caller owns the returned cursor and must close it; null comes back when the query
        // throws. gid 0 and -1 are the values the range test leaves out.
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getReadableDatabase();
            db.beginTransaction();
            String sql = "select * from searchboxdownload where ("
                    + BookColumn.gid.name() + " > 0 or "
                    + BookColumn.gid.name() + " < -1)"
                    + uidSelectionClause();
            cursor = db.rawQuery(sql, null);
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (db != null)
                db.endTransaction();
        }
        return cursor;
    }

    /**
     * Runs queryCursor with the caller's selection, to which the uid condition is added, and maps
     * each row: booktype 0 to BookInfo, any other type to OnlineBookInfo. The list is empty when
     * nothing matches or the query fails; a failing row ends the scan and earlier rows are kept.
     */
    public final List<BaseModel> queryBooks(String selection, String[] selectionArgs) {
        List<BaseModel> result = new ArrayList<BaseModel>();
        Cursor cursor = queryCursor(selection, selectionArgs);
        try {
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    final int gidColumn = cursor.getColumnIndex(BookColumn.gid.name());
                    final int booktypeColumn = cursor.getColumnIndex(BookColumn.booktype.name());
                    final int bookcoverurlColumn = cursor.getColumnIndex(BookColumn.bookcoverurl.name());
                    final int booknameColumn = cursor.getColumnIndex(BookColumn.bookname.name());
                    final int bookneednewtimeColumn = cursor.getColumnIndex(BookColumn.bookneednewtime.name());
                    final int booknewchapterColumn = cursor.getColumnIndex(BookColumn.booknewchapter.name());
                    final int bookupdatetimeColumn = cursor.getColumnIndex(BookColumn.bookupdatetime.name());
                    final int viewpositionColumn = cursor.getColumnIndex(BookColumn.viewposition.name());
                    final int booksrcColumn = cursor.getColumnIndex(BookColumn.booksrc.name());
                    final int bookdownloadinfoColumn = cursor.getColumnIndex(BookColumn.bookdownloadinfo.name());
                    final int is_readColumn = cursor.getColumnIndex(BookColumn.is_read.name());
                    final int viewprogressColumn = cursor.getColumnIndex(BookColumn.viewprogress.name());
                    final int bookauthorColumn = cursor.getColumnIndex(BookColumn.bookauthor.name());
                    final int bookneednewColumn = cursor.getColumnIndex(BookColumn.bookneednew.name());
                    final int bookcurrentchapterColumn = cursor.getColumnIndex(BookColumn.bookcurrentchapter.name());
                    final int bookreadtimeColumn = cursor.getColumnIndex(BookColumn.bookreadtime.name());
                    final int bookaccesstimeColumn = cursor.getColumnIndex(BookColumn.bookaccesstime.name());
                    final int lastcidColumn = cursor.getColumnIndex(BookColumn.lastcid.name());
                    final int lastchapterColumn = cursor.getColumnIndex(BookColumn.lastchapter.name());
                    final int attachmentColumn = cursor.getColumnIndex(BookColumn.attachment.name());
                    final int bookfreeColumn = cursor.getColumnIndex(BookColumn.bookfree.name());
                    final int txtidColumn = cursor.getColumnIndex(BookColumn.txtid.name());
                    final int uidColumn = cursor.getColumnIndex(BookColumn.uid.name());
                    final int operatestatusColumn = cursor.getColumnIndex(BookColumn.operatestatus.name());
                    final int operatetimeColumn = cursor.getColumnIndex(BookColumn.operatetime.name());
                    final int currentcidColumn = cursor.getColumnIndex(BookColumn.currentcid.name());
                    final int chapterprogressColumn = cursor.getColumnIndex(BookColumn.chapterprogress.name());
                    cursor.moveToFirst();
                    do {
                        BaseModel book = null;
                        final int booktype = cursor.getInt(booktypeColumn);
                        if (booktype == 0) {
                            final long gid = cursor.getLong(gidColumn);
                            final String bookname = cursor.getString(booknameColumn);
                            final long bookneednewtime = cursor.getInt(bookneednewtimeColumn);
                            final String booknewchapter = cursor.getString(booknewchapterColumn);
                            final String bookcoverurl = cursor.getString(bookcoverurlColumn);
                            final long bookupdatetime = cursor.getLong(bookupdatetimeColumn);
                            final String viewposition = cursor.getString(viewpositionColumn);
                            final boolean unread = cursor.getInt(is_readColumn) != 1;
                            final Float viewprogress = cursor.getFloat(viewprogressColumn);
                            final String bookauthor = cursor.getString(bookauthorColumn);
                            final int bookneednew = cursor.getInt(bookneednewColumn);
                            final long bookreadtime = cursor.getLong(bookreadtimeColumn);
                            final long bookaccesstime = cursor.getLong(bookaccesstimeColumn);
                            final String bookdownloadinfo = cursor.getString(bookdownloadinfoColumn);
                            final String lastcid = cursor.getString(lastcidColumn);
                            final String lastchapter = cursor.getString(lastchapterColumn);
                            final String attachment = cursor.getString(attachmentColumn);
                            final String bookfree = cursor.getString(bookfreeColumn);
                            final String txtid = cursor.getString(txtidColumn);
                            final String uid = cursor.getString(uidColumn);
                            final String operatestatus = cursor.getString(operatestatusColumn);
                            final long operatetime = cursor.getLong(operatetimeColumn);
                            final String currentcid = cursor.getString(currentcidColumn);
                            final float chapterprogress = cursor.getFloat(chapterprogressColumn);
                            book = new BookInfo(gid, booktype, bookname, bookneednewtime, booknewchapter, bookcoverurl,
                                    bookupdatetime, viewposition, unread, viewprogress, bookauthor, bookneednew, bookreadtime,
                                    bookaccesstime, bookdownloadinfo, lastcid, lastchapter, attachment, bookfree, txtid, uid,
                                    operatestatus, operatetime, currentcid, chapterprogress);
                        } else {
                            final long gid = cursor.getLong(gidColumn);
                            final String bookname = cursor.getString(booknameColumn);
                            final long bookneednewtime = cursor.getInt(bookneednewtimeColumn);
                            final String booknewchapter = cursor.getString(booknewchapterColumn);
                            final String bookcoverurl = cursor.getString(bookcoverurlColumn);
                            final long bookupdatetime = cursor.getLong(bookupdatetimeColumn);
                            final String booksrc = cursor.getString(booksrcColumn);
                            final String viewposition = cursor.getString(viewpositionColumn);
                            final boolean unread = cursor.getInt(is_readColumn) != 1;
                            final Float viewprogress = cursor.getFloat(viewprogressColumn);
                            final String bookauthor = cursor.getString(bookauthorColumn);
                            final int bookneednew = cursor.getInt(bookneednewColumn);
                            final String bookcurrentchapter = cursor.getString(bookcurrentchapterColumn);
                            final long bookreadtime = cursor.getLong(bookreadtimeColumn);
                            final long bookaccesstime = cursor.getLong(bookaccesstimeColumn);
                            final String bookdownloadinfo = cursor.getString(bookdownloadinfoColumn);
                            final String lastcid = cursor.getString(lastcidColumn);
                            final String lastchapter = cursor.getString(lastchapterColumn);
                            final String attachment = cursor.getString(attachmentColumn);
                            final String bookfree = cursor.getString(bookfreeColumn);
                            final String txtid = cursor.getString(txtidColumn);
                            final String uid = cursor.getString(uidColumn);
                            final String operatestatus = cursor.getString(operatestatusColumn);
                            final long operatetime = cursor.getLong(operatetimeColumn);
                            final String currentcid = cursor.getString(currentcidColumn);
                            final float chapterprogress = cursor.getFloat(chapterprogressColumn);
                            book = new OnlineBookInfo(gid, booktype, bookname, bookneednewtime, booknewchapter, bookcoverurl,
                                    bookupdatetime, booksrc, viewposition, unread, viewprogress, bookauthor, bookneednew,
                                    bookcurrentchapter, bookreadtime, bookaccesstime, bookdownloadinfo, lastcid, lastchapter, attachment, bookfree,
                                    txtid, uid, operatestatus, operatetime, currentcid, chapterprogress);
                        }
                        result.add(book);
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            if (NovelAppHelper.enabled) {
                e.printStackTrace();
            }
        } finally {
            novel.stats.NovelUtils.closeCursor(cursor);
        }
        return result;
    }

    /**
     * 查询类型为 0、1、4、5 且 gid 大于 0 的书籍
     */
    public Cursor queryLocalBooks() {
        // The caller owns the returned cursor and must close it; null comes back when the query
        // throws. The SQL has no placeholders, so rawQuery gets null arguments.
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getReadableDatabase();
            db.beginTransaction();
            String sql = "select * from searchboxdownload where "
                    + BookColumn.booktype.name() + " in ( "
                    + 0 + ","
                    + 1 + ","
                    + 4 + ","
                    + 5
                    + ") AND " + BookColumn.gid.name()
                    + " > 0" + uidSelectionClause();
            cursor = db.rawQuery(sql, null);
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (db != null)
                db.endTransaction();
        }
        return cursor;
    }

    /**
     * Deletes provider downloads by their _id values through config.remove and, with isDeleteFile,
     * the files behind them. Unlike deleteBooks(boolean, long...) it leaves the book table alone
     * and runs entirely on the calling thread. Null or empty input only raises changed.
     */
    public void deleteByIds(boolean isDeleteFile, long... gid) {
        changed = true;
        Cursor cursor = null;
        try {
            if (gid != null && gid.length > 0) {
                List<String> filePath = new ArrayList<String>();
                if (isDeleteFile) {
                    // The same "(_id = ? OR _id = ? )" selection as deleteBooks, with one bound
                    // string per id in array order.
                    StringBuilder idWhere = new StringBuilder();
                    idWhere.append("(");
                    for (int i = 0; i < gid.length; i++) {
                        if (i > 0) {
                            idWhere.append("OR ");
                        }
                        idWhere.append("_id");
                        idWhere.append(" = ? ");
                    }
                    idWhere.append(")");
                    String[] idWhereStrs = new String[gid.length];
                    for (int i = 0; i < gid.length; i++) {
                        idWhereStrs[i] = Long.toString(gid[i]);
                    }
                    cursor = NovelAppHelper.getContext().getContentResolver().query(
                            DownloadsContract.myDownloadsUri,
                            new String[]{"_data"}, idWhere.toString(), idWhereStrs, null);
                    if (cursor != null) {
                        cursor.moveToFirst();
                        while (!cursor.isAfterLast()) {
                            String temp = cursor.getString(cursor
                                    .getInt(cursor.getColumnIndex("_data")));
                            filePath.add(temp);
                            cursor.moveToNext();
                        }
                    }
                }

                // The paths were collected before this removal, and the files are deleted only
                // after it.
                config.remove(gid);

                if (isDeleteFile) {
                    for (int i = 0; i < filePath.size(); i++) {
                        String fn = filePath.get(i);
                        if (fn != null) {
                            File f = new File(fn);
                            if (f.exists()) {
                                f.delete();
                            }
                        }
                    }
                }
            }
        } finally {
            novel.stats.NovelUtils.closeCursor(cursor);
        }
    }

    /**
     * Runs "select * from " plus the given table name through helper, the name concatenated rather
     * than bound. An empty name, a null helper or an SQLException gives null.
     */
    public Cursor queryTable(String sqlTable) {
        if (TextUtils.isEmpty(sqlTable)) {
            return null;
        } else {
            Cursor cursor = null;
            try {
                if (helper != null) {
                    SQLiteDatabase db = this.helper.getReadableDatabase();
                    StringBuilder where = new StringBuilder();
                    where.append("select * from ");
                    where.append(sqlTable);
                    cursor = db.rawQuery(where.toString(), null);
                }
            } catch (SQLException e) {
                // 查询失败时返回 null
            }
            return cursor;
        }
    }

    /**
     * Every booktype 1 row of the current uid; the caller closes the cursor, and null means the
     * query threw.
     */
    public final Cursor queryBookshelf() {
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getReadableDatabase();
            db.beginTransaction();
            String sql = "select * from searchboxdownload where "
                    + BookColumn.booktype.name() + " = ?" + uidSelectionClause();
            cursor = db.rawQuery(sql, new String[]{String.valueOf(1)});
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (db != null)
                db.endTransaction();
        }
        return cursor;
    }

    /**
     * Returns the booktype 1 or 2 rows of gid for the current uid without opening a transaction,
     * unlike most queries here. SQLException is printed, any other exception is dropped silently,
     * and both give null. The caller closes the cursor.
     */
    public Cursor queryBookById(long gid) {
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            String sql = "select * from searchboxdownload where "
                    + BookColumn.gid.name() + " = ? and "
                    + BookColumn.booktype.name()
                    + " in (" + 1 + "," + 2 + ")" + uidSelectionClause();
            Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(gid)});
            return cursor;
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * Finds the local booktype 0 or 1 row tied to a provider download id for the current uid; the
     * extra ">=0" term means a negative id never matches. The caller closes the cursor, and null
     * comes back on SQLException.
     */
    public final Cursor queryByDownloadId(final long id) {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getReadableDatabase();
            db.beginTransaction();
            Cursor result = db.query("searchboxdownload", null,
                    BookColumn.download_id.name() + " = ? AND " + BookColumn.download_id.name() + " >=0 "
                            + " AND (" + BookColumn.booktype.name() + " = " + 1 + " OR "
                            + BookColumn.booktype.name() + " = " + 0 + ")" + uidSelectionClause(),
                    new String[]{String.valueOf(id)},
                    null, null, null);
            db.setTransactionSuccessful();
            // Returning inside try still runs finally, so the transaction is ended before the
            // cursor reaches the caller.
            return result;
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (db != null)
                db.endTransaction();
        }
        return null;
    }

    /**
     * 查询需要上传做云同步的书籍数据
     */
    public final Cursor queryCloudSyncData() {
        // Rows of booktypes 0, 1 and 2 for the current uid, read by queryShelfBooks and
        // getAllBooks2; the start time is logged under the NovelCloudSync tag. The caller closes
        // the cursor, and null comes back if the query throws.
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getReadableDatabase();
            db.beginTransaction();
            Logger.log("NovelCloudSync", "start query postdata for cloud sync: "
                    + System.currentTimeMillis());
            String sql = "select * from searchboxdownload where "
                    + BookColumn.booktype.name() + " in ( "
                    + 0 + ","
                    + 1 + "," + 2 + ")"
                    + uidSelectionClause();
            cursor = db.rawQuery(sql, null);
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (db != null)
                db.endTransaction();
        }
        return cursor;
    }

    /**
     * Schedules RemoveBookOp for bookInfo with NoopDbTask as the callback; nothing is written
     * before this returns.
     */
    public void saveBook(OnlineBookInfo bookInfo) {
        changed = true;
        runDbTask(new RemoveBookOp(this, bookInfo), new NoopDbTask(this));
    }

    /**
     * Returns every row of gid for the current uid, whatever its booktype; each cursor returned
     * here is also appended to cursors, while the caller still closes it. Null comes back on
     * SQLException.
     */
    public Cursor queryByGid(long gid) {
        Cursor cursor = null;
        SQLiteDatabase sqLiteDatabase = null;
        try {
            sqLiteDatabase = dbHelper.getReadableDatabase();
            sqLiteDatabase.beginTransaction();
            cursor = sqLiteDatabase.query("searchboxdownload", null,
                    BookColumn.gid.name() + " = ?" + uidSelectionClause(),
                    new String[]{String.valueOf(gid)}, null, null, null);
            cursors.add(cursor);
            sqLiteDatabase.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (sqLiteDatabase != null) {
                sqLiteDatabase.endTransaction();
            }
        }
        return cursor;
    }

    public final Cursor queryCursor(String selection, String[] selectionArgs) {
        Cursor cursor = null;
        SQLiteDatabase sqLiteDatabase = null;
        try {
            sqLiteDatabase = dbHelper.getReadableDatabase();
            sqLiteDatabase.beginTransaction();
            // A null or empty selection uses uidFilter alone; otherwise uidSelectionClause is
            // appended, so "txtid != ? " becomes "txtid != ?  AND (uid = 'u1' OR uid =
            // 'anonymous')". AND binds tighter than OR, so a caller's selection containing OR must
            // be parenthesized for the uid condition to cover all of it.
            if (TextUtils.isEmpty(selection)) {
                selection = uidFilter();
            } else {
                selection = selection + uidSelectionClause();
            }
            cursor = sqLiteDatabase.query("searchboxdownload", null, selection, selectionArgs, null, null, null);
            sqLiteDatabase.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (sqLiteDatabase != null) {
                sqLiteDatabase.endTransaction();
            }
        }
        return cursor;
    }

    /**
     * Schedules ReplaceBookOp for book with NoopDbTask as the callback; despite the name, nothing
     * is returned to the caller.
     */
    public void queryAsync(OnlineBookInfo book) {
        runDbTask(new ReplaceBookOp(this, book), new NoopDbTask(this));
    }

    /**
     * Returns the most recently read book of exactly the current cuid, with no "anonymous"
     * alternative unlike uidSelectionClause, skipping rows whose bookreadtime is 0; null when
     * there is none. Only SQLException is caught, so other exceptions reach the caller after the
     * cursor is closed.
     */
    public NovelBookInfo getLastReadBook() {
        NovelBookInfo novelBookInfo = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();
            cursor = sqLiteDatabase.rawQuery("select * from "
                            + "searchboxdownload" + " where " + BookColumn.uid.name()
                            + " = ? and " + BookColumn.bookreadtime.name()
                            + " != 0 order by " + BookColumn.bookreadtime.name() + " desc limit 1",
                    new String[]{NovelUtils.getCuid()});
            if (cursor != null && cursor.moveToFirst()) {
                novelBookInfo = new NovelBookInfo();
                novelBookInfo.setGid(cursor.getLong(cursor.getColumnIndex(BookColumn.gid.name())));
                novelBookInfo.setProgress(cursor.getFloat(cursor.getColumnIndex(BookColumn.viewprogress.name())));
                novelBookInfo.setCurrentChapterName(cursor.getString(cursor.getColumnIndex(BookColumn.bookcurrentchapter.name())));
                novelBookInfo.setAuthor(cursor.getString(cursor.getColumnIndex(BookColumn.bookauthor.name())));
                novelBookInfo.setName(cursor.getString(cursor.getColumnIndex(BookColumn.bookname.name())));
                novelBookInfo.setCoverUrl(cursor.getString(cursor.getColumnIndex(BookColumn.bookcoverurl.name())));
                novelBookInfo.setCurrentChapterId(cursor.getString(cursor.getColumnIndex(BookColumn.currentcid.name())));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            novel.stats.NovelUtils.closeCursor(cursor);
        }
        return novelBookInfo;
    }

    /**
     * Reads extra_info of one provider download by its _id string; null when the download is
     * missing or the query fails.
     */
    public synchronized String getExtraInfoById(String id) {
        Cursor cursor = null;
        String result = null;
        try {
            ContentResolver resolver = NovelAppHelper.getContext().getContentResolver();
            cursor = resolver.query(DownloadsContract.myDownloadsUri, new String[]{"extra_info"}, "_id= ?", new String[]{id}, null);
            if (cursor != null && cursor.moveToFirst()) {
                result = cursor.getString(cursor.getColumnIndex("extra_info"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            novel.stats.NovelUtils.closeCursor(cursor);
        }
        return result;
    }

    /**
     * Schedules UpdateReadProgressByKeyOperation for the booktype 2 row of gid owned by the
     * current uid, passing the default name, author and cover, the progress and bodyType; gid is
     * the only bound value.
     */
    public void updateBookProgress(final int bookType, final String defName, final String defAuthor,
                                   final String defCoverUrl, long gid, float progress, String bodyType) {
        changed = true;
        StringBuilder builder = new StringBuilder();
        builder.append(BookColumn.booktype.name()).append(" = ").append(2).append(" AND ");
        builder.append(BookColumn.gid.name()).append("=? ");
        String selection = builder.toString();
        selection = selection + uidSelectionClause();
        String[] selectionArgs = new String[]{String.valueOf(gid)};
        SqliteTransaction updateTask = new UpdateReadProgressByKeyOperation(this, defName, defAuthor, defCoverUrl, progress, bodyType, selection, selectionArgs);
        runDbTask(updateTask, null);
    }

    /**
     * Like updateBookProgress but aimed at the booktype 1 row, and the operation also receives gid
     * itself.
     */
    public void updateBookInfo(final int bookType, final String defName, final String defAuthor,
                               final String defCoverUrl, final long gid, final int bookNeedNew, float progress, String bodyType) {
        changed = true;
        StringBuilder builder = new StringBuilder();
        builder.append(BookColumn.booktype.name()).append(" = ").append(1).append(" AND ");
        builder.append(BookColumn.gid.name()).append("=? ");
        String selection = builder.toString();
        selection = selection + uidSelectionClause();
        String[] selectionArgs = new String[]{String.valueOf(gid)};
        SqliteTransaction updateTask = new UpdateReadProgressOperation(this, defName, defAuthor, defCoverUrl, progress, bodyType,
                gid, selection, selectionArgs);
        runDbTask(updateTask, null);
    }

    /**
     * Synchronously updates bookneednew on every row of gid owned by the current uid or
     * "anonymous", whatever its booktype; errors are printed and swallowed.
     */
    public void setBookNeedNew(long gid, int bookNeedNew) {
        try {
            this.changed = true;
            String selection = BookColumn.gid.name() + "=? " + uidSelectionClause();
            String[] args = new String[]{String.valueOf(gid)};
            SQLiteDatabase database = this.dbHelper.getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put(BookColumn.bookneednew.name(), bookNeedNew);
            database.update("searchboxdownload", cv, selection, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Schedules UpdateAccessTimeOp with value for the booktype 1 or 2 rows of gid owned by the
     * current uid; the selection is "gid=? AND (booktype = 1 OR booktype = 2)" plus the uid
     * clause.
     */
    public void updateAccessTime(final long value, final long gid) {
        changed = true;
        StringBuilder builder = new StringBuilder();
        builder.append(BookColumn.gid.name()).append("=? AND (");
        builder.append(BookColumn.booktype.name()).append(" = ").append(1);
        builder.append(" OR ");
        builder.append(BookColumn.booktype.name()).append(" = ").append(2);
        builder.append(")");
        String selection = builder.toString();
        selection = selection + uidSelectionClause();
        String[] selectionArgs = new String[]{String.valueOf(gid)};
        SqliteTransaction updateTask = new UpdateAccessTimeOp(this, value, selection, selectionArgs);
        runDbTask(updateTask, null);
    }

    /**
     * Reads the extra_info column from the first row that queryByGid finds for gid; returns ""
     * when no row matches or the read throws, and otherwise the stored value, which may be null.
     */
    public synchronized String getExtraInfo(long gid) {
        String extraInfo = "";
        Cursor cursor = null;
        try {
            cursor = queryByGid(gid);
            if (cursor != null && cursor.moveToFirst()) {
                extraInfo = cursor.getString(cursor.getColumnIndex("extra_info"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            novel.stats.NovelUtils.closeCursor(cursor);
        }
        return extraInfo;
    }

    /**
     * Reads the _data path of one provider download by its _id string; null when the download is
     * missing or on error.
     */
    public synchronized String getDataPathById(String id) {
        Cursor cursor = null;
        String result = null;
        try {
            ContentResolver resolver = NovelAppHelper.getContext().getContentResolver();
            cursor = resolver.query(DownloadsContract.myDownloadsUri, new String[]{"_data"}, "_id= ?", new String[]{id}, null);
            if (cursor != null && cursor.moveToFirst()) {
                result = cursor.getString(cursor.getColumnIndex("_data"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            novel.stats.NovelUtils.closeCursor(cursor);
        }
        return result;

    }

    /**
     * queryBooks over every row of the current uid with a non-empty txtid; rows with a NULL txtid
     * fall out as in getBooksByTxtId.
     */
    public List<BaseModel> getAllTxtBooks() {
        String textSelection = BookColumn.txtid.name() + " != ? ";
        return queryBooks(textSelection, new String[]{""});
    }

    /**
     * Synchronously stamps the current time into bookreadtime for every row of gid, with no uid or
     * booktype condition, so rows of other uids with the same gid change as well. Exceptions are
     * not caught.
     */
    public void updateReadTime(final long gid) {
        changed = true;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String where = BookColumn.gid.name() + "=? ";
        String[] whereArgs = new String[]{String.valueOf(gid)};
        ContentValues cv = new ContentValues();
        cv.put(BookColumn.bookreadtime.name(), System.currentTimeMillis());
        db.update("searchboxdownload", cv, where, whereArgs);
    }

    // Adds 100 to a negative book type of the given book.
    public void incrementBookType(final Long gid) {
        this.changed = true;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // Rows of gid whose booktype is negative get 100 added: -99 becomes 1, -98 becomes 2
            // and -1 becomes 99. The gid and the enum constants are concatenated into the SQL,
            // which depends on each constant printing as its column name; no uid condition
            // applies.
            db.execSQL("UPDATE " + "searchboxdownload" + " SET " + BookColumn.booktype + " = " + BookColumn.booktype
                    + " + " + 100 + " WHERE " + BookColumn.booktype
                    + " < " + 0 + " AND " + BookColumn.gid + " = " + gid);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Schedules DeleteWhereOp for every row with this txtId owned by the current uid or
     * "anonymous", across all booktypes.
     */
    public void deleteByTxtId(String txtId) {
        changed = true;
        StringBuilder builder = new StringBuilder();
        builder.append(BookColumn.txtid.name()).append("=? ");
        String selection = builder.toString();
        selection = selection + uidSelectionClause();
        String[] selectionArgs = new String[]{String.valueOf(txtId)};
        SqliteTransaction deleteTask = new DeleteWhereOp(this, selection, selectionArgs);
        runDbTask(deleteTask, null);

    }

    /**
     * Runs BatchOp for the online books, local gids and filtered books on the calling thread
     * through the writable database from getDbHelper.
     */
    public void saveBooks(List<OnlineBookInfo> onlineBooks, List<Long> localGids, List<OnlineBookInfo> filterBooks) {
        changed = true;
        // Returns without work only when all three lists are null or empty; one non-empty list is
        // enough to run the batch, and changed is raised in either case.
        if ((onlineBooks == null || onlineBooks.isEmpty()) && (localGids == null || localGids.isEmpty())
                && (filterBooks == null || filterBooks.isEmpty())) {
            return;
        }
        // One task covers all three lists, written before this returns: the shelf tab reloads its
        // list from the store right after (ShelfRefreshTask).
        SqliteTransaction multiTasks = new BatchOp(this, onlineBooks, localGids, filterBooks);
        multiTasks.run(getDbHelper(this).getWritableDatabase());
    }
}
