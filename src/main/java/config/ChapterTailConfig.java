package config;

import app.reader.menu.ReaderUtility;
import reader.text.view.PageItem;

/**
 * The chapter-tail ad's layout settings: the least height (px) an ad slot needs, the space kept
 * above a comment view, and the height under which only the reward text is shown. The code gives
 * no values for them; they stay 0 until the ad configuration sets them.
 */
public final class ChapterTailConfig {

    public static int minHeight;
    public static int threshold;
    public static int jiliLimit;
    /** Set when the chapter-tail ad is switched off. */
    public static boolean tailDisabled;

    private ChapterTailConfig() {
    }

    public static boolean isTailDisabled() {
        return tailDisabled;
    }

    /** The height left on the page below the chapter's text (page height minus the text lines). */
    public static int heightOf(PageItem pageItem) {
        // No page means no room left, so 0.
        if (pageItem == null) {
            return 0;
        }
        // e.g. a 1920 px page with 1500 px of chapter text leaves 420.
        return pageItem.pageHeight - ReaderUtility.getTotalChapterHeight(pageItem);
    }

    /** The page the tail ad stands on: the reader's current page. */
    public static PageItem getTailPage() {
        return ReaderUtility.getCurrentChapter();
    }
}
