/*
 * Saves reading progress on the searchboxdownload rows matched by the where clause. Progress,
 * position and current chapter are written only when non-empty, while the read time is always set
 * to now and is_read is reset to 0. Errors are logged only when the app helper's enabled flag is
 * set, and the step returns true regardless.
 */
package app.novel.store;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import app.novel.browser2.NovelAppHelper;
import app.novel.db.BookColumn;

public class UpdateTracedProgressOp extends SqliteTransaction {
    private final String currentChapter;
    private final String viewProgress;
    private final String viewPosition;
    private final String[] whereArgs;
    private final String whereClause;

    @Override
    public boolean execute(SQLiteDatabase db) {
        try {
            ContentValues values = new ContentValues();
            // Skipping empty strings keeps the stored values, so passing only a position of "120"
            // leaves progress and chapter as they were.
            if (!TextUtils.isEmpty(viewProgress)) {
                values.put(BookColumn.viewprogress.name(), viewProgress);
            }
            if (!TextUtils.isEmpty(viewPosition)) {
                values.put(BookColumn.viewposition.name(), viewPosition);
            }
            if (!TextUtils.isEmpty(currentChapter)) {
                values.put(BookColumn.bookcurrentchapter.name(), currentChapter);
            }
            // This runs even when all three strings are empty; the update then only stamps the
            // read time and is_read.
            values.put(BookColumn.bookreadtime.name(), System.currentTimeMillis());
            values.put(BookColumn.is_read.name(), 0);
            db.update("searchboxdownload", values, whereClause, whereArgs);
        } catch (Exception e) {
            if (NovelAppHelper.enabled) {
                Log.d("NovelSqlOperator", "updateOnlineTracedProgress exception");
                e.printStackTrace();
            }
        }
        return true;
    }

    public UpdateTracedProgressOp(BookDataStore helper, String viewProgress, String viewPosition, String currentChapter, String whereClause, String[] whereArgs) {
        this.viewProgress = viewProgress;
        this.viewPosition = viewPosition;
        this.currentChapter = currentChapter;
        this.whereClause = whereClause;
        this.whereArgs = whereArgs;
    }
}
