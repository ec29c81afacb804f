/*
 * Orders CommonActData entries by ascending showTime, returning 1, 0 or -1. For example, 200
 * against 100 gives 1. Passing any other type throws ClassCastException at the casts.
 */
package app.novel.act;

import java.util.Comparator;

/**
 * 运营位按showTime大小排序
 */

public final class CountDownComparator implements Comparator {
    @Override
    public int compare(Object lhs, Object rhs) {
        CommonActData lData = (CommonActData)lhs;
        CommonActData rData = (CommonActData)rhs;

        return lData.showTime > rData.showTime ? 1: lData.showTime == rData.showTime ? 0 : -1;
    }
}
