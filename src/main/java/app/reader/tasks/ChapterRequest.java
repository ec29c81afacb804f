/*
 * Holds a PreviousChapterLoadCallback together with one PageItem, so both travel as a single value
 * with final fields.
 */
package app.reader.tasks;

import reader.text.view.PageItem;

// 章节请求的包装类，用于传递阅读器和章节信息
public class ChapterRequest {
    public final PreviousChapterLoadCallback reader;
    public final PageItem chapter;

    public ChapterRequest(PreviousChapterLoadCallback reader, PageItem chapter) {
        this.reader = reader;
        this.chapter = chapter;
    }
}
