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
import app.novel.reader.NovelUtils;
import app.novel.db.BookColumn;
import app.novel.OnlineBookInfo;
import common.ContextInitializer;
import app.novel.tasks.Logger;
import app.db.DbConfig;
import app.db.DbHelper;
import downloads.DownloadManagerHelper;
import app.novel.browser2.LightBrowserBridge;
import app.novel.browser2.NovelAppHelper;
import init.NovelContextInitializer;
import app.novel.home.BookShelfManager;
import app.novel.task.BookShelfSync;
import text.StringUtils;
import java.util.ArrayList;
import java.util.List;

public class BookDataStore {

	public static BookDataStore instance;

	public static final String[] columns;

	static {
		columns = (new String[] { "_id", "title", "mimetype",
				"total_bytes", "status", "current_bytes", "lastmod", "_data",
				"extra_info" });
	}

	public List<Cursor> cursors = new ArrayList<Cursor>();

	/**
	 * Set to true at the start of every write method here, before any check, so it can be true
	 * when nothing was written.
	 */
	public boolean changed = false;

	public SQLiteOpenHelper helper;

	public SQLiteOpenHelper dbHelper;

	public DownloadManagerHelper config;

	public BookDataStore() {
		LightBrowserBridge bridge = NovelAppHelper.createBridge();
		Context context = NovelAppHelper.getContext();
		ContextInitializer initializer = bridge.initializer;
		// A non-null initializer must be a NovelContextInitializer, or the cast throws
		// ClassCastException.
		if (initializer != null) {
			((NovelContextInitializer) initializer).init(context);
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

	public static void insertBook(BookDataStore bookDataStore,
			final SQLiteDatabase sqLiteDatabase,
			OnlineBookInfo onlineBookInfo, boolean isCurrentTime) {
		bookDataStore.changed = true;
		try {
			ContentValues contentValues = new ContentValues();
			// autobuy receives lastReadChapter, the same pairing as the first column of
			// insertBooksSql.
			contentValues.put(BookColumn.autobuy.name(),
					onlineBookInfo.lastReadChapter);
			contentValues.put(BookColumn.bookauthor.name(),
					onlineBookInfo.bookAuthor);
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
			// Stored as an absolute gap, so the order of the two times does not matter: response
			// 8000 and update 5000 give 3000, as does the reverse.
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
			// New rows get booktype 1 and download_id -1; markDeleted later switches booktype to 2
			// with status "del".
			contentValues.put(BookColumn.booktype.name(), 1);
			contentValues.put(BookColumn.contenttype.name(),
					onlineBookInfo.contentType);
			contentValues.put(BookColumn.viewprogress.name(),
					onlineBookInfo.progress);
			contentValues.put(BookColumn.viewposition.name(),
					onlineBookInfo.viewPosition);
			contentValues.put(BookColumn.bookdownloadinfo.name(),
					onlineBookInfo.downloadInfo);
			contentValues.put(BookColumn.download_id.name(), -1);
			if (!TextUtils.isEmpty(onlineBookInfo.getFree())) {
				contentValues.put(BookColumn.bookfree.name(),
						onlineBookInfo.getFree());
			}

			contentValues.put(BookColumn.txtid.name(),
					onlineBookInfo.txtId);

			contentValues.put(BookColumn.uid.name(),
					NovelUtils.getCuid());
			contentValues.put(BookColumn.operatestatus.name(),
					"add");
			// isCurrentTime picks the current clock over the book's own operateTime.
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
					onlineBookInfo.progress);
			contentValues.put(BookColumn.bookneednew.name(),
					onlineBookInfo.needNew);

			contentValues.put("extra1", onlineBookInfo.chapterTitle);

			sqLiteDatabase.insertOrThrow("searchboxdownload", null,
					contentValues);
		} catch (Exception e) {
			// Failures, including constraint errors from insertOrThrow, are only printed; the
			// caller gets no signal.
			e.printStackTrace();
		}
	}

	public static void insertBooks(final BookDataStore bookDataStore,
			final SQLiteDatabase sqLiteDatabase, final List<OnlineBookInfo> list) {
		// The flag is raised even when the list is null or empty and nothing is written.
		bookDataStore.changed = true;
		if (list == null || list.isEmpty()) {
			return;
		}
		// The try wraps the whole loop, so the first failing book stops the rest; each book goes
		// through updateById, not an insert.
		try {
			for (OnlineBookInfo item : list) {
				bookDataStore.updateById(sqLiteDatabase, item);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public static boolean markDeleted(final BookDataStore instance,
			final SQLiteDatabase tSQLiteDatabase, final long nRequestId,
			boolean forsync) {
		boolean b = true;
		instance.changed = true;
		// Matches only rows with booktype 1 whose gid equals nRequestId, so a row already moved to
		// booktype 2 is not changed by a second call.
		final String sb = StringUtils.toWhereClause(instance,
				StringUtils.appendColumn(BookColumn.gid,
						StringUtils.appendColumnValue(
								BookColumn.booktype,
								new StringBuilder(), " = ", 1, " AND "),
						"=? "));
		final String[] whereArgs = new String[] { String.valueOf(nRequestId) };
		try {
			// Without an account uid no row is touched; the id only goes to
			// BookShelfSync.addBookToShelf.
			if (TextUtils.isEmpty(NovelUtils.getAccountUid())) {
				BookShelfSync.addBookToShelf(nRequestId);
			} else {
				final ContentValues values = new ContentValues();
				values.put(BookColumn.booktype.name(), 2);
				values.put(BookColumn.uid.name(),
						NovelUtils.getCuid());
				values.put(BookColumn.download_id.name(), -1);
				values.put(BookColumn.operatestatus.name(),
						"del");
				// operatetime is written only when queryByGid finds the book; forsync stores 0
				// instead of the current time.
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
				if (BookShelfManager.getInstance().isRecommended(nRequestId)) {
					BookShelfManager.getInstance().setRecommended(nRequestId, false);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// false only when an exception is thrown; an update that matches no row still returns
			// true.
			b = false;
		}
		return b;
	}

	// "(download_id = ? ) OR (download_id = ? ) ..." for the given number of ids
	public static String buildIdsWhereClause(int requestCount) {
		// For requestCount 2 this gives "((download_id = ? )OR (download_id = ? ))", one ? per id,
		// so the caller passes that many arguments; 0 gives "()".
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
		if (NovelAppHelper.enabled) {
			Log.d("NovelSqlOperator",
					StringUtils.startBuilder("getWhereClauseForIds ").append(sb.toString()).toString());
		}
		return sb.toString();
	}

	public static void updateOnline(BookDataStore bookDataStore,
			SQLiteDatabase sqLiteDatabase, OnlineBookInfo onlineBookInfo, int booktype) {
		bookDataStore.changed = true;
		StringBuilder sb = new StringBuilder();
		// Builds "gid=? AND (booktype = 1 OR booktype = 2)", so rows that markDeleted set to 2 are
		// matched too; booktype -1 keeps the stored type while operatestatus becomes "add".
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
		ContentValues contentValues = bookDataStore.buildContentValues(onlineBookInfo);
		if (booktype != -1) {
			contentValues.put(
					BookColumn.booktype.name(), booktype);
		}
		contentValues
				.put(BookColumn.contenttype.name(),
						onlineBookInfo.contentType);

		// Empty downloadInfo keeps the stored value.
		if (!TextUtils.isEmpty(onlineBookInfo.downloadInfo)) {
			contentValues.put(
					BookColumn.bookdownloadinfo.name(),
					onlineBookInfo.downloadInfo);
		}

		contentValues.put(BookColumn.uid.name(),
				NovelUtils.getCuid());
		contentValues.put(
				BookColumn.operatestatus.name(), "add");
		contentValues.put(
				BookColumn.operatetime.name(),
				System.currentTimeMillis());
		Logger.info("NovelCloudSync", "add novel(onlineNT to online): " + System.currentTimeMillis());
		// Not wrapped in try, so database errors reach the caller; the logged time comes from a
		// separate clock read, not the stored operatetime.
		sqLiteDatabase.update("searchboxdownload", contentValues,
				whereClause, whereArgs);
	}

	// Builds and runs a single multi-row INSERT statement for all books in the list
	public static void insertBooksSql(BookDataStore bookDataStore,
			final SQLiteDatabase sqLiteDatabase, final List<OnlineBookInfo> list) {
		bookDataStore.changed = true;
		if (sqLiteDatabase == null || list == null || list.isEmpty()) {
			return;
		}
		StringBuilder sb = new StringBuilder();
		StringBuilder insertHead = StringUtils.startBuilder("INSERT INTO searchboxdownload (");

		// sb2 first collects the column list and is later cleared to hold each row's values, so
		// the 33 columns named here and the 33 values appended per row must stay in the same
		// order.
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

		sb.append(insertHead.append(StringUtils.appendColumn(BookColumn.lastchapter,
				columnList, ",")
				.append(BookColumn.offlineurl.name()).append(",").append("extra1").toString())
				.append(") VALUES ").toString());
		for (int i = 0; i < list.size(); ++i) {
			try {
				final OnlineBookInfo onlineBookInfo = list.get(i);
				// Clearing is possible because the column list was already copied into sb as a
				// string; a row that throws is left out, and its partial text is dropped at the
				// next clear.
				sb2.setLength(0);
				sb2.append(DatabaseUtils.sqlEscapeString(
						bookDataStore.nullToEmpty(onlineBookInfo.lastReadChapter)));
				sb2.append(",");

				sb2.append(DatabaseUtils.sqlEscapeString(
						bookDataStore.nullToEmpty(onlineBookInfo.bookAuthor)));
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

				sb2.append(onlineBookInfo.gid);
				sb2.append(",");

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

				sb2.append(1);
				sb2.append(",");

				sb2.append(onlineBookInfo.contentType);
				sb2.append(",");

				// viewProgress
				sb2.append(onlineBookInfo.progress);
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
				// A null or empty free flag is written as the quoted text '1', whereas insertBook
				// leaves bookfree out of the row in that case.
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
				sb2.append(onlineBookInfo.progress);
				sb2.append(",");
				sb2.append(onlineBookInfo.needNew);

				sb2.append(",");
				// These last values fill is_read with 1, offlineurltime with -1, and attachment,
				// lastcid, lastchapter and offlineurl with empty text, ahead of extra1.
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

				if (i == list.size() - 1) {
					sb.append("(" + sb2.toString() + ")");
				} else {
					sb.append("(" + sb2.toString() + "),");
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		// All rows go in one statement, so an SQL error rejects every row and is thrown to the
		// caller rather than caught.
		sqLiteDatabase.execSQL(sb.toString());
	}

	// "(download_id = ?  AND booktype = 1) OR ..." for the given number of ids
	public static String buildTypeWhereClause(int requestCount) {
		// For requestCount 1 this gives "((download_id = ?  AND booktype = 1))".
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

	public static void updateBook(BookDataStore bookDataStore,
			SQLiteDatabase sqLiteDatabase, OnlineBookInfo onlineBookInfo, int booktype) {
		bookDataStore.changed = true;
		StringBuilder sb = new StringBuilder();
		// Matches on gid alone, whatever the booktype; unlike updateOnline this leaves uid and
		// operatetime unchanged.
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
			// A zero updateTime keeps the stored value rather than overwriting it.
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

}
