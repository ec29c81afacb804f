/*
 * Removes the books with the given gid values from the searchboxdownload table, telling the reader
 * about them first. It queries the rows matched by the type clause plus the helper's uid clause
 * and calls onLegacyOption with mode 0 for each row whose gid is positive. Then it deletes the
 * rows matched by the ids clause, using the same gid strings as arguments. A failed query is
 * swallowed and the delete still runs, and execute returns true whatever happens.
 */
package app.novel.store;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.novel.db.BookColumn;
import app.reader.ReaderManager;
import app.novel.browser2.NovelAppHelper;
import novel.stats.NovelUtils;

public class DeleteByGidOperation extends SqliteTransaction {
    public final BookDataStore helper;
    public final long[] gids;

    public DeleteByGidOperation(BookDataStore table, long[] gidArray) {
        this.helper = table;
        this.gids = gidArray;
    }

    @Override
    public boolean execute(SQLiteDatabase database) {
        Cursor cursor = null;
        try {
            try {
                // Both where builders take only gids.length, so the number of placeholders follows
                // the array size, and longsToStrings binds the ids in array order.
                cursor = database.query("searchboxdownload", null, BookDataStore.buildTypeWhereClause(this.gids.length) + this.helper.uidSelectionClause(), BookDataStore.longsToStrings(this.gids), null, null, null);
                if (cursor != null) {
                    // Tell the reader about every stored book that is about to be removed.
                    for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                        long gid = cursor.getLong(cursor.getColumnIndex(BookColumn.gid.name()));
                        // Rows with a zero or negative gid are skipped and never reach the reader,
                        // but they are still subject to the delete below.
                        if (gid > 0) {
                            ReaderManager.getInstance(NovelAppHelper.getContext()).onLegacyOption(String.valueOf(gid), 0);
                        }
                    }
                }
            } catch (Exception ex) {
                if (NovelAppHelper.enabled) {
                    ex.printStackTrace();
                }
            } finally {
                // The cursor is closed here, even when iteration throws, so it is released before
                // the delete touches the same table.
                NovelUtils.closeCursor(cursor);
            }
            // This runs after the query block whether or not the query succeeded, because that
            // block catches its own exceptions.
            database.delete("searchboxdownload", BookDataStore.buildIdsWhereClause(this.gids.length), BookDataStore.longsToStrings(this.gids));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return true;
    }
}
