package app.novel.store;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import account.AnonymousIdProvider;
import account.NovelUtils;
import app.novel.db.BookColumn;
import app.novel.browser2.NovelAppHelper;
import java.util.ArrayList;
import java.util.List;
import app.novel.BaseModel;
import app.novel.BookInfo;
import app.novel.OfflineUrlInfo;
import app.novel.OnlineBookInfo;
import text.StringUtils;
import util.CursorUtils;

// Queries that load downloads, offline URLs and single book records, plus the updates that save or remove them.
// Members used here and declared elsewhere in this class:
//   void runDbTask(SqliteTransaction transaction, Task task)
//   OnlineBookInfo getBookInfo(long gid)
//   OnlineBookInfo queryByGid(long gid, boolean flag)
//   List<BaseModel> queryBooks(String where, String[] args)
//   Cursor queryCursor(long gid)
public class BookDataStore {
    public SQLiteOpenHelper helper;
    public SQLiteOpenHelper dbHelper;

    public static BookDataStore instance;

    /**
     * Every update and delete method here sets this to true before doing its work, even when
     * updateDownloadInfo then finds no record.
     */
    public boolean changed = false;

    /**
     * Returns the first row that queryBooks yields for this txtId, or null when none matches.
     */
    public BaseModel findByTxtId(String txtId) {
        List<BaseModel> books = queryBooks(BookColumn.txtid.name() + " = ? ", new String[]{txtId});
        return books.size() > 0 ? books.get(0) : null;
    }

    /**
     * Loads every row for gid whose booktype is 0 or 1, limited to the current user's rows and
     * rows stored as "anonymous". The result is never null. It is empty when nothing matches or
     * the query fails, and it keeps any rows already read if reading fails partway.
     */
    public ArrayList<OnlineBookInfo> loadBookDownloads(long gid) {
        ArrayList<OnlineBookInfo> result = new ArrayList<OnlineBookInfo>();
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getReadableDatabase();
            db.beginTransaction();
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
            // The count check means moveToFirst lands on a row, so the do/while below reads at
            // least one real row. Without it, the first pass would read from an empty cursor.
            if (cursor != null && cursor.getCount() > 0) {
                // getColumnIndex returns -1 for a missing column, and reading with that index
                // fails. The catch below then ends the loop.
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
                    bi.bookNeedNew = cursor.getInt(bookneednewIndex);
                    bi.currentChapter = cursor.getString(bookcurrentchapterIndex);
                    bi.readTime = cursor.getLong(bookreadtimeIndex);
                    bi.accessTime = cursor.getLong(bookaccesstimeIndex);
                    bi.downloadInfo = cursor.getString(bookdownloadinfoIndex);
                    bi.lastCid = cursor.getString(cidIndex);
                    bi.lastChapter = cursor.getString(lastchapterIndex);
                    bi.attachment = cursor.getString(attachmentIndex);
                    bi.bookFree = cursor.getString(bookfreeIndex);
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
            // Read errors are printed only when NovelAppHelper.enabled is set; otherwise they are
            // dropped silently.
            if (NovelAppHelper.enabled) {
                e.printStackTrace();
            }
        } finally {
            // Runs on every path, so the cursor is closed even when reading fails partway.
            CursorUtils.closeCursor(cursor);
        }
        return result;
    }

    /**
     * Runs the index update with no follow-up task.
     */
    public void saveDownload(OnlineBookInfo info) {
        changed = true;
        changed = true;
        SqliteTransaction update = new UpdateBookIndexTransaction(this, info, 1);
        runDbTask(update, null);
    }

    // Appends " AND (uid = '<current uid>' OR uid = 'anonymous')" to a selection
    public String uidSelectionClause() {
        String uid = NovelUtils.getCurrentUid();
        String selectionUid = TextUtils.equals(uid, "anonymous") ? AnonymousIdProvider.get() : uid;
        StringBuilder builder = StringUtils.builderOf(" AND (");
        BookColumn uidColumn = BookColumn.uid;
        return builder.append(uidColumn.name()).append(" = '").append(selectionUid).append("' OR ").append(uidColumn.name()).append(" = '")
                .append("anonymous").append("')").toString();
    }

    /**
     * Does nothing when no record exists for gid. Otherwise it reuses the stored lastReadChapter
     * and bookType.
     */
    public void updateDownloadInfo(long gid, String url) {
        changed = true;
        OnlineBookInfo info = this.getBookInfo(gid);
        if (info == null) {
            return;
        }

        String lastRead = info.lastReadChapter;
        updateDownloadPath(gid, lastRead, url, info.bookType);

    }

    public void updateDownloadPath(long gid, String lastRead, String url, int bookType) {
        changed = true;
        Context ctx = NovelAppHelper.getContext();
        String uid = NovelUtils.updateAccountStatus(ctx, lastRead, url);

        OnlineBookInfo info = new OnlineBookInfo();
        info.gid = gid;
        info.bookType = bookType;
        info.lastReadChapter = uid;
        updateRecord(info, bookType);

        // The show-guide flag is cleared only when url is exactly "0". TextUtils.equals treats a
        // null url as not equal, so null leaves the flag alone.
        if (TextUtils.equals("0", url)) {
            NovelUtils.setAccountShowGuide(ctx, String.valueOf(gid), false);
        }
    }

    /**
     * Returns a BookInfo even when nothing matches or the query fails, never null. Only the first
     * matching row is read, and any further matches are ignored.
     */
    public BookInfo loadDownload(long gid) {
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getReadableDatabase();
            db.beginTransaction();
            // The inner parentheses group both booktype cases, so the gid match and the uid clause
            // apply to each. Booktype 1 rows count only when download_id is at least 0.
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

                // Only the first row is read; the count check above guarantees it exists.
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
                bi.bookFree = cursor.getString(bookfreeIndex);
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
            CursorUtils.closeCursor(cursor);
        }
        return bi;
    }

    /**
     * The record is marked "del" with the current time in memory before the delete is queued, and
     * that copy is handed to ClearBookTask as the follow-up task. When no record exists for gid,
     * ClearBookTask receives null.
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
        String uid = NovelUtils.getCurrentUid();
        String selectionUid = TextUtils.equals(uid, "anonymous") ? AnonymousIdProvider.get() : uid;
        BookColumn uidColumn = BookColumn.uid;
        return uidColumn.name() + " = '" + selectionUid + "' OR " + uidColumn.name() + " = 'anonymous'";
    }

    /**
     * Builds a where clause that matches gid (bound from bi.gid) and limits it to booktype 1, 2 or
     * 0. finishWhere completes the clause before UpdateBookOp runs it.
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
     * Reads only the first row from queryCursor. Returns an empty OfflineUrlInfo, never null, when
     * there is no row or reading fails.
     */
    public OfflineUrlInfo loadOfflineUrl(long gid) {
        Cursor cursor = queryCursor(gid);
        OfflineUrlInfo urlBean = new OfflineUrlInfo();
        try {
            if (cursor != null && cursor.getCount() > 0) {
                int urlIndex = cursor.getColumnIndex(BookColumn.offlineurl.name());
                int timeIndex = cursor.getColumnIndex(BookColumn.offlineurltime.name());
                // The count check guarantees this row exists.
                cursor.moveToFirst();
                urlBean.url = cursor.getString(urlIndex);
                urlBean.size = cursor.getLong(timeIndex);
            }
        } catch (Exception e) {
            if (NovelAppHelper.enabled) {
                e.printStackTrace();
            }
        } finally {
            CursorUtils.closeCursor(cursor);
        }
        return urlBean;
    }

}
