/*
 * Orders online books by their latest activity, the larger of readTime and updateTime, newest
 * first; a null book counts as time 0, so it sorts after any book with a positive time.
 */
package app.novel.home;

import java.util.Comparator;

import app.novel.OnlineBookInfo;

public final class LastReadComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        long firstTime;
        long secondTime = 0;
        OnlineBookInfo first = (OnlineBookInfo) o1;
        OnlineBookInfo second = (OnlineBookInfo) o2;
        if(first != null) {
            firstTime = Math.max(first.readTime, first.updateTime);
        } else {
            firstTime = 0;
        }
        if(second != null) {
            secondTime = Math.max(second.readTime, second.updateTime);
        }
        if(firstTime > secondTime) {
            return -1;
        }
        return firstTime < secondTime ? 1 : 0;
    }
}
