/*
 * Orders group info objects by book count, largest first. For example, counts 5 and 3 return -1,
 * so the group of 5 comes first; equal counts return 0. The constructor argument is not kept.
 */
package app.novel.shelf;

import java.util.Comparator;

import vendor.vendor.novel.shelf.group.model.BookGroupInfo;

public class SizeComparator  implements Comparator {
    @Override
    public int compare(Object lhs, Object rhs) {
        BookGroupInfo k1 = (BookGroupInfo) lhs;
        BookGroupInfo k2 = (BookGroupInfo) rhs;
        long x = k1.books.size();
        long y = k2.books.size();
        return (x > y) ? -1 : ((x < y) ? 1 : 0);
    }

    public SizeComparator(SyncState state) {}
}
