package app.novel.ads;

/**
 * The ad slot that a chapter's content carries (ChapterContent's ad count, count type and tag),
 * cached by NovelAdRepository under "bookId-chapterIndex" and, for the in-chapter ad page, by
 * book id.
 */
public class AdCacheItem {
    /** A chapter ad: shown every interval chapters. */
    public final String position = "chapter";
    public String bookId;
    public int chapterIndex;
    /** The chapter's id. */
    public String value;
    /** How many chapters lie between two ad pages (the chapter's ad count). */
    public int interval;
    public int adCountType;
    public String adTag;
    /** Where the chapter's ad comes from (the chapter's ad source type), sent as "adsource". */
    public String adSource;

    /**
     * adSource is not set here and stays null until assigned.
     */
    public AdCacheItem(String bookId, int chapterIndex, String chapterId, int adCount, int adCountType,
                       String adTag) {
        this.bookId = bookId;
        this.chapterIndex = chapterIndex;
        this.value = chapterId;
        this.interval = adCount;
        this.adCountType = adCountType;
        this.adTag = adTag;
    }

    /**
     * The tag itself serves as the id; there is no separate field.
     */
    public String getAdId() {
        return adTag;
    }
}
