/*
 * Updates the searchboxdownload rows matched by a where clause with values taken from a book
 * model. Online books and other models go through different store converters, and then the type
 * and the download info may override what the converter produced. Errors are printed, and the step
 * returns true.
 */
package app.novel.store;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.novel.BaseModel;
import app.novel.OnlineBookInfo;
import app.novel.db.BookColumn;

public class UpdateBookOp extends SqliteTransaction {
    private final BaseModel book;
    private final BookDataStore helper;
    private final int type;
    private final String[] whereArgs;
    private final String whereClause;

    @Override
    public boolean execute(SQLiteDatabase db) {
        try {
            ContentValues values;
            if (this.book instanceof OnlineBookInfo) {
                values = BookDataStore.bookToValues(helper, (OnlineBookInfo) this.book);
            } else {
                values = BookDataStore.downloadToValues(helper, this.book);
            }
            // A type of -1 leaves booktype as the converter set it; any other value, for example
            // 3, overwrites it.
            if (this.type != -1) {
                values.put(BookColumn.booktype.name(), Integer.valueOf(this.type));
            }

            // The download info is written here only when it is non-empty, so null or "" never
            // replaces it.
            if (!TextUtils.isEmpty(this.book.downloadInfo)) {
                values.put(BookColumn.bookdownloadinfo.name(), this.book.downloadInfo);
            }
            db.update("searchboxdownload", values, this.whereClause, this.whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public UpdateBookOp(BookDataStore helper, BaseModel book, int type, String whereClause, String[] whereArgs) {
        this.helper = helper;
        this.book = book;
        this.type = type;
        this.whereClause = whereClause;
        this.whereArgs = whereArgs;
    }
}
