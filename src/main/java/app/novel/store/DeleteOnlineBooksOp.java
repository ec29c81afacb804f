/*
 * Deletes searchboxdownload rows by building a where clause from the user id, the anonymous uid
 * and book types 4 and 5, concatenated into the SQL text with no bound arguments.
 */
package app.novel.store;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.novel.reader.NovelPrefs;
import account.NovelUtils;
import app.novel.db.BookColumn;

public class DeleteOnlineBooksOp extends SqliteTransaction {
    public DeleteOnlineBooksOp(BookDataStore helper) {
    }

    @Override
    public boolean execute(SQLiteDatabase db) {
        try {
            String userId = NovelUtils.getCuid();
            // An anonymous cuid is replaced by the uid stored in the reader preferences.
            if (TextUtils.equals(userId, "anonymous")) {
                userId = NovelPrefs.getUid();
            }
            db.delete("searchboxdownload", " (" + BookColumn.uid.name() + " = " + userId + " OR " + BookColumn.uid.name() + " = " + "anonymous" +
                    " AND " + BookColumn.booktype.name() + " = " + 4 + " OR " + BookColumn.booktype.name() + " = " + 5 + "')", null);
        } catch (Exception e) {
            // Errors are printed, and the step still returns true.
            e.printStackTrace();
        }
        return true;
    }
}
