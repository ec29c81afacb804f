/*
 * Reports where the reader was, by chapter and page, when the reading screen is left by back or
 * home, as one analytics event per arming. arm sets a shared static flag and the first report
 * after it clears the flag, so later reportOnBack or reportOnHome calls send nothing until arm is
 * called again.
 */
package reader.stats;

import com.smart.app.jijia.freenovel.analysis.DataMap;

import app.stats2.Analytics;

public class ReaderPageStats {
    private static boolean armed;

    /**
     * The first page of the first chapter gets "0"; every other position reports the one-based
     * chapter number, so chapterPos 4 gives "5" and chapterPos 900 gives "800+".
     */
    private static String chapterLabel(int chapterPos, int page) {
        if (chapterPos == 0 && page == 0) {
            return "0";
        }

        int chapter = chapterPos + 1;
        if (chapter > 800) return "800+";

        return String.valueOf(chapter);
    }

    /**
     * In the first chapter the page number goes out unchanged and uncapped; elsewhere it becomes
     * one-based and caps at 500, so page 9 gives "10".
     */
    private static String pageLabel(int chapterPos, int page) {
        if (chapterPos == 0) {
            return String.valueOf(page);
        }

        int _page = page + 1;
        if (_page > 500) return "500+";

        return String.valueOf(_page);
    }

    // "chapter-page", with both parts capped (40+ chapters, 20+ pages)
    private static String positionLabel(int chapterPos, int page) {
        // For example chapterPos 2, page 4 gives "3-5", while chapterPos 0, page 3 gives "1-3"
        // because first-chapter pages are not shifted.
        if (chapterPos == 0 && page == 0) {
            return "0-1";
        }

        int chapter = chapterPos + 1;
        int _page = page;
        if (chapterPos != 0) {
            _page = _page + 1;
        }

        String chapterLabel = String.valueOf(chapter);
        if (chapter > 40) chapterLabel = "40+";

        String pageLabel = String.valueOf(_page);
        if (_page > 20) pageLabel = "20+";

        return chapterLabel + "-" + pageLabel;
    }

    private static String typeLabel(boolean isAd) {
        return isAd ? "ad" : "text";
    }

    private static void report(int chapterPos, int page, boolean isAd, String type) {
        if (!armed) return;

        armed = false;

        DataMap out = new DataMap()
                .putString("position", positionLabel(chapterPos, page))
                .putString("chapter", chapterLabel(chapterPos, page))
                .putString("page", pageLabel(chapterPos, page))
                .putString("type", typeLabel(isAd))
                .putString("scene", type);
        Analytics.onEvent("reader_chapter_page", out);
    }

    public static void arm() {
        armed = true;
    }

    public static void reportOnBack(int chapterPos, int page, boolean isAd) {
        report(chapterPos, page, isAd, "back");
    }

    public static void reportOnHome(int chapterPos, int page, boolean isAd) {
        report(chapterPos, page, isAd, "home");
    }

    public static boolean isReported() {
        return !armed;
    }
}
