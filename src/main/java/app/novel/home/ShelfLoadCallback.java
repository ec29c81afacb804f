/*
 * Turns the result of a shelf data load into a notifyBookInfos call for the stored listener and
 * position. It passes the history books when there are any, and null when the load fails.
 */
package app.novel.home;

import android.content.Context;

import app.novel.BookShelfData;
import novel.util.ResultCallback;

public final class ShelfLoadCallback implements ResultCallback {

    public final Context context;
    public final ShelfLoadListener listener;
    public final int position;

    @Override
    public void onFailure() {
        BookShelfManager.notifyBookInfos(null, this.listener, this.position);
    }

    @Override
    public void onSuccess(Object data) {
        BookShelfData result = (BookShelfData) data;
        // A null result, a missing list or an empty list is routed to onFail instead of passing an
        // empty list.
        if(result != null && result.historyBooks != null && result.historyBooks.size() > 0) {
            BookShelfManager.notifyBookInfos(result.historyBooks, this.listener, this.position);
        } else {
            onFail();
        }
    }

    public ShelfLoadCallback(Context context, ShelfLoadListener listener, int position) {
        this.context = context;
        this.listener = listener;
        this.position = position;
    }
}
