package app.novel.home;

import java.util.Comparator;

import app.novel.shelf.ShelfItem;

public class RecentTimeComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        ShelfItem sb1 = (ShelfItem) o1;
        ShelfItem sb2 = (ShelfItem) o2;
        // Sorts newest first by the later of create and update time; for example, times 5 and 9
        // give the key 9.
        long j = Math.max(sb1.createTime, sb1.updateTime);
        long j2 = Math.max(sb2.createTime, sb2.updateTime);
        if(j > j2) {
            return -1;
        }
        return j < j2 ? 1 : 0;
    }

    public RecentTimeComparator(BookShelfManager manager) {
    }
}
