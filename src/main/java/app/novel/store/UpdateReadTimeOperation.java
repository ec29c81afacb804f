/*
 * Updates progress, position and chapter on the matched searchboxdownload rows, writing each one
 * only when it is non-empty. It also stamps bookreadtime with the current clock and resets is_read
 * to 0. Unlike the progress variants, it leaves chapterprogress and currentcid untouched. Errors
 * only print a stack trace, and true is returned.
 */
package app.novel.store;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.novel.db.BookColumn;

public class UpdateReadTimeOperation extends SqliteTransaction {
    public final String chapter;
    public final String progress;
    public final String whereClause;
    public final String[] whereArgs;
    public final String position;

    public UpdateReadTimeOperation(BookDataStore table, String progress, String position, String chapter, String whereClause, String[] whereArgs) {
        this.progress = progress;
        this.position = position;
        this.chapter = chapter;
        this.whereClause = whereClause;
        this.whereArgs = whereArgs;
    }

    @Override
    public boolean execute(SQLiteDatabase database) {

        try {
            ContentValues contentValues = new ContentValues();
            if (!TextUtils.isEmpty(this.progress)) {
                contentValues.put(BookColumn.viewprogress.name(), this.progress);
            }

            if (!TextUtils.isEmpty(this.position)) {
                contentValues.put(BookColumn.viewposition.name(), this.position);
            }

            if (!TextUtils.isEmpty(this.chapter)) {
                contentValues.put(BookColumn.bookcurrentchapter.name(), this.chapter);
            }


            // This is written on every call, so a call with all three strings empty still updates
            // the read time and is_read of the matching rows.
            contentValues.put(BookColumn.bookreadtime.name(), Long.valueOf(System.currentTimeMillis()));

            contentValues.put(BookColumn.is_read.name(), Integer.valueOf(0));
            database.update("searchboxdownload", contentValues, this.whereClause, this.whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}
