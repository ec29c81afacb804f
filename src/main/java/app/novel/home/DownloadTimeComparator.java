/*
 * Sorts shelf items so the largest createTime comes first; both arguments must be
 * NovelBookShelfItemInfo or the cast throws ClassCastException, and equal times compare as 0.
 */
package app.novel.home;

import java.util.Comparator;

import app.novel.shelf.ShelfItem;
import app.novel.tasks.NovelBookShelfItemInfo;

public class DownloadTimeComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        ShelfItem bsib = (NovelBookShelfItemInfo) o1;
        ShelfItem bsib2 = (NovelBookShelfItemInfo) o2;
        if(bsib.createTime > bsib2.createTime) {
            return -1;
        }
        return bsib.createTime < bsib2.createTime ? 1 : 0;
    }

    public DownloadTimeComparator(BookShelfManager manager) {
    }
}
