package reader.model;

/**
 * The extra data that the server gives for the chapters of a book: the book's id, the chapter's
 * name, the ad and popup settings (extra) and the id of the book's content provider (cpid).
 */
public class ChapterExtra {
    /**
     * Plain holder; every field is null until set.
     */
    public String bookId;
    public String chapterName;
    public String extra;
    public String cpid;
}
