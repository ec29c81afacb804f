package chaptercomment;

/** A chapter's comment entry: how many comments, the entry text and the list page's url. */
public class ChapterCommentInfo {
    /**
     * Stays 0 until set.
     */
    public int commentCount;
    public String text;
    public String listUrl;
}
