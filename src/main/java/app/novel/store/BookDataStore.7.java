package app.novel.store;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import app.novel.db.BookColumn;
import app.novel.BookInfo;
import book.BookRecord;
import app.novel.OnlineBookInfo;
import app.novel.browser2.NovelAppHelper;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import app.novel.BaseModel;
import novel.stats.NovelUtils;

// SQLite-backed store of book records: reads download records from the
// searchboxdownload table and deletes downloaded books.
public class BookDataStore {

    public static BookDataStore instance;
    public SQLiteOpenHelper dbHelper;
    public static final String[] columns = new String[] {"_id", "title", "mimetype",
            "total_bytes", "status", "current_bytes", "lastmod", "_data", "extra_info"};
    public boolean changed = false;

    /**
     * 读取 booktype 为 1 且 download_id 小于 0 的记录的 gid
     */
    public Set<Long> getPendingIds() {
        // A set, so a gid stored on several matching rows is returned once.
        HashSet<Long> gids = new HashSet<>();
        SQLiteDatabase db = null;

        Cursor cursor = null;
        try {
            db = dbHelper.getReadableDatabase();
            // The transaction only wraps building the cursor. Its rows are read in the second try
            // block, after endTransaction has run.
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
            // The getCount() > 0 check makes the do/while safe: moveToFirst() has a row, so the
            // first getLong never reads an empty cursor.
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
            NovelUtils.closeCursor(cursor);
        }

        return gids;
    }

    public void deleteDownloads(final List<Long> gids, final boolean needUpload,
                                final boolean deleteFile) {
        // The flag is set on every call, even when gids is null or empty and nothing is deleted.
        if (changed != true) {
            changed = true;
        }
        if (gids != null && gids.size() != 0) {
            List<BaseModel> list = new ArrayList<>();
            BookRecord book;
            // Every record from queryBooks is loaded, not only the requested gids, and then looked
            // up by gid in mapCache below.
            Cursor cursor = queryBooks(null, new String[0]);
            Map<Long, BookRecord> mapCache = new HashMap<>();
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
                        // booktype 0 builds a BookInfo. Any other value, including unexpected
                        // ones, builds an OnlineBookInfo, which also takes booksrc and
                        // bookcurrentchapter.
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
                        // If two rows share a gid, the later row replaces the earlier one in the
                        // map.
                        mapCache.put(book.gid, book);
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                if (NovelAppHelper.enabled) {
                    e.printStackTrace();
                }
            } finally {
                NovelUtils.closeCursor(cursor);
            }

            // mark the cached records of the requested gids as deleted
            for (Long gid : gids) {
                // A requested gid with no loaded record is skipped here, so list can be shorter
                // than gids. A gid repeated in the input adds the same object to list twice.
                book = mapCache.get(gid);
                if (book != null) {
                    book.operateStatus = "del";
                    // Each record gets its own timestamp, so records marked in one call may differ
                    // by a few milliseconds.
                    book.operateTime = System.currentTimeMillis();
                    list.add(book);
                }
            }

            // The delete op gets every requested gid, while the notify task gets only the records
            // found and marked "del" above.
            final BatchNotifyTask batchNotifyTask = new BatchNotifyTask(this, needUpload, list);
            runDbTask(new BatchDeleteBooksOp(this, gids, deleteFile), batchNotifyTask);
        }
    }

    /**
     * @return 数据库中 booktype 为 1 且 download_id 小于 0 的记录
     */
    public ArrayList<OnlineBookInfo> queryAllDownloads() {
        ArrayList<OnlineBookInfo> list = new ArrayList<>();
        SQLiteDatabase db = null;

        Cursor cursor = null;
        try {
            db = dbHelper.getReadableDatabase();
            db.beginTransaction();

            StringBuilder sb = new StringBuilder();
            // Each column carries its own trailing comma, and only the last one, extra1, has none.
            // A new column must keep this pattern, or the select list will have a missing or
            // doubled comma.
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
            // On SQLException the cursor is null, and an empty list is returned.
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
                // getColumnIndex returns -1 for a column the cursor lacks. Each name looked up
                // here therefore has to match an entry in the select list built above.
                int indexextra1 = cursor.getColumnIndex("extra1");

                cursor.moveToFirst();
                // Each row becomes an OnlineBookInfo without checking booktype. The where clause
                // has already limited the rows to booktype 1.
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
            NovelUtils.closeCursor(cursor);
        }

        return list;
    }
}
