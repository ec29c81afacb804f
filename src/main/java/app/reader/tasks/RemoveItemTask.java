/*
 * Runnable that removes the bottom loading item from the adapter's pages and notifies that one
 * removal. When the item is not in the list, indexOf gives -1 and nothing happens.
 */
package app.reader.tasks;

import app.reader.litereader.adapter.LiteReaderRcvAdapter;

public class RemoveItemTask implements Runnable {
    public final LiteReaderRcvAdapter adapter;
    @Override
    public void run() {
        int pos = adapter.pages.indexOf(adapter.bottomLoadingItem);
        if (pos >= 0) {
            adapter.pages.remove(pos);
            adapter.notifyItemRemoved(pos);
        }
    }

    public RemoveItemTask(LiteReaderRcvAdapter adapter) {
        this.adapter = adapter;
    }
}
