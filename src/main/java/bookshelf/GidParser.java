package bookshelf;

import app.novel.BookInfo;
import app.novel.browser2.NovelAppHelper;
import app.reader.ReadProgress;
import novel.novel.sdk.shelf.base.ShelfManager;
import novel.stats.NovelUtils;

/**
 * The bookshelf's entry points for a book that a page hands over: adding it to the shelf and
 * opening it.
 */
public final class GidParser {
    private GidParser() {
    }

    /**
     * Adds the book to the shelf; addType 1 is an online book, 2 another kind (kept as the book's
     * type on the shelf).
     */
    public static void addToShelf(ReadProgress book, int addType) {
        // A null book adds nothing to the shelf.
        if (book == null) {
            return;
        }
        ShelfManager.getInstance(NovelAppHelper.getContext()).addBook(NovelAppHelper.getContext(), book.id, "detail",
                addType, book.chapterId, book.displayName, book.author, null, false, null);
    }

    /** Opens the book in the reader; from tells the page that opened it. */
    public static void openBook(BookInfo book, String from) {
        if (book == null) {
            return;
        }
        NovelUtils.openReaderPage(book);
    }

    /**
     * The book's gid held in an id or chapter id: its first run of digits ("12345_678" gives
     * "12345"); the text itself when it holds no digits (null stays null).
     */
    public static String parseGid(String id) {
        if (id == null) {
            return null;
        }
        int start = 0;
        // Skips the leading non-digits: "ab12" starts at index 2.
        while (start < id.length() && !Character.isDigit(id.charAt(start))) {
            start++;
        }
        // With no digit at all, the whole text comes back unchanged.
        if (start == id.length()) {
            return id;
        }
        int end = start;
        // Stops at the first non-digit, so later runs are ignored: "a12b34" gives "12".
        // Character.isDigit also accepts non-ASCII digits.
        while (end < id.length() && Character.isDigit(id.charAt(end))) {
            end++;
        }
        return id.substring(start, end);
    }
}
