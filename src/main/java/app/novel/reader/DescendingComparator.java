/*
 * Orders bookshelf items by readTime, newest first. Passing any other type fails with a
 * ClassCastException.
 */
package app.novel.reader;

import app.novel.tasks.NovelBookShelfItemInfo;

import java.util.Comparator;

public final class DescendingComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        // 倒序排序
        long t1 = ((NovelBookShelfItemInfo) o1).readTime;
        long t2 = ((NovelBookShelfItemInfo) o2).readTime;
        // Explicit comparisons are used because subtracting two longs and casting to int can
        // overflow and flip the sign.
        if(t1 > t2)
            return -1;
        else if(t1 < t2)
            return 1;

        return 0;
    }
}
