package app.novel.store;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.novel.BaseModel;
import app.novel.BookInfo;
import app.novel.OnlineBookInfo;
import app.novel.browser2.NovelAppHelper;
import app.novel.db.BookColumn;
import app.novel.tasks.Logger;
import downloads.DownloadManagerHelper;
import downloads.DownloadsContract;
import novel.stats.NovelUtils;

public class BookDataStore {
    public static BookDataStore instance;
    public static final String[] columns = new String[]{
            "_id",
            "title",
            "mimetype",
            "total_bytes",
            "status",
            "current_bytes",
            "lastmod",
            "_data",
            "extra_info"
    };
    public SQLiteOpenHelper dbHelper;
    public SQLiteOpenHelper helper;
    public boolean changed = false;
    public DownloadManagerHelper config;

    /**
     * Both null and "" map to "", so callers never receive null from this method.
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
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getReadableDatabase();
            db.beginTransaction();
            // uidSelectionClause() is appended directly after the condition. Whatever it returns
            // has to bring its own leading space and connector.
            String sql = "select * from searchboxdownload where "
                    + BookColumn.gid.name() + " > 0 or "
                    + BookColumn.gid.name() + " < -1"
                    + uidSelectionClause();
            // The returned cursor belongs to the caller, who must close it. On an SQLException the
            // result is null.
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
     * Returns an empty list, never null, when the query yields no cursor or no rows.
     */
    public final List<BaseModel> queryBooks(String selection, String[] selectionArgs) {
        List<BaseModel> result = new ArrayList<BaseModel>();
        Cursor cursor = query3(selection, selectionArgs);
        try {
            if (cursor != null) {
                // The count is checked before moveToFirst so the do-while never reads from an
                // empty cursor.
                if (cursor.getCount() > 0) {
                    // Column indexes are resolved once, outside the row loop. Every field is read
                    // by index for each row.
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
                        // Only booktype 0 becomes a BookInfo. Every other type becomes an
                        // OnlineBookInfo, which also carries booksrc and bookcurrentchapter.
                        if (booktype == 0) {
                            final long gid = cursor.getLong(gidColumn);
                            final String bookname = cursor.getString(booknameColumn);
                            final long bookneednewtime = cursor.getInt(bookneednewtimeColumn);
                            final String booknewchapter = cursor.getString(booknewchapterColumn);
                            final String bookcoverurl = cursor.getString(bookcoverurlColumn);
                            final long bookupdatetime = cursor.getLong(bookupdatetimeColumn);
                            final String viewposition = cursor.getString(viewpositionColumn);
                            // Any is_read value other than 1 counts as unread, including 0.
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
            // The cursor is closed here on every path, so callers only receive the list.
            NovelUtils.closeCursor(cursor);
        }
        return result;
    }

    /**
     * 查询类型为 0、1、4、5 且 gid 大于 0 的书籍
     */
    public Cursor queryLocalBooks() {
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getReadableDatabase();
            db.beginTransaction();
            // With the literals joined this reads "booktype in ( 0,1,4,5) AND gid > 0" followed by
            // the uid clause.
            String sql = "select * from searchboxdownload where "
                    + BookColumn.booktype.name() + " in ( "
                    + 0 + ","
                    + 1 + ","
                    + 4 + ","
                    + 5
                    + ") AND " + BookColumn.gid.name()
                    + " > 0" + uidSelectionClause();
            // Returns null on an SQLException. Otherwise the caller owns and must close the
            // cursor.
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

    public void deleteByIds(boolean isDeleteFile, long... gid) {
        // The flag is set before any checks, so even a null or empty id list marks the store as
        // changed.
        changed = true;
        Cursor cursor = null;
        try {
            // A null or empty id list removes nothing and deletes no files.
            if (gid != null && gid.length > 0) {
                List<String> filePath = new ArrayList<String>();
                if (isDeleteFile) {
                    // Builds one placeholder per id. For ids {7, 9} this gives "(_id = ? OR _id =
                    // ? )" with arguments {"7", "9"}, so the values are bound and never spliced
                    // into the SQL.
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
                            // Each path is read from the "_data" column of the provider rows.
                            // These are the only rows the method asks for.
                            String temp = cursor.getString(cursor
                                    .getInt(cursor.getColumnIndex("_data")));
                            filePath.add(temp);
                            cursor.moveToNext();
                        }
                    }
                }

                // The file paths are collected before this call, while the download rows they come
                // from are still present. The files themselves are removed only afterwards.
                config.remove(gid);

                if (isDeleteFile) {
                    for (int i = 0; i < filePath.size(); i++) {
                        String fn = filePath.get(i);
                        // Rows with a null path are skipped, and so are files that no longer
                        // exist. The result of delete() is not checked, so a file that cannot be
                        // removed is left silently.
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
            NovelUtils.closeCursor(cursor);
        }
    }

    /**
     * Returns null when the table name is empty, when helper is null, or when the query throws.
     * This reads through helper, not dbHelper.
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
                    // The table name is concatenated into the SQL as given, so it must already be
                    // a valid table name.
                    cursor = db.rawQuery(where.toString(), null);
                }
            } catch (SQLException e) {
                // 查询失败时返回 null
            }
            return cursor;
        }
    }

    public final Cursor queryBookshelf() {
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getReadableDatabase();
            db.beginTransaction();
            // The booktype value 1 is bound as a "?" argument, unlike the other queries, which
            // inline their type literals.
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
     * Matches only booktype 1 or 2. A book of any other type returns an empty cursor, not null.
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

    public final Cursor queryByDownloadId(final long id) {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getReadableDatabase();
            db.beginTransaction();
            // The "download_id >= 0" condition means a negative id always yields an empty cursor.
            // Only booktype 0 or 1 rows are matched.
            Cursor result = db.query("searchboxdownload", null,
                    BookColumn.download_id.name() + " = ? AND " + BookColumn.download_id.name() + " >=0 "
                            + " AND (" + BookColumn.booktype.name() + " = " + 1 + " OR "
                            + BookColumn.booktype.name() + " = " + 0 + ")" + uidSelectionClause(),
                    new String[]{String.valueOf(id)},
                    null, null, null);
            db.setTransactionSuccessful();
            return result;
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (db != null)
                db.endTransaction();
        }
        // Reached only after an SQLException. In that case the caller gets null instead of a
        // cursor.
        return null;
    }

    /**
     * 查询需要上传做云同步的书籍数据
     */
    public final Cursor queryCloudSyncData() {
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getReadableDatabase();
            db.beginTransaction();
            // The timestamp in this log line marks when the sync query started.
            Logger.log("NovelCloudSync", "start query postdata for cloud sync: "
                    + System.currentTimeMillis());
            // Cloud sync covers booktypes 0, 1 and 2, a different set from queryLocalBooks (0, 1,
            // 4, 5).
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
     * The changed flag is set before the work is handed to runDbTask, so it is already true while
     * the task is pending.
     */
    public void saveBook(OnlineBookInfo bookInfo) {
        changed = true;
        runDbTask(new RemoveBookOp(this, bookInfo), new BookStoreCallback(this));
    }
}
