/*
 * Holds an index-ordered list of chapter entries and looks them up in three ways: by offset with a
 * binary search, by trimmed title with a linear scan, or by an underscore-separated key whose last
 * part is an offset. Every lookup returns -1 when nothing matches.
 */
package app.novel.reader;

import android.text.TextUtils;

import java.util.ArrayList;

public class ChapterList {
    /**
     * The capacity of 200 only presizes the list. findIndexByOffset's binary search is correct
     * only if entries were added in ascending offset order.
     */
    public ArrayList<ChapterEntry> chapters = new ArrayList<>(200);

    /**
     * Returns the index of the entry whose offset equals the argument, or -1. Example: with
     * offsets 0, 500 and 900, looking up 900 first probes index 1 (500), sets low to 2, then
     * probes index 2, which matches, so the result is 2.
     */
    synchronized public int findIndexByOffset(int offset) {
        int count = getChapterCount();
        int low = 0, high = count - 1, middle = 0;
        int curValue = 0;
        ChapterEntry entry = null;
        while (low <= high) {
            //得到数组中间位置
            middle = (high + low) / 2;
            entry = getChapter(middle);
            // The low and high bounds keep the index in range, so null here means a null entry was
            // stored, and the search gives up with -1.
            if (entry == null) {
                return -1;
            }
            curValue = entry.offset;
            if (curValue == offset) { // 如果要找的值刚好为中间值，返回中间点的位置
                return middle;
            } else if (offset < curValue) {
                high = middle - 1;
            } else {
                low = middle + 1;
            }
        }
        return -1;
    }

    /**
     * Returns the first index whose trimmed title equals the trimmed argument, or -1. A null or
     * empty argument is compared untrimmed, so null never matches and "" matches only a title that
     * is blank after trimming.
     */
    synchronized public int findIndexByTitle(String title) {
        int count = getChapterCount();
        int cosIndex = -1;
        for (int index = 0; index < count; index++) {
            ChapterEntry entry = chapters.get(index);
            if (entry != null) {
                String cosTitle = entry.title.trim();
                String trimmedTitle = TextUtils.isEmpty(title) ? title : title.trim();
                if (cosTitle.equals(trimmedTitle)) {
                    cosIndex = index;
                    break;
                }
            }
        }
        return cosIndex;
    }

    /**
     * Not synchronized itself; it relies on findIndexByOffset, which is.
     */
    public int findIndexByKey(String cur_cid) {
        if (TextUtils.isEmpty(cur_cid)) {
            return -1;
        }
        // Example: "book_3_1200" splits into three parts and 1200 is searched as an offset. A key
        // with no underscore yields a single part and returns -1.
        String[] cids = cur_cid.split("_");
        if (cids == null || cids.length <= 1) {
            return -1;
        }

        String cid = cids[cids.length - 1];
        try {
            return findIndexByOffset(Integer.parseInt(cid));
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    public void clearChapters() {
        if (chapters != null) {
            chapters.clear();
        }
    }

    synchronized public void addChapter(ChapterEntry chapter) {
        chapters.add(chapter);
    }

    synchronized public int getChapterCount() {
        return chapters.size();
    }

    synchronized public ChapterEntry getChapter(int index) {
        int count = getChapterCount();
        // An out-of-range index returns null instead of throwing.
        if (index < 0 || index >= count) {
            return null;
        } else {
            return chapters.get(index);
        }
    }
}
