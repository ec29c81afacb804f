/*
 * Orders ShelfItem objects by createTime, newest first; both arguments must be ShelfItem instances
 * or the casts throw.
 */
package app.novel.tasks;

import java.util.Comparator;

import app.novel.shelf.ShelfItem;
import novel.novel.sdk.shelf.base.ShelfManager;

public class DescendingGidComparator implements Comparator<Object> {
    @Override
    public int compare(Object first, Object second) {
        ShelfItem item = (ShelfItem) first;
        ShelfItem item2 = (ShelfItem) second;
        long createTime = item.createTime;
        long toCreateTime = item2.createTime;
        // Comparing instead of subtracting avoids long overflow; for example 200 against 100 gives
        // -1, so the 200 item sorts first.
        return createTime > toCreateTime ? -1 : createTime < toCreateTime ? 1 : 0;
    }

    public DescendingGidComparator(ShelfManager shelfManager) {
    }
}
