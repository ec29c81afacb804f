/*
 * Runnable that takes the top loading item out of pages and reports the removal at its position. A
 * -1 result from indexOf, meaning the item is absent, skips both steps.
 */
package app.reader.tasks;

import app.reader.litereader.adapter.LiteReaderRcvAdapter;

public class RemoveItemTaskTwo implements Runnable{
    public final LiteReaderRcvAdapter adapter;
    @Override
    public void run() {
        int pos = adapter.pages.indexOf(adapter.topLoadingItem);
        if (pos >= 0) {
            adapter.pages.remove(pos);
            adapter.notifyItemRemoved(pos);
        }
    }

    public RemoveItemTaskTwo(LiteReaderRcvAdapter adapter) {
        this.adapter = adapter;
    }
}
