/*
 * Updates the reading state of the searchboxdownload rows matched by the caller's where clause.
 * Progress, position and chapter are written only when they are non-empty, so a null or empty
 * argument leaves the stored value alone. Read time is always set to the current clock, is_read to
 * 0, and chapterprogress and currentcid always overwrite the stored values. Failures are logged
 * under a fixed tag, and true is returned.
 */
package app.novel.store;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.novel.db.BookColumn;
import app.novel.tasks.Logger;

public class UpdateReadProgressByKeyOperation extends SqliteTransaction {
    public final String chapter;
    public final float chapterProgress;
    public final String cid;
    public final String progress;
    public final String position;
    public final String whereClause;
    public final String[] whereArgs;

    public UpdateReadProgressByKeyOperation(BookDataStore table, String progress, String position, String chapter, float chapterProgress, String cid, String whereClause, String[] whereArgs) {
        this.progress = progress;
        this.position = position;
        this.chapter = chapter;
        this.chapterProgress = chapterProgress;
        this.cid = cid;
        this.whereClause = whereClause;
        this.whereArgs = whereArgs;
    }

    @Override
    public boolean execute(SQLiteDatabase database) {
        try {
            ContentValues contentValues = new ContentValues();
            // A null and an empty string are treated alike here: neither goes into the update.
            if (!TextUtils.isEmpty(this.progress)) {
                contentValues.put(BookColumn.viewprogress.name(), this.progress);
            }

            if (!TextUtils.isEmpty(this.position)) {
                contentValues.put(BookColumn.viewposition.name(), this.position);
            }

            if (!TextUtils.isEmpty(this.chapter)) {
                contentValues.put(BookColumn.bookcurrentchapter.name(), this.chapter);
            }

            // The read time comes from the system clock at execution, not from any argument, so a
            // queued operation records when it ran.
            contentValues.put(BookColumn.bookreadtime.name(), Long.valueOf(System.currentTimeMillis()));

            contentValues.put(BookColumn.is_read.name(), Integer.valueOf(0));
            contentValues.put(BookColumn.chapterprogress.name(), Float.valueOf(this.chapterProgress));
            // Unlike the three optional columns, cid is written even when it is null or empty.
            contentValues.put(BookColumn.currentcid.name(), this.cid);
            database.update("searchboxdownload", contentValues, this.whereClause, this.whereArgs);
        } catch (Exception ex) {
            Logger.logError("NovelSqlOperator");
        }
        return true;
    }
}
