package reader.model;

import app.chapter.ChapterAuth;
import app.chapter.ChapterRange;
import app.reader.PayStatus;

/**
 * One chapter's data as the reader loads it: its id and place in the book, title and text, the
 * ids of the chapters around it, its content range, and how its load and payment went.
 */
public class Chapter {
    public String chapterId;
    /**
     * chapterIndex and index are separate fields; no constructor sets either.
     */
    public int chapterIndex;
    /** The index that the book model caches the chapter under. */
    public int index;
    public String title;
    public String content;
    public String extraInfo;
    /** Where the chapter's text is kept. */
    public String contentKey;
    public String nextChapterId;
    public String previousChapterId;
    public ChapterRange range;
    public String flag;
    public PayStatus payStatus;
    public int status;
    public int statusCode;
    public int contentState;
    public String json;
    /** Id of the book the chapter belongs to. */
    public String gid;
    public String sourceUrl;
    public int chapterType;
    public ChapterAuth auth;
    /** Where the chapter comes from when a second source lists it: its info, index and type. */
    public String sourceInfo;
    public String sourceIndex;
    public String sourceType;
    /** The refreshed catalog that came with an online chapter, or null. */
    public CatalogInfo catalog;
    /** The login kind a bonus chapter asks for (-1: guest), read by the bonus preview's login button. */
    public int loginType;

    /**
     * Every field starts null or 0; loginType is 0 here, not -1, until set.
     */
    public Chapter() {
    }

    public Chapter(String chapterId, String title, String content, String extraInfo) {
        this.chapterId = chapterId;
        this.title = title;
        this.content = content;
        this.extraInfo = extraInfo;
    }

    /**
     * Like the four-argument constructor, which leaves statusCode and chapterType at 0.
     */
    public Chapter(String chapterId, String title, String content, String extraInfo, int statusCode, int chapterType) {
        this.chapterId = chapterId;
        this.title = title;
        this.content = content;
        this.extraInfo = extraInfo;
        this.statusCode = statusCode;
        this.chapterType = chapterType;
    }
}
