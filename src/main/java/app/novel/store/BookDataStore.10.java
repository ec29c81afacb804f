package app.novel.store;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import account.NovelUtils;
import app.novel.db.BookColumn;
import app.novel.browser2.NovelAppHelper;
import com.baidu.searchbox.discovery.novel.database.NovelBookInfo;
import downloads.DownloadsContract;
import java.util.ArrayList;
import java.util.List;
import app.novel.BaseModel;
import app.novel.OnlineBookInfo;
import util.CursorUtils;

// Reads and updates book rows of the searchboxdownload table.
public class BookDataStore {

    public static BookDataStore instance;

    public static final String[] columns = new String[] {
            "_id", "title",
            "mimetype", "total_bytes",
            "status", "current_bytes",
            "lastmod",
            "_data", "extra_info"
    };

    /**
     * Holds each cursor that queryByGid returns.
     */
    public List<Cursor> cursors = new ArrayList<Cursor>();
    /**
     * Write methods set this before the write runs, and the runDbTask ones queue it, so it can be
     * true while the row is still unchanged.
     */
    public boolean dataChanged = false;
    public SQLiteOpenHelper dbHelper;

    public Cursor queryByGid(long gid) {
        Cursor cursor = null;
        SQLiteDatabase sqLiteDatabase = null;
        try {
            sqLiteDatabase = dbHelper.getReadableDatabase();
            // The transaction ends before the caller reads the cursor; the caller must close it.
            // On SQLException this returns null.
            sqLiteDatabase.beginTransaction();
            cursor = sqLiteDatabase.query("searchboxdownload", null,
                    BookColumn.gid.name() + " = ?" + getUidSelectionClause(),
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
            // An empty or null selection uses the uid condition alone; otherwise the uid clause is
            // appended, so the query stays limited by uid.
            if (TextUtils.isEmpty(selection)) {
                selection = getUidCondition();
            } else {
                selection = selection + getUidSelectionClause();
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

    public void queryAsync(OnlineBookInfo book) {
        // Queues a ReplaceBookOp for the book with NoopDbTask as the second task; nothing comes
        // back to the caller.
        runDbTask(new ReplaceBookOp(this, book), new NoopDbTask(this));
    }

    public NovelBookInfo getLastReadBook() {
        NovelBookInfo novelBookInfo = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();
            // Only rows of this cuid whose bookreadtime is nonzero count, newest time first.
            // updateReadTime stores the current time in milliseconds, so larger means later.
            // Returns null when no book has been read or the query fails.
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
            // Closes the cursor on every path, including after an exception.
            CursorUtils.closeCursor(cursor);
        }
        return novelBookInfo;
    }

    /**
     * Reads through the downloads content provider, not dbHelper. Returns null when no row matches
     * or anything throws.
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
            CursorUtils.closeCursor(cursor);
        }
        return result;
    }

    public void updateBookProgress(final int bookType, final String defName, final String defAuthor,
                                   final String defCoverUrl, long gid, float progress, String bodyType) {
        dataChanged = true;
        StringBuilder builder = new StringBuilder();
        // Matches only rows with booktype 2 and this gid, whatever bookType is passed.
        builder.append(BookColumn.booktype.name()).append(" = ").append(2).append(" AND ");
        builder.append(BookColumn.gid.name()).append("=? ");
        String selection = builder.toString();
        selection = selection + getUidSelectionClause();
        String[] selectionArgs = new String[]{String.valueOf(gid)};
        SqliteTransaction updateTask = new UpdateReadProgressByKeyOperation(this, defName, defAuthor, defCoverUrl, progress, bodyType, selection, selectionArgs);
        runDbTask(updateTask, null);
    }

    public void updateBookInfo(final int bookType, final String defName, final String defAuthor,
                               final String defCoverUrl, final long gid, final int bookNeedNew, float progress, String bodyType) {
        dataChanged = true;
        StringBuilder builder = new StringBuilder();
        // Matches only rows with booktype 1 and this gid.
        builder.append(BookColumn.booktype.name()).append(" = ").append(1).append(" AND ");
        builder.append(BookColumn.gid.name()).append("=? ");
        String selection = builder.toString();
        selection = selection + getUidSelectionClause();
        String[] selectionArgs = new String[]{String.valueOf(gid)};
        SqliteTransaction updateTask = new UpdateReadProgressOperation(this, defName, defAuthor, defCoverUrl, progress, bodyType,
                gid, selection, selectionArgs);
        runDbTask(updateTask, null);
    }

    public void setBookNeedNew(long gid, int bookNeedNew) {
        try {
            this.dataChanged = true;
            // Unlike the queued updates, this runs on the caller's thread; any exception is
            // printed and dropped.
            String selection = BookColumn.gid.name() + "=? " + getUidSelectionClause();
            String[] args = new String[]{String.valueOf(gid)};
            SQLiteDatabase database = this.dbHelper.getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put(BookColumn.bookneednew.name(), bookNeedNew);
            database.update("searchboxdownload", cv, selection, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateBookTypeByGid(final long value, final long gid) {
        dataChanged = true;
        StringBuilder builder = new StringBuilder();
        // The brackets keep the uid clause and the gid test applying to both types; without them
        // "gid=? AND booktype = 1 OR booktype = 2" would match every type-2 row of any gid.
        builder.append(BookColumn.gid.name()).append("=? AND (");
        builder.append(BookColumn.booktype.name()).append(" = ").append(1);
        builder.append(" OR ");
        builder.append(BookColumn.booktype.name()).append(" = ").append(2);
        builder.append(")");
        String selection = builder.toString();
        selection = selection + getUidSelectionClause();
        String[] selectionArgs = new String[]{String.valueOf(gid)};
        SqliteTransaction updateTask = new UpdateAccessTimeOp(this, value, selection, selectionArgs);
        runDbTask(updateTask, null);
    }

    public synchronized String getExtraInfo(long gid) {
        // Returns an empty string, not null, when no row matches or the read fails.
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
            // The cursor is closed here but stays in the cursors list.
            CursorUtils.closeCursor(cursor);
        }
        return extraInfo;
    }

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
            CursorUtils.closeCursor(cursor);
        }
        return result;

    }

    public List<BaseModel> getAllTxtBooks() {
        // SQL treats NULL != '' as unknown, so rows whose txtid is NULL are left out along with
        // empty ones.
        String textSelection = BookColumn.txtid.name() + " != ? ";
        return queryBooks(textSelection, new String[]{""});
    }

    public void updateReadTime(final long gid) {
        dataChanged = true;
        // Matches on gid alone, with no uid clause, and runs on the caller's thread; exceptions
        // reach the caller.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String where = BookColumn.gid.name() + "=? ";
        String[] whereArgs = new String[]{String.valueOf(gid)};
        ContentValues cv = new ContentValues();
        cv.put(BookColumn.bookreadtime.name(), System.currentTimeMillis());
        db.update("searchboxdownload", cv, where, whereArgs);
    }

    // Adds 100 to a negative book type of the given book.
    public void incrementBookType(final Long gid) {
        this.dataChanged = true;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // Only negative types change, so -1 becomes 99 and -100 becomes 0; a row at 0 or above
            // is left alone, and a second call on the same gid changes nothing. The gid is written
            // straight into the SQL text.
            db.execSQL("UPDATE " + "searchboxdownload" + " SET " + BookColumn.booktype + " = " + BookColumn.booktype
                    + " + " + 100 + " WHERE " + BookColumn.booktype
                    + " < " + 0 + " AND " + BookColumn.gid + " = " + gid);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void deleteByTxtId(String txtId) {
        dataChanged = true;
        StringBuilder builder = new StringBuilder();
        builder.append(BookColumn.txtid.name()).append("=? ");
        String selection = builder.toString();
        selection = selection + getUidSelectionClause();
        // String.valueOf turns a null txtId into the text "null", which is then matched literally.
        String[] selectionArgs = new String[]{String.valueOf(txtId)};
        SqliteTransaction deleteTask = new DeleteWhereOp(this, selection, selectionArgs);
        runDbTask(deleteTask, null);

    }

    public void deleteBooks(List<OnlineBookInfo> onlineBooks, List<Long> localGids, List<OnlineBookInfo> filterBooks) {
        // The flag is set even when all three lists are null or empty and nothing is deleted.
        dataChanged = true;
        if ((onlineBooks == null || onlineBooks.isEmpty()) && (localGids == null || localGids.isEmpty())
                && (filterBooks == null || filterBooks.isEmpty())) {
            return;
        }
        // One task covers all three lists.
        SqliteTransaction multiTasks = new BatchOp(this, onlineBooks, localGids, filterBooks);
        runDbTask(multiTasks, null);
    }

}
