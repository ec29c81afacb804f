package reader.model;

import app.chapter.ChapterRange;

/**
 * One entry of a book's catalog as the reader keeps it: the chapter's id, title and extra info
 * (JSON text), its content range and files, and whether it is free.
 */
public class CatalogItem {
    public String chapterId;
    public String title;
    public String extra;
    /** Where the chapter came from (1: a crawled or organised source). */
    public int sourceType;
    public ChapterRange range;
    public String free;
    public int publicStatus;
    public String cachePath;
    public String localPath;
    public String coverUrl;
    public String extraInfo;
    /** The entry's place in the catalog. */
    public int chapterIndex;
    public String version;
    public int flags;
    /** Where the entry comes from when a second source lists it: its info, index and flag. */
    public String sourceInfo;
    public String sourceIndex;
    public String sourceFlag;

    public CatalogItem(String chapterId, String title, String extra) {
        // sourceType defaults to 0.
        this(chapterId, title, extra, 0);
    }

    /**
     * Sets only the id, title, extra and source type; the other fields stay null or 0 until
     * assigned, chapterIndex included.
     */
    public CatalogItem(String chapterId, String title, String extra, int sourceType) {
        this.chapterId = chapterId;
        this.title = title;
        this.extra = extra;
        this.sourceType = sourceType;
    }
}
