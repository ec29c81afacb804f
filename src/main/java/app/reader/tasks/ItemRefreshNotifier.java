/*
 * Runnable that notifies a change for the top loading item's row, located with pages.indexOf,
 * which returns -1 when the item is missing.
 */
package app.reader.tasks;

import app.reader.litereader.adapter.LiteReaderRcvAdapter;

public class ItemRefreshNotifier implements Runnable {
    public final LiteReaderRcvAdapter adapter;
    @Override
    public void run() {
        adapter.notifyItemChanged(adapter.pages.indexOf(adapter.topLoadingItem));
    }

    public ItemRefreshNotifier(LiteReaderRcvAdapter adapter) {
        this.adapter = adapter;
    }
}
