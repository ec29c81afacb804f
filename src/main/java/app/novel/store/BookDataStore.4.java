package app.novel.store;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import app.novel.BaseModel;
import app.novel.OnlineBookInfo;
import app.novel.account.AccountHelper;
import app.novel.db.BookColumn;
import app.novel.browser2.NovelAppHelper;
import novel.stats.NovelUtils;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes book rows in the searchboxdownload table through dbHelper. Columns are always
 * looked up by name, so the order of a select list can change without breaking the reads.
 */
public class BookDataStore {
    public SQLiteOpenHelper dbHelper;
    public boolean changed = false;
    public SQLiteOpenHelper helper;

    /**
     * Returns at most number rows with booktype 1 and a negative download_id, most recently read
     * first. Never returns null: a failed query gives an empty list, and a failure while reading
     * keeps the rows added before it.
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
            // uidSelectionClause() is spliced between the download_id test and order by, so it
            // must be empty or start with its own connector. number is written straight into
            // limit; in SQLite a negative limit returns every row and zero returns none.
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

            // The only placeholder in the query is the booktype test.
            bookCursor = dbconnection.rawQuery(query, new String[]{
                    String.valueOf(1),
            });
            dbconnection.setTransactionSuccessful();
        } catch (SQLException ex) {
            ex.printStackTrace();
        } finally {
            // endTransaction runs even after a failed query. The cursor is read only after this
            // point, outside the transaction.
            if (dbconnection != null) dbconnection.endTransaction();
        }
        try {
            // The getCount guard makes the do-while sound: moveToFirst always lands on a row here.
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
                // extra1 has no BookColumn constant, so this literal must match the select list
                // and the table column exactly.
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
                    // Rows are added in query order, so the list stays newest-read first.
                    books.add(new OnlineBookInfo(bookGid, coverUrl, bookName, bookNewChapter, updatetime, viewPos,
                            bookSrc, bookReadTime, bookAccessTime, neednew, type, contentType, onlineDownloadID,bookCurrentChapter2, operatetime2, currentCid, bookCurrentChapterViewprogress,bookauthor,extra));

                } while (bookCursor.moveToNext());

            }
        } catch (Exception e) {
            // Read failures print only when NovelAppHelper.enabled is set, while query failures
            // above always print.
            if (NovelAppHelper.enabled) {
                e.printStackTrace();
            }
        } finally {
            NovelUtils.closeCursor(bookCursor);
        }

        return books;
    }

   /**
    * Returns the first row whose gid matches, or null when none does.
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
     * With checkDownload, only rows with a booktype of zero or more that pass the uid clause
     * count; otherwise the cursor comes from queryBookById. Only the first row is used. Returns
     * null when nothing matches or reading fails.
     */
    public OnlineBookInfo queryByGid(long bookGid, boolean checkDownload) {
        Cursor bookCursor = null;
        SQLiteDatabase dbconnection = null;
        if (checkDownload) {
            try {
                dbconnection = dbHelper.getReadableDatabase();
                dbconnection.beginTransaction();
                // select * keeps every column available to the name lookups below.
                bookCursor = dbconnection.rawQuery("select * from searchboxdownload where " + BookColumn.gid.name() + " = ? AND " + BookColumn.booktype.name() +" >=0 " + uidSelectionClause(),
                        new String[]{String.valueOf(bookGid)});
                dbconnection.setTransactionSuccessful();
            } catch (SQLException ex) {
                ex.printStackTrace();
            } finally {
                if (dbconnection != null) dbconnection.endTransaction();
            }

        } else {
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
                bookCursor.moveToFirst();
                bookInfo = new OnlineBookInfo();
                bookInfo.gid = bookCursor.getLong(bookGidId);
                bookInfo.type = bookCursor.getInt(bookTypeId);
                bookInfo.name = bookCursor.getString(bookNameId);
                bookInfo.needNewTime = bookCursor.getInt(bookNeedNewTimeId);
                bookInfo.newChapter = bookCursor.getString(bookNewChapterId);
                bookInfo.coverUrl = bookCursor.getString(coverUrlId);
                bookInfo.updateTime = bookCursor.getLong(bookUpdateTimeId);
                bookInfo.src = bookCursor.getString(bookSrcId);
                bookInfo.viewPosition = bookCursor.getString(bookViewPosId);
                // a stored is_read of 1 means the book has been read
                bookInfo.unread = bookCursor.getInt(isReadId) != 1 ;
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
                bookInfo.bookFree = bookCursor.getString(freeIndex);
                bookInfo.txtId = bookCursor.getString(txtIdIndex);
                bookInfo.autoBuy = bookCursor.getString(autobuyIndex);
                bookInfo.uid = bookCursor.getString(uidIndex);
                bookInfo.operateStatus = bookCursor.getString(statusIndex);
                bookInfo.operateTime = bookCursor.getLong(operatetimeIndex);
                bookInfo.currentCid = bookCursor.getString(currentCidIndex);
                bookInfo.chapterProgress = bookCursor.getFloat(chapterProgressIndex);
                bookInfo.contentType = bookCursor.getInt(contentTypeIndex);
                bookInfo.downloadId= bookCursor.getLong(onlineDownloadId);
                bookInfo.extra= bookCursor.getString(extra1);

            }
        } catch (Exception e) {
            if (NovelAppHelper.enabled) {
                e.printStackTrace();
            }
        } finally {
            NovelUtils.closeCursor(bookCursor);
        }

        return bookInfo;
    }





    /**
     * Builds values that hold only fields carrying a value, so writing a partly filled book leaves
     * the other stored columns as they were. Null or empty text, non-positive times and ids, and
     * the -1 markers are left out. contentType, txtId, autoBuy, attachment, extra and downloadId
     * are never put here.
     */
    public final ContentValues toContentValues(BaseModel book) {
        ContentValues bookCV = new ContentValues();
        if (!TextUtils.isEmpty(book.author))
            bookCV.put(BookColumn.bookauthor.name(), book.author);
        // A type of 0 or below counts as unset, so this path never writes a booktype of 0.
        if (book.type > 0)
            bookCV.put(BookColumn.booktype.name(), book.type);
        if (!TextUtils.isEmpty(book.newChapter))
            bookCV.put(BookColumn.booknewchapter.name(), book.newChapter);

        if (!TextUtils.isEmpty(book.name))
            bookCV.put(BookColumn.bookname.name(), book.name);

        if (!TextUtils.isEmpty(book.coverUrl))
            bookCV.put(BookColumn.bookcoverurl.name(), book.coverUrl);

        if (book.readTime > 0)
            bookCV.put(BookColumn.bookreadtime.name(), book.readTime);

        if (book.accessTime > 0)
            bookCV.put(BookColumn.bookaccesstime.name(), book.accessTime);

        // gid is put only when positive; a book with gid 0 produces no gid column.
        if (book.gid > 0)
            bookCV.put(BookColumn.gid.name(), book.gid);
        // -1 marks needNew as unset; 0 and every other value are written.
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

        // The null check comes first so that unboxing for the comparison cannot throw. A progress
        // of 0 is written, while negative values are not.
        if (book.viewProgress != null && book.viewProgress >= 0) {
            bookCV.put(BookColumn.viewprogress.name(), book.viewProgress);
        }


        if (!TextUtils.isEmpty(book.getBookFree()))
            bookCV.put(BookColumn.bookfree.name(), book.getBookFree());


        // uid is always written, from the current account, whatever book.uid holds.
        bookCV.put(BookColumn.uid.name(), AccountHelper.getCuid());
        if (!TextUtils.isEmpty(book.operateStatus))
            bookCV.put(BookColumn.operatestatus.name(), book.operateStatus);

        if (book.operateTime > 0)
            bookCV.put(BookColumn.operatetime.name(), book.operateTime);

        if (!TextUtils.isEmpty(book.currentCid))
            bookCV.put(BookColumn.currentcid.name(), book.currentCid);

        // Only -1 marks chapterProgress as unset; unlike viewProgress, other negative values are
        // written.
        if (book.chapterProgress != -1)
            bookCV.put(BookColumn.chapterprogress.name(), book.chapterProgress);

        if (!TextUtils.isEmpty(book.getCurrentChapter()))
            bookCV.put(BookColumn.bookcurrentchapter.name(), book.getCurrentChapter());

        // Example: a book with only name "A" and readTime 1000 set, needNew and chapterProgress at
        // -1 and viewProgress null yields bookname, bookreadtime and uid.
        return bookCV;
    }
}
