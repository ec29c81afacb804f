package app.novel.store;

import app.db.DbCallback;
import app.db.DbResult;

/**
 * A database write's callback that hands its caller a result: DbCursorControl calls onDone once
 * the write has succeeded, which gives the result of status 1.
 */
public abstract class DbResultNotifier implements DbCallback {
    public abstract void notifyResult(DbResult result);

    @Override
    public void onDone() {
        // Reaching onDone means the write succeeded, so the status handed on is always 1.
        notifyResult(DbResult.create(1));
    }
}
