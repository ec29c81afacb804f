package com.baidu.searchbox.story;

/**
 * The reader's ad check: the last result the reader reported, and whether the book's last page
 * is showing. A check of a page's chapter ("gid:version:range:chapterIndex") shows the chapter ad
 * that the chapter's content asked for once it is due (AdStats.reportAdByKey).
 */
public final class AdCheckState {
    /**
     * The last value passed to check; null until the first call.
     */
    public static String adResult;
    public static boolean showLastPage;

    private AdCheckState() {
    }

    /** Keeps the value the reader reported as the current check result, and checks its chapter's ad. */
    public static void check(String value) {
        adResult = value;
        // Each call checks again. Whether an ad shows is left to AdStats for the chapter this key
        // names.
        app.novel.reader.AdStats.reportAdByKey(value);
    }
}
