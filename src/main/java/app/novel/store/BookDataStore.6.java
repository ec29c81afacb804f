package app.novel.store;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import app.novel.browser2.NovelAppHelper;
import app.novel.BookInfo;
import app.novel.BookRecord;
import app.novel.OnlineBookInfo;
import app.novel.db.BookColumn;
import downloads.DownloadUtils;
import downloads.DownloadsContract;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import app.novel.BaseModel;
import org.json.JSONObject;
import sql.SelectionHelper;
import utils.IoUtils;

/**
 * Reads and writes book records kept in the downloads provider and the "searchboxdownload" table.
 * Each write path sets changed to true first.
 */
public class BookDataStore {
	public static BookDataStore instance;

	public boolean changed = false;

	/**
	 * Projection used for the downloads query; getVisibleDownloads looks up each of these columns
	 * by name.
	 */
	public static final String[] columns = { "_id", "title", "mimetype", "total_bytes", "status", "current_bytes", "lastmod",
			"_data", "extra_info" };

	public void insertIfMissing(OnlineBookInfo bookInfo) {
		// The flag is raised even when the book already exists and nothing is written.
		changed = true;
		Cursor c = queryBookById(bookInfo.gid);
		try {
			// A null cursor counts as "not found", so the insert still runs.
			if (c != null && c.getCount() != 0) {
				return;
			}
			InsertBookOp task = new InsertBookOp(this, bookInfo);
			runDbTask(task, null);
		} finally {
			// The cursor is closed here on both paths, including the early return for an existing
			// book.
			IoUtils.closeCursor(c);
		}
	}

	/**
	 * Lists downloads that are visible in the downloads UI and not marked deleted, newest lastmod
	 * first, and keeps only rows whose file type resolves to 6. Any exception ends the scan early
	 * and returns the books read so far.
	 */
	public synchronized ArrayList<BookInfo> getVisibleDownloads() {
		ArrayList<BookInfo> bookInfos = new ArrayList<>();

		String o = "is_visible_in_downloads_ui= ? AND deleted!= ?";
		// Both placeholders are bound as the string "1".
		String[] s = new String[] { String.valueOf(1), String.valueOf(1) };
		Cursor c = null;
		try {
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
				// This is the same "lastmod" column as timeColumn, so both the readTime fallback
				// and lastModified come from the download row's modification time.
				int lastmodColumn = c.getColumnIndex("lastmod");

				do {
					String mimeType = c.getString(mimeTypeColumn);
					String name = c.getString(nameColumn);
					int status = c.getInt(statusColumn);
					JSONObject extraInfo = null;
					if (c.getString(extra_infoColumn) != null) {
						extraInfo = new JSONObject(c.getString(extra_infoColumn));
					}
					long time = c.getLong(lastmodColumn);

					int fileType = DownloadUtils.getFileType(DownloadUtils.getExtension(name), mimeType);
					if (6 == fileType) {
						BookInfo book = new BookInfo();
						long id = c.getLong(idColumn);
						// A second query runs for each kept download to fetch its reading state,
						// and that cursor is closed once the book has been added.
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

							// A stored read time of -1 means none was recorded, so the download's
							// lastmod stands in for it.
							if (bookreadtime == -1) {
								book.readTime = time;
							} else {
								book.readTime = bookreadtime;
							}

							book.accessTime = searchboxCursor.getLong(bookaccesstimeColumn);

							book.bookType = searchboxCursor.getInt(searchboxCursor.getColumnIndex(BookColumn.booktype.name()));
							book.bookFree = searchboxCursor.getString(searchboxCursor.getColumnIndex(BookColumn.bookfree.name()));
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
							// With no matching "searchboxdownload" row, a progress of -1 and an
							// empty position mark the book as never opened; the other book fields
							// keep their defaults.
							book.viewProgress = -1;
							book.viewPosition = "";
						}
						book.currentBytes = c.getLong(currentBytesColumn);
						book.totalBytes = c.getLong(totalColumn);
						book.bookName = name;
						book.filePath = c.getString(pathColumn);
						book.lastModified = c.getLong(timeColumn);
						book.downloadId = id;
						book.downloadStatus = status;
						long segmentChangeTime = 0;
						if (extraInfo != null) {
							// A missing "segment_status" or "status_timestamp" key throws here,
							// and the outer catch then ends the scan, so the list holds only the
							// books gathered before this row.
							book.segmentStatus = extraInfo.getInt("segment_status");
							segmentChangeTime = extraInfo.getLong("status_timestamp");
						} else {
							// Rows without extra_info get segment status 4 and a status timestamp
							// of 0.
							book.segmentStatus = 4;
						}
						book.statusTimestamp = segmentChangeTime;
						bookInfos.add(book);

						IoUtils.closeCursor(searchboxCursor);
					}

				} while (c.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			IoUtils.closeCursor(c);
		}
		return bookInfos;
	}

	/**
	 * Writes or updates the book with this gid and pairs the write with a ShelfGroupSyncTask.
	 * Exceptions are printed and swallowed, so callers get no failure signal.
	 */
	public synchronized void saveRecord(OnlineBookInfo bookInfo, boolean syncFlowControl, boolean newBook) {
		this.changed = true;
		Cursor c = queryBookById(bookInfo.gid);

		try {
			ShelfGroupSyncTask task = new ShelfGroupSyncTask(this, bookInfo, newBook);
			// An existing row for this gid gets a chapter update instead of a new insert, and the
			// sync task always goes with it through runDbTask.
			if (c != null && c.getCount() != 0) {
				this.changed = true;
				SqliteTransaction transaction = new UpdateChapterOp(this, bookInfo, 1);
				runDbTask(transaction, task);
			} else {
				SaveBookTransaction transaction = new SaveBookTransaction(this, bookInfo, newBook);

				// With syncFlowControl the sync task goes to runDbTask together with the save.
				// Without it, the save is submitted alone and the sync task is started right after
				// runDbTask returns.
				if (syncFlowControl) {
					runDbTask(transaction, task);
				} else {
					runDbTask(transaction, null);
					task.execute();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			IoUtils.closeCursor(c);
		}
	}

	/**
	 * Updates every "searchboxdownload" row with this gid through the caller's database handle, so
	 * it runs inside whatever transaction the caller holds.
	 */
	public final void updateById(SQLiteDatabase db, OnlineBookInfo bookInfo) {
		changed = true;
		StringBuilder sb = new StringBuilder();
		String selection = SelectionHelper.buildSelection(this, SelectionHelper.appendColumn(BookColumn.gid, sb, "=? "));

		String[] selectionArgs = new String[] { String.valueOf(bookInfo.gid) };

		db.update("searchboxdownload", buildContentValues(bookInfo), selection, selectionArgs);
	}

	/**
	 * Builds a map from txtId to book for rows that have a txtid. Errors are printed only when
	 * NovelAppHelper.enabled is set, and the map built so far is still returned.
	 */
	public Map<String, BookRecord> getBooksByTxtId() {
		BaseModel bookInfo;
		// The comparison with an empty string also drops rows whose txtid is NULL, since NULL !=
		// '' is never true in SQLite.
		String selection = BookColumn.txtid.name() + " != ? ";

		String[] selectionArgs = new String[] { "" };

		Map bookInfoList = new HashMap<>();

		Cursor c = query3(selection, selectionArgs);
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
					// Type 0 rows become plain BookInfo objects and leave out booksrc and the
					// current chapter name; every other type becomes an OnlineBookInfo that
					// carries both.
					if (type == 0) {
						long gid = c.getLong(gidColumn);
						String bookname = c.getString(booknameColumn);
						long bookneednewTime = c.getInt(bookneednewtimeColumn);
						String booknewchapter = c.getString(booknewchapterColumn);
						String bookcoverurl = c.getString(bookcoverurlColumn);
						long bookupdatetime = c.getLong(bookupdatetimeColumn);
						String viewposition = c.getString(viewpositionColumn);
						// The stored flag is inverted here: a stored 1 gives false, and any other
						// value, including 0, gives true.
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
					// Books are keyed by txtId, so when two rows share a txtId the later row in
					// cursor order replaces the earlier one.
					bookInfoList.put(bookInfo.txtId, bookInfo);
				} while (c.moveToNext());
			}

		} catch (Exception e) {
			if (NovelAppHelper.enabled) {
				e.printStackTrace();
			}
		} finally {
			IoUtils.closeCursor(c);
		}

		return bookInfoList;
	}

	/**
	 * Reads the rows returned by queryCloudSyncData into OnlineBookInfo objects that hold only the
	 * fields listed below. Errors end the scan and return the books read so far.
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
				// The contenttype column fills contentType, which is separate from bookType.
				int booktypeColumn2 = c.getColumnIndex(BookColumn.contenttype.name());
				int bookcoverurlColumn = c.getColumnIndex(BookColumn.bookcoverurl.name());

				int currentcidColumn = c.getColumnIndex(BookColumn.currentcid.name());
				int bookcurrentchapterColumn = c.getColumnIndex(BookColumn.bookcurrentchapter.name());
				int bookreadtimeColumn = c.getColumnIndex(BookColumn.bookreadtime.name());
				int chapterprogressColumn = c.getColumnIndex(BookColumn.chapterprogress.name());
				int viewprogressColumn = c.getColumnIndex(BookColumn.viewprogress.name());
				int bookneednewColumn = c.getColumnIndex(BookColumn.bookneednewtime.name());

				// The "extra1" column is copied unchanged into the extra field.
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
					obj.currentChapterName = bookcurrentchapter;
					obj.readTime = bookreadtime;
					obj.chapterProgress = chapterprogress;
					obj.viewProgress = viewprogress;
					obj.needNew = bookneednew;

					obj.extra = operate;

					resultList.add(obj);

				} while (c.moveToNext());

			}
		} catch (Exception e) {
			if (NovelAppHelper.enabled) {
				e.printStackTrace();
			}
		} finally {
			IoUtils.closeCursor(c);
		}

		return resultList;
	}

}
