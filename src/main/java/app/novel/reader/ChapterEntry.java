package app.novel.reader;

/**
 * One chapter of a local text book: its key, title, place in the list and the character range it
 * covers in the file.
 */
public class ChapterEntry {
    /** The book's md5 and the chapter's number, joined by "_". */
    public String key;
    public String title;
    public int index;
    /** Where the chapter starts in the text. */
    public int offset;
    /** Where the chapter ends in the text. */
    public int endOffset;
    /** How many characters of the text this chapter part holds. */
    public int length;

    /** Sets the end, and the length from the start already set. */
    public void setEndOffset(int endOffset) {
        // Set offset first. For example, offset 1200 with end 3400 gives length 2200.
        this.endOffset = endOffset;
        this.length = endOffset - offset;
    }
}
