package novel.stats;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Statistics of the add-to-shelf action of the detail pages and the reader's add-to-shelf bar,
 * sent as event "420" through NovelUtils.logEvent.
 */
public final class NovelDetailLogger {
    public static final String EVENT_ID = "420";

    private NovelDetailLogger() {
    }

    /**
     * show: the add-to-shelf bar was shown (refreshed) rather than a book added. from is the
     * product line ("novel", "novel_encode", "novel_hijack"), page the page, source where the page
     * was opened from, gid the book.
     */
    public static void report(boolean show, String from, String page, String source, String gid, String value) {
        Map<String, String> ext = null;
        // gid goes in ext only when non-empty; otherwise ext stays null.
        if (!TextUtils.isEmpty(gid)) {
            ext = new HashMap<>();
            ext.put("gid", gid);
        }
        // Arguments go out as page, source, from, which is not this method's order.
        NovelUtils.logEvent(EVENT_ID, show ? "show" : "add_novel", page, source, from, value, ext);
    }

    /** A book was added from the detail page; notFromFeed is false when the page was opened from the feed. */
    public static void onAddToShelf(boolean notFromFeed) {
        // Adding from the detail page sends no gid and no value; the source is null unless the
        // page came from the feed.
        report(false, "novel", "detail", notFromFeed ? null : "feed", null, null);
    }
}
