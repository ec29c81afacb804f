/*
 * Updates the reading state of the matched searchboxdownload rows, like the by-key variant. The
 * difference is that the readTime argument can push the stored read time one second ahead.
 * Non-empty progress, position and chapter are written; chapterprogress and currentcid are always
 * written; is_read is reset to 0. The readTime value itself is never stored. Errors are logged
 * under a fixed tag, and true is returned.
 */
package app.novel.store;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.novel.db.BookColumn;
import app.novel.tasks.Logger;

public class UpdateReadProgressOperation extends SqliteTransaction {
    public final String chapter;
    public final float chapterProgress;
    public final String cid;
    public final String progress;
    public final long readTime;
    public final String whereClause;
    public final String[] whereArgs;
    public final String position;

    public UpdateReadProgressOperation(BookDataStore table, String progress, String position, String chapter, float chapterProgress, String cid, long readTime, String whereClause, String[] whereArgs) {
        this.progress = progress;
        this.position = position;
        this.chapter = chapter;
        this.chapterProgress = chapterProgress;
        this.cid = cid;
        this.readTime = readTime;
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
            contentValues.put(BookColumn.chapterprogress.name(), Float.valueOf(this.chapterProgress));
            contentValues.put(BookColumn.currentcid.name(), this.cid);
            // The flag is set only for values below -1: readTime -2 sets it, while -1, 0 and any
            // positive time leave it false.
            boolean z = false;
            if (this.readTime < -1) {
                z = true;
            }
            long currentTimeMillis = System.currentTimeMillis();
            if (z) {
                // With the flag set, a clock of 10000 ms is stored as 11000, so this row sorts
                // after rows written with the plain clock at the same moment.
                currentTimeMillis += 1000;
            }

            contentValues.put(BookColumn.bookreadtime.name(), Long.valueOf(currentTimeMillis));
            contentValues.put(BookColumn.is_read.name(), Integer.valueOf(0));
            database.update("searchboxdownload", contentValues, this.whereClause, this.whereArgs);
        } catch (Exception ex) {
            Logger.logError("NovelSqlOperator");
        }
        return true;
    }
}
