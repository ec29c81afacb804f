/*
 * Relays a ResultCallback outcome to a BookInfoUrlHolder: success hands over the ItemTitle's text,
 * failure hands over null, and a null holder turns both calls into no-ops.
 */
package app.novel.task;

import app.novel.ItemTitle;
import app.novel.bridge.BookInfoUrlHolder;

import novel.util.ResultCallback;

public final class NovelCallbackAdapter implements ResultCallback {

    public final BookInfoUrlHolder listener;

    public NovelCallbackAdapter(BookInfoUrlHolder listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object obj) {
        // The cast expects the success value to be an ItemTitle or null; any other type throws
        // ClassCastException before the null checks run.
        ItemTitle item = (ItemTitle) obj;
        if (listener != null && item != null) {
            listener.requestBookUrl(item.text);
        }
    }

    @Override
    public void onFailure() {
        if (listener != null) {
            listener.requestBookUrl(null);
        }
    }

}
