/*
 * Orders ShelfGroupRecord objects by createTime, from high to low. The constructor keeps nothing,
 * and any other element type fails the cast with ClassCastException.
 */
package app.novel.shelf;

import java.util.Comparator;

public class GroupRecencyComparator implements Comparator {

    public GroupRecencyComparator(ShelfGroupManager manager) {
    }

    // Newest created groups first
    @Override
    public int compare(Object o1, Object o2) {
        ShelfGroupRecord recentGroup = (ShelfGroupRecord) o1;
        ShelfGroupRecord recentGroup2 = (ShelfGroupRecord) o2;
        long pt1 = recentGroup.createTime;
        long pt2 = recentGroup2.createTime;
        // Explicit comparisons avoid overflow in long-to-int subtraction. For example, times 200
        // and 100 return -1, so 200 sorts first.
        if (pt1 > pt2) {
            return -1;
        }
        if (pt1 < pt2) {
            return 1;
        }
        return 0;
    }
}
