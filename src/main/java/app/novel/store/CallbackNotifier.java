/*
 * Database completion callback that passes a removal success built from DbResult.create(1) to the
 * held group-remove callback; it skips the call when that callback is null, and the control
 * argument is not kept.
 */
package app.novel.store;

import app.db.DbCallback;
import app.db.DbResult;
import app.novel.shelf.GroupRemoveCallback;

public class CallbackNotifier implements DbCallback {
    private final GroupRemoveCallback callback;

    public CallbackNotifier(NovelShelfGroupControl control, GroupRemoveCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDone() {
        if (this.callback != null) {
            this.callback.onRemoveSuccess(DbResult.create(1));
        }
    }
}
