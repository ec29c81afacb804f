package hijack;

import app.novel.tasks.NovelBookShelfItemInfo;

/** Checks on shelf books read from pirated (hijacked) sites. */
public final class HijackChecker {
    private HijackChecker() {
    }

    /**
     * Whether the book must be opened through the background hijack task before its stored type
     * is looked at. The shelf record holds no mark for it, so no book is sent there and the
     * stored type decides.
     */
    public static boolean isHijackRequired(NovelBookShelfItemInfo book) {
        // The book is not read, so a null book also gives false.
        return false;
    }
}
