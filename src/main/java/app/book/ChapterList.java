/*
 * Holds a book's id, its path and the list of chapter entries exactly as given.
 */
package app.book;

import java.util.List;

public class ChapterList {
    public String bookId;
    public String bookPath;
    public List<ChapterInfo> chapters;

    public void setChapters(List<ChapterInfo> chapterList) {
        this.chapters = chapterList;
    }
}
