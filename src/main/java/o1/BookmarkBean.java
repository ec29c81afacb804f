package o1;

/** A bookmark of the reader: the chapter and the offset in it, its name and the chapter's name. */
public class BookmarkBean {
    /**
     * A plain holder with no checks; a new bean has index and offset 0 and null names.
     */
    private int chapterIndex;
    /**
     * An offset within the chapter given by chapterIndex.
     */
    private int offset;
    private String bookmarkName;
    private String chapterName;

    public int getChapterIndex() {
        return chapterIndex;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public String getBookmarkName() {
        return bookmarkName;
    }

    public void setBookmarkName(String bookmarkName) {
        this.bookmarkName = bookmarkName;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }
}
