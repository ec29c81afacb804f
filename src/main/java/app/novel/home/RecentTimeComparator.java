/*
 * Sorts shelf items newest first by the later of createTime and updateTime; e.g. an item created
 * at 5 and updated at 9 sorts before one created at 8.
 */
package app.novel.home;

import java.util.Comparator;

import app.novel.shelf.ShelfItem;

public class RecentTimeComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        ShelfItem sb1 = (ShelfItem) o1;
        ShelfItem sb2 = (ShelfItem) o2;
        long latest1 = Math.max(sb1.createTime, sb1.updateTime);
        long latest2 = Math.max(sb2.createTime, sb2.updateTime);
        if(latest1 > latest2) {
            return -1;
        }
        return latest1 < latest2 ? 1 : 0;
    }

    public RecentTimeComparator(BookShelfManager manager) {
    }
}
