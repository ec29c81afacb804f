package adconfig;

import android.text.TextUtils;

/**
 * Reader-wide ad switches: pausing every ad, reporting a click, and whether an ad is due on a
 * page.
 */
public final class NovelAdUtils {
    /**
     * Set by pauseAll and never cleared here, so needShowAd stays false afterwards.
     */
    public static boolean paused;

    private NovelAdUtils() {
    }

    public static void pauseAll() {
        paused = true;
    }

    public static void reportClick(String cid, String position, int count) {
        // count is sent as decimal text, e.g. 3 as "3".
        novel.stats.NovelUtils.logAdEvent("novel", "click", "reader", cid, position, String.valueOf(count), "content");
    }

    /** An ad is due on the page unless it is empty or the reader has paused ads. */
    public static boolean needShowAd(String value) {
        return !TextUtils.isEmpty(value) && !paused;
    }
}
