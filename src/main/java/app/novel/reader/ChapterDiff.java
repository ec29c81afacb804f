/*
 * Collects the chapter changes between two catalogs and the byte ranges to fetch for them. Callers
 * record added and updated chapters with their offsets and the ids of deleted chapters. They pass
 * each changed chapter to addChapter, which grows the last range when the chapter starts right
 * after it and otherwise opens a new one.
 */
package app.novel.reader;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;

import app.novel.Chapter;

/**
 * 目录差异信息文本块，对应一次偏移请求http协议RANGE字段
 */
public class ChapterDiff {
    /**
     * Linked maps keep cids in the order they were added, which matches the order the chapters
     * were scanned.
     */
    public LinkedHashMap<String, PairHolder> addMap = new LinkedHashMap<>();

    public LinkedHashMap<String, PairHolder> updateMap = new LinkedHashMap<>();

    public ArrayList<String> deleteList = new ArrayList<>();

    /**
     * 对内容响应的范围做合并，提供多条range请求
     */
    public LinkedList<ChapterRange> mergeList = new LinkedList<>();

    /**
     * 在合并内容偏移请求时使用,调用时机为遍历章节目录信息过程
     *
     * @param chapter 要并入偏移区间的章节
     */
    public final void addChapter(Chapter chapter) {
        if (!mergeList.isEmpty()) {
            ChapterRange range = mergeList.getLast();
            // Example: a last range of 0-99 and a chapter at 100-199 give 0-199 holding both cids,
            // while a chapter at 250-299 starts a new range. Chapters must arrive in offset order
            // for neighbouring chapters to merge.
            if ((range.endIndex + 1) == chapter.getStartOffset()) {
                range.cidList.add(chapter.getCid());
                range.endIndex = chapter.getEndOffset();
                return;
            }
        }
        startRange(chapter);
    }

    /**
     * 偏移范围不连续，以此开始一个新的偏移请求范围
     *
     * @param chapter 区间内起始章节目录信息
     */
    public final void startRange(Chapter chapter) {
        ArrayList<String> cidList = new ArrayList<>();
        cidList.add(chapter.getCid());
        ChapterRange range = new ChapterRange(cidList, chapter.getStartOffset(), chapter.getEndOffset());
        mergeList.add(range);
    }
}
