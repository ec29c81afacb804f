/*
 * Runnable that refreshes the adapter row holding the bottom loading item, found by its position
 * in pages, where indexOf gives -1 if the item is absent.
 */
package app.reader.tasks;

import app.reader.litereader.adapter.LiteReaderRcvAdapter;

public class ChangedItemNotifier implements Runnable {
    public final LiteReaderRcvAdapter adapter;
    @Override
    public void run() {
        adapter.notifyItemChanged(adapter.pages.indexOf(adapter.bottomLoadingItem));
    }

    public ChangedItemNotifier(LiteReaderRcvAdapter adapter) {
        this.adapter = adapter;
    }
}
