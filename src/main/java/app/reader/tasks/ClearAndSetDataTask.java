/*
 * Runnable that replaces the adapter's pages with a new list. It clears the old pages, notifies
 * their removal, then hands the items to appendPages. Nothing happens when the page list is null.
 */
package app.reader.tasks;

import java.util.List;

import app.reader.litereader.adapter.LiteReaderRcvAdapter;

/**
 * 清空一个list，然后插一个新的list
 */
public class ClearAndSetDataTask implements Runnable {

    public final LiteReaderRcvAdapter adapter;

    public final List items;

    public ClearAndSetDataTask(LiteReaderRcvAdapter adap, List items) {
        adapter = adap;
        this.items = items;
    }

    @Override
    public void run() {
        if (adapter.pages == null) {
            return;
        }
        // The size is taken before clear so the removal covers every old row. For example, 12 old
        // pages give notifyItemRangeRemoved(0, 12).
        int lastRangeSize = adapter.pages.size();
        adapter.pages.clear();
        adapter.notifyItemRangeRemoved(0, lastRangeSize);
        adapter.appendPages(items);
    }
}
