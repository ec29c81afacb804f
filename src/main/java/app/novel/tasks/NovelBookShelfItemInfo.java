package app.novel.tasks;

import app.novel.shelf.ShelfItem;
import novel.playback.listeners.PlayTimeListener;

/**
 * One item of the bookshelf (a book or a group), as the shelf manager builds it from a stored
 * book and the shelf adapters and views show it.
 */
public class NovelBookShelfItemInfo extends ShelfItem {
    public long gid;
    /** The cover image url. */
    public String url;
    /** The shown title (the book name). */
    public String itemTitle;
    public String title;
    /** The latest chapter. */
    public String itemSubTitle;
    /** The update-time or download-progress text. */
    public String extraTitle;
    /** The download speed text. */
    public String itemState;
    /** True when the book has an update to show. */
    public boolean needFloat;
    public long chapterCount;
    public long lastUpdateTime;
    /** The download state: 0 none or done, 1 running, 2 paused, 3 failed. */
    public int downloadState;
    public boolean showOfflineMark;
    public int progress;
    /** The book type (4 and 5 are local files). */
    public int readType;
    public long readTime;
    public String currentChapter;
    public String extraInfo;
    /** The author. */
    public String groupKey;
    /** The finish status ("完结" when finished). */
    public String menuName;
    public int updateFlag;
    /** The reading progress, below 0 when unknown. */
    public float score = -1f;
    public long timeStamp;
    public String currentCid;
    public String lastCid;
    /** The chapter total. */
    public String menuId;
    public String category;
    public String hiddenTag;
    public String appProgress;
    public String appLastUpdate;
    public long addTime;

    /**
     * Stays -1 until a download id is set.
     */
    public long downloadId = -1;
    public boolean downloading;
    public String extraType;
    public int contentType;
    public int itemType;
    public String docId;
    public String hasNewBook;
    public long operateTime;
    /** The last access time. */
    public long rank;
    public boolean selected;
    public boolean checked2;
    public PlayTimeListener listener;

    /**
     * An empty item; score and downloadId still start at -1.
     */
    public NovelBookShelfItemInfo() {
    }

    /**
     * Fills the shelf display fields; fields not given keep their defaults, such as score -1 and
     * downloadId -1.
     */
    public NovelBookShelfItemInfo(String coverUrl, String bookName, String latestChapter, String totalTitle, String speed,
                                  boolean hasUpdate, long gid, long chapterCount, long lastUpdateTime, int downloadState,
                                  boolean showOfflineMark, int progress, int bookType, long readTime) {
        this.url = coverUrl;
        // The cover url and book name go both into this class's fields and into the ShelfItem
        // fields coverUrl and name; the name also fills title.
        this.coverUrl = coverUrl;
        this.itemTitle = bookName;
        this.name = bookName;
        this.title = bookName;
        this.itemSubTitle = latestChapter;
        // The latest chapter also fills ShelfItem's lastChapter.
        this.lastChapter = latestChapter;
        this.extraTitle = totalTitle;
        this.itemState = speed;
        this.needFloat = hasUpdate;
        this.gid = gid;
        this.chapterCount = chapterCount;
        this.lastUpdateTime = lastUpdateTime;
        this.downloadState = downloadState;
        this.showOfflineMark = showOfflineMark;
        this.progress = progress;
        this.readType = bookType;
        this.readTime = readTime;
    }

    public NovelBookShelfItemInfo(String coverUrl, String bookName, String latestChapter, String totalTitle, String speed,
                                  boolean hasUpdate, long gid, long chapterCount, long lastUpdateTime, int downloadState,
                                  boolean showOfflineMark, int progress, int bookType, long readTime, String currentChapter,
                                  String extraInfo, String author, String category, int updateFlag, float readProgress,
                                  long timeStamp, String currentCid, String lastCid, String status, String appProgress,
                                  String appLastUpdate, long addTime) {
        // The short constructor sets the display fields first; the extra fields follow.
        this(coverUrl, bookName, latestChapter, totalTitle, speed, hasUpdate, gid, chapterCount, lastUpdateTime,
                downloadState, showOfflineMark, progress, bookType, readTime);
        this.currentChapter = currentChapter;
        this.extraInfo = extraInfo;
        // The author fills both groupKey and author; the finish status goes into menuName.
        this.groupKey = author;
        this.author = author;
        this.menuName = status;
        this.category = category;
        // appProgress is stored twice: in menuId and in appProgress.
        this.menuId = appProgress;
        this.updateFlag = updateFlag;
        // Replaces the -1 default of score, so a caller without a known progress passes a value
        // below 0 to keep it unknown.
        this.score = readProgress;
        this.timeStamp = timeStamp;
        this.currentCid = currentCid;
        this.lastCid = lastCid;
        this.appProgress = appProgress;
        this.appLastUpdate = appLastUpdate;
        this.addTime = addTime;
    }
}
