package app.novel.store;

import account.AccountHelper;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;
import app.novel.BookInfo;
import app.novel.OnlineBookInfo;
import app.novel.browser2.NovelAppHelper;
import app.novel.db.BookColumn;
import bookbase.BookBase;
import downloads.DownloadUris;
import java.util.HashMap;
import java.util.Map;
import novel.stats.NovelUtils;
import text.StringUtils;

/**
 * Reads and writes book rows in the searchboxdownload table and checks rows in the downloads
 * provider; deleteBooks and insertIfAbsent set changed, but updateBook does not.
 */
public class BookDataStore {

    public static BookDataStore instance;
    public SQLiteOpenHelper dbHelper;
    public boolean changed = false;

    public static final String[] columns = new String[]
    {
        "_id"
        ,
                "title"
        ,
                "mimetype"
        ,
                "total_bytes"
        ,
                "status"
        ,
                "current_bytes"
        ,
                "lastmod"
        ,
                "_data"
        ,
                "extra_info"
    };

    public Map<Long, OnlineBookInfo> getAllBooks() {
        Map<Long, OnlineBookInfo> infos = new HashMap<Long, OnlineBookInfo>();
        Cursor c = queryBookshelf();
        try {
            // A null or empty cursor gives an empty map; the finally block still closes it.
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

                BookBase sbi = new OnlineBookInfo(gid, cover, name, needNewFlag, newChapter, updatetime,
                        postion, source, lastReadTime, accessTime, needNew, bookType, isBookFree,
                        contentTxtId,autoBuy_bookinfo, userId, operateStatus,
                        operateTime, currentCid, chapterProgress, viewProgress, contentType,
                        bookChapterTitle,bookCurrentChapter,bookAuthor);
                // The map is keyed by gid, so a later row with the same gid replaces an earlier
                // one.
                infos.put(sbi.gid, (OnlineBookInfo) sbi);
            }
        } catch (Exception e) {
            // a failing row ends the scan; the books read so far are returned
        } finally {
            NovelUtils.closeCursor(c);
        }
        return infos;
    }

    // Deletes the rows whose gid is one of the given ids.
    public void deleteBooks(long... gids) {
        // This is set even when no ids are given and nothing is deleted.
        changed = true;
        if (gids != null && gids.length != 0) {
            StringBuilder where = new StringBuilder();
            StringBuilder idClause = new StringBuilder();
            idClause.append("(");
            // One placeholder per id, so the arguments from toStringArgs must keep the same count
            // and order. For two ids this gives "((gid = ? )OR (gid = ? ))".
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
            String[] args = toStringArgs(gids);
            runDbTask(new DeleteRowsOp(this, selection, args), null);
        }
    }

    public final ContentValues buildContentValues(OnlineBookInfo info) {
        ContentValues values = toContentValues(info);

        // Both times must be positive, and the stored gap has no sign: a responseTime of 1500 with
        // an updateTime of 1000 stores 500, and so do the swapped values.
        if (info.updateTime > 0 && info.responseTime > 0) {
            values.put(BookColumn.bookneednewtime.name(),
                    Long.valueOf(Math.abs(info.responseTime - info.updateTime)));
        }

        // A null or empty value adds nothing here, so these keys keep whatever toContentValues put
        // in them.
        if (!TextUtils.isEmpty(info.novelSrc)) {
            values.put(BookColumn.booksrc.name(), info.novelSrc);
        }
        if (!TextUtils.isEmpty(info.lastReadChapter)) {
            // The autobuy column holds lastReadChapter; getBookInfo reads it back into
            // lastReadChapter, and getAllBooks passes it on as autoBuy_bookinfo.
            values.put(BookColumn.autobuy.name(), info.lastReadChapter);
        }
        if (!TextUtils.isEmpty(info.chapterTitle)) {
            // The extra1 column holds the chapter title; getAllBooks reads it back as
            // bookChapterTitle.
            values.put("extra1", info.chapterTitle);
        }
        return values;
    }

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
            +BookColumn.booktype.name()+" in ("+4+","+5+")" +getUserIdSection();

            // The query matches only booktype 4 or 5, plus the user-id section. A null txtId is
            // bound as the text "null".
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
            // The insert runs when no matching row was found or the lookup failed.
            if(c == null || c.getCount() == 0){
                runDbTask(new InsertDownloadOperation(BookDataStore.this,info),null);
            }
        } finally {
            NovelUtils.closeCursor(c);
        }
    }


    public final void updateBook(final SQLiteDatabase db, final OnlineBookInfo info) {
        final StringBuilder where = new StringBuilder();
        String selection =  StringUtils.buildSelection(this,StringUtils.appendColumn(BookColumn.gid, where, "=? "));
        String[] wheres = new String[]{String.valueOf(info.gid)};
        ContentValues values = toContentValues(info);

        // This uses the same rule as buildContentValues: both times must be positive, and the
        // absolute gap is stored.
        if (info.updateTime > 0 && info.responseTime > 0) {
            values.put(BookColumn.bookneednewtime.name(),
                    Long.valueOf(Math.abs(info.responseTime - info.updateTime)));
        }

        // Unlike buildContentValues, this is always written, so a null currentChapter clears the
        // column.
        values.put(BookColumn.bookcurrentchapter.name(), info.currentChapter);

        // The caller supplies db and any transaction around this update.
        db.update("searchboxdownload", values, selection, wheres);
    }
    
	/**
	 * Returns null when there is no row for the id or when any read fails. Only the first row is
	 * used.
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
				bookInfo.sourceUrl = c.getString(offlineUrlIdx);
				bookInfo.free = c.getString(bookfreeIdx);
				bookInfo.lastReadChapter = c.getString(autoBuyIdx);
				bookInfo.txtId = c.getString(txtIdIdx);
				bookInfo.author = c.getString(bookAuthorIdx);
				bookInfo.name = c.getString(bookNameIdx);
				bookInfo.coverUrl = c.getString(bookCoverUrlIdx);
                bookInfo.contentType = c.getInt(contentTypeIdx);
                bookInfo.currentCid = c.getString(currentCidIdx);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// A partly filled object is dropped, so callers never see half a record.
			bookInfo = null;
		} finally {
			NovelUtils.closeCursor(c);
		}
		return bookInfo;
	}

	/**
	 * Returns true only when a downloads-provider row with this downloadId exists whose status is
	 * not 200, whose is_visible_in_downloads_ui is 1, and whose deleted is not 1.
	 */
	public boolean isDownloadExisting(final BookInfo bookInfo) {
		if(bookInfo == null){
			return false;
		}
		// A gid of zero or less, or a negative downloadId, counts as not existing, and no query is
		// made.
		if (bookInfo.gid <= 0 || bookInfo.downloadId < 0) {
			return false;
		}
		String selection = "_id= ? AND status!= ? AND is_visible_in_downloads_ui= ? AND deleted!= ?";
		String[] selectionArgs = new String[] {
				String.valueOf(bookInfo.downloadId),
				String.valueOf(200),
				String.valueOf(1),
				String.valueOf(1),
		};
		Cursor c = null;
        try {
            c = NovelAppHelper.getContext().getContentResolver().query(DownloadUris.myDownloadsUri, columns, selection, selectionArgs, null);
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
	 * Returns an empty string when there is no record or the free flag is exactly "1". Otherwise
	 * it returns what AccountHelper gives for lastReadChapter.
	 */
	public String getFilePath(long bookId) {
		String filePath = "";
		OnlineBookInfo fileInfo = getBookInfo(bookId);
		if (fileInfo == null) {
			return filePath;
		}
		String isFree = fileInfo.getFreeFlag();
		if (!TextUtils.equals(isFree, "1")) {
			return AccountHelper.getAccountStatus(NovelAppHelper.getContext(),
					fileInfo.lastReadChapter);
		}
		return filePath;
	}
}
