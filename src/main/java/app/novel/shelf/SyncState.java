/*
 * Holds the shelf sync flag and a comparator that orders groups by descending size. syncing and
 * entries are static, so every instance, ShelfHolder.shared included, shares one flag, and
 * volatile makes a write to it visible to other threads.
 */
package app.novel.shelf;

import java.util.Comparator;
import java.util.Set;

import vendor.vendor.novel.shelf.group.model.BookGroupInfo;

public class SyncState {

    public static volatile boolean syncing;

    public Comparator<BookGroupInfo> comparator;

    public static Set<GroupNameValuePair> entries;

    public SyncState(SizeComparator sizeComparator) {

        // The comparator is always a new SizeComparator, whatever argument is passed.
        this.comparator = new SizeComparator(this);
    }

    public void setSyncing(boolean flag) {

        syncing = flag;
    }

    public boolean isSyncing() {

        return syncing;
    }

}
