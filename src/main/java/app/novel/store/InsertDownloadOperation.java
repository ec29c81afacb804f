/*
 * Inserts one OnlineBookInfo as a new row of the searchboxdownload table, marked with
 * operatestatus "add" and tagged with the current cuid as its uid. Most columns copy the book's
 * fields directly. A few are derived or fixed, as noted below. The insert result is ignored, and
 * execute returns true even if building the values or the insert throws.
 */
package app.novel.store;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.novel.db.BookColumn;
import app.novel.OnlineBookInfo;

public class InsertDownloadOperation extends SqliteTransaction {
    public final OnlineBookInfo book;

    public InsertDownloadOperation(BookDataStore table, OnlineBookInfo downloadBook) {
        this.book = downloadBook;
    }

    @Override
    public boolean execute(SQLiteDatabase database) {
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put(BookColumn.bookauthor.name(), this.book.author);
            contentValues.put(BookColumn.booknewchapter.name(), this.book.newChapter);
            contentValues.put(BookColumn.bookname.name(), this.book.bookName);
            contentValues.put(BookColumn.bookcoverurl.name(), this.book.coverUrl);
            contentValues.put(BookColumn.gid.name(), Long.valueOf(this.book.gid));
            // Because the absolute difference is stored, the order of the two times does not
            // matter: responseTime 5000 with updateTime 3000 stores 2000, and the swapped values
            // also store 2000.
            contentValues.put(BookColumn.bookneednewtime.name(), Long.valueOf(Math.abs(this.book.responseTime - this.book.updateTime)));
            contentValues.put(BookColumn.bookupdatetime.name(), Long.valueOf(this.book.updateTime));
            contentValues.put(BookColumn.booksrc.name(), this.book.novelSrc);
            contentValues.put(BookColumn.bookreadtime.name(), Long.valueOf(this.book.readTime));
            contentValues.put(BookColumn.bookaccesstime.name(), Long.valueOf(this.book.accessTime));
            contentValues.put(BookColumn.booktype.name(), Integer.valueOf(this.book.bookType));
            contentValues.put(BookColumn.viewprogress.name(), this.book.viewProgress);
            contentValues.put(BookColumn.bookdownloadinfo.name(), this.book.downloadInfo);
            // Every new row starts with download_id -1, whatever the book carries.
            contentValues.put(BookColumn.download_id.name(), Integer.valueOf(-1));
            contentValues.put(BookColumn.bookfree.name(), this.book.getFree());
            contentValues.put(BookColumn.txtid.name(), this.book.txtId);

            // This uses account.NovelUtils, which is a different class from the NovelUtils
            // imported elsewhere in this package, so the uid follows the cuid at the moment of
            // insert.
            contentValues.put(BookColumn.uid.name(), account.NovelUtils.getCuid());
            contentValues.put(BookColumn.operatestatus.name(), "add");
            contentValues.put(BookColumn.operatetime.name(), Long.valueOf(this.book.operateTime));
            contentValues.put(BookColumn.currentcid.name(), this.book.currentCid);

            // chapterprogress is seeded with the same viewProgress string that was written to
            // viewprogress above; no separate chapter progress is read from the book.
            contentValues.put(BookColumn.chapterprogress.name(), this.book.viewProgress);

            database.insert("searchboxdownload", null, contentValues);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}
