package novel.core.lib.cloud.sync.progress;

import java.io.Serializable;

/**
 * A book's reading position as the cloud keeps it (the "progresscloudpull" answer): the book, the
 * chapter read last with its title, index and progress, and when (timestamp, in seconds). The
 * reader maps the chapter to its own index with setChapterIndex and reloads that chapter.
 */
public class CloudProgress implements Serializable {
    private static final long serialVersionUID = 1L;

    public String bookId;
    public long timestamp;
    public String chapterId;
    public String chapterTitle;
    /** The chapter's index in the reader's open book (first the cloud's, then the mapped one). */
    public int chapterIndex = -1;
    /** The chapter's index as the cloud gives it. */
    public int chapterNumber = -1;
    /** How far into the chapter the reading got (a fraction; NaN when the cloud gives none). */
    public float progress;

    public int getChapterNumber() {
        return chapterNumber;
    }

    /**
     * Replaces the cloud's index with the reader's own; chapterNumber still keeps the cloud's.
     */
    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    /** The chapter the reader reloads for this position: the mapped chapter index. */
    public int getPageMode() {
        // Gives -1 until an index is known, since chapterIndex starts at -1.
        return chapterIndex;
    }
}
