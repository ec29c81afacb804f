package app.novel.pirated;

import android.text.TextUtils;

import org.json.JSONObject;

import app.novel.OnlineBookInfo;

/**
 * State of the pirated-site (hijack) reader: whether the page is being crawled, and the hijack
 * data that a shelf book keeps as JSON in its currentChapter (see BookShelfSync).
 */
public final class PiratedBookHelper {
    /** 1 while a hijack reader is opened from the page, 0 when it opens from the shelf record. */
    public static volatile int crawlStatus;

    private PiratedBookHelper() {
    }

    /**
     * The field is volatile, so a write on one thread is seen by readers on other threads.
     */
    public static void setCrawlStatus(int status) {
        crawlStatus = status;
    }

    /** A value of the book's hijack JSON; "" when the book, its JSON or the key is missing. */
    public static String getExtra(OnlineBookInfo book, String key) {
        // Never returns null.
        if (book == null || TextUtils.isEmpty(book.currentChapter) || TextUtils.isEmpty(key)) {
            return "";
        }
        try {
            // Parses the JSON on every call. Invalid JSON gives "" instead of an exception.
            return new JSONObject(book.currentChapter).optString(key, "");
        } catch (Exception e) {
            return "";
        }
    }
}
