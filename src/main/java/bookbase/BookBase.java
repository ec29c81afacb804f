package bookbase;

import android.text.TextUtils;

/**
 * The fields of a book row of the store's searchboxdownload table (one field a column), shared by
 * the local books (BookInfo) and the online books (OnlineBookInfo).
 */
public abstract class BookBase {
    public long gid;
    public int bookType;
    public String bookName;
    public String author;
    public String coverUrl;
    public long needNewTime;
    public int needNew;
    public String newChapter;
    public String currentChapter;
    public long updateTime;
    public long readTime;
    public long accessTime;
    public String viewPosition;
    /**
     * A boxed Float, so it can be null for a row with no view progress, unlike chapterProgress.
     */
    public Float viewProgress;
    public float chapterProgress;
    public boolean isRead;
    public String downloadInfo;
    /**
     * Starts at -1 rather than the default 0, so an unset download id is marked as such.
     */
    public long downloadId = -1;
    public String lastCid;
    public String lastChapter;
    public String attachment;
    /** The bookfree column: "1" for a free book. */
    public String free;
    public String txtId;
    public String uid;
    public String operateStatus;
    public long operateTime;
    public String currentCid;
    /** Shelf state of the book (1 on the shelf, 2 removed). */
    public int status;
    public String syncFlag;
    public String rpsKey;
    public String cloudChapterId;
    public String readUrl;
    public int sortOrder;
    public String importFlag;
    public String bookRoomData;
    public String category;
    public String currentChapterIndex;
    public long addTime;

    // the offline download of the book
    public int downloadStatus;
    public String filePath;
    public String extraInfo;
    public String extraType;
    public long downloadedBytes;
    public long totalBytes;
    public long lastModified;
    public int segmentStatus;
    public long statusTimestamp;
    public long chapterCount;
    public long lastUpdateTime;
    public int updateFlag;
    public String batchDownloadIds;

    public BookBase() {
    }

    public String getSource() {
        // The base row has no source field of its own, so this returns null here.
        return null;
    }

    public String getFree() {
        return free;
    }

    public String getCurrentChapter() {
        return currentChapter;
    }

    /** A web book keeps its web params as the JSON text of its current chapter. */
    public String getWebParams() {
        // Only text that starts with "{" after trimming counts. The untrimmed text is returned; a
        // plain chapter name gives null.
        if (!TextUtils.isEmpty(currentChapter) && currentChapter.trim().startsWith("{")) {
            return currentChapter;
        }
        return null;
    }
}
