package app.novel.tasks;

import android.content.Context;

import app.reader.ReadProgress;
import app.reader.menu.ReaderMenuItem;

/**
 * The host's runner of a reader menu item (e.g. the comment or the VIP purchase item).
 */
public interface ActionDispatcher {
    /**
     * Called with the chosen item; the host decides what the item does.
     */
    void dispatchAction(ReaderMenuItem item, Context context, ReadProgress book);
}
