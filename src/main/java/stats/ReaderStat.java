package stats;

/**
 * Logs a reader statistic: the page, what it was about, and what happened.
 */
public final class ReaderStat {
    private ReaderStat() {
    }

    public static void log(String page, String value, String type) {
        // Logged in the "novel" category; note that type comes before page and value.
        novel.stats.NovelUtils.logDownloadEvent("novel", type, page, value, null);
    }
}
