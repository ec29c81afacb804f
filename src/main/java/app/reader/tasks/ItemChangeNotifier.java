/*
 * Runnable that notifies a change for the bottom loading item's row, whose position comes from
 * pages.indexOf and is -1 if the item is absent.
 */
package app.reader.tasks;

import app.reader.litereader.adapter.LiteReaderRcvAdapter;

public class ItemChangeNotifier implements Runnable {
    public final LiteReaderRcvAdapter adapter;

    @Override
    public void run() {
        adapter.notifyItemChanged(adapter.pages.indexOf(adapter.bottomLoadingItem));
    }

    public ItemChangeNotifier(LiteReaderRcvAdapter adapter) {
        this.adapter = adapter;
    }
}
