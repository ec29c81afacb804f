/*
 * Inserts one online book as a new searchboxdownload row. Its fields are copied into
 * ContentValues, with fixed values added for book type, download id and operation status, plus the
 * current cuid and the time. Exceptions are printed and the step always returns true, so a failed
 * insert never reaches the caller as false.
 */
package app.novel.store;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import account.NovelUtils;
import app.novel.OnlineBookInfo;
import app.novel.db.BookColumn;

public class InsertBookOp extends SqliteTransaction {
    private final OnlineBookInfo book;

    @Override
    public boolean execute(SQLiteDatabase db) {
        ContentValues cv;
        try {
            cv = new ContentValues();
            cv.put(BookColumn.bookauthor.name(), book.author);
            cv.put(BookColumn.booknewchapter.name(), book.newChapter);
            cv.put(BookColumn.bookname.name(), book.bookName);
            cv.put(BookColumn.bookcoverurl.name(), this.book.coverUrl);
            cv.put(BookColumn.gid.name(), this.book.gid);
            // The gap between response and update times is stored as a non-negative value: a
            // response time of 5000 and an update time of 8000 give 3000.
            cv.put(BookColumn.bookneednewtime.name(), Long.valueOf(Math.abs(this.book.responseTime - this.book.updateTime)));
            cv.put(BookColumn.bookupdatetime.name(), this.book.updateTime);
            cv.put(BookColumn.booksrc.name(), this.book.novelSrc);
            cv.put(BookColumn.bookreadtime.name(), this.book.readTime);
            cv.put(BookColumn.bookaccesstime.name(), this.book.accessTime);
            // Rows inserted here always get book type 2, whatever the book held.
            cv.put(BookColumn.booktype.name(), Integer.valueOf(2));
            cv.put(BookColumn.viewprogress.name(), this.book.viewProgress);
            cv.put(BookColumn.bookdownloadinfo.name(), this.book.downloadInfo);
            // The download id is fixed at -1 for every row written by this step.
            cv.put(BookColumn.download_id.name(), Integer.valueOf(-1));
            cv.put(BookColumn.bookfree.name(), this.book.getFree());
            cv.put(BookColumn.txtid.name(), this.book.txtId);
            // The row is owned by the current cuid, with no fallback for the anonymous id.
            String uid = NovelUtils.getCuid();
            cv.put(BookColumn.uid.name(), uid);
            // The row is recorded as an add, stamped with the current wall-clock time in
            // milliseconds.
            cv.put(BookColumn.operatestatus.name(), "add");
            cv.put(BookColumn.currentcid.name(), this.book.currentCid);
            cv.put(BookColumn.operatetime.name(), Long.valueOf(System.currentTimeMillis()));
            cv.put(BookColumn.contenttype.name(), Integer.valueOf(this.book.contentType));
            cv.put(BookColumn.bookcurrentchapter.name(), this.book.currentChapter);
            // insert returns -1 on a constraint error instead of throwing, so a rejected row still
            // leads to true.
            db.insert("searchboxdownload", null, cv);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * The store argument is not kept.
     */
    public InsertBookOp(BookDataStore helper, OnlineBookInfo book) {
        this.book = book;
    }
}
