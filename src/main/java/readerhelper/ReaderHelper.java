package readerhelper;

import android.content.Context;
import android.text.TextUtils;

import app.reader.ReadProgress;
import readercallback.TtsRoleCallback;
import reader.repository.RepositoryHolder;
import shelf.ShelfUpdateEvent;

/**
 * What the reader callbacks need to know about the open book: its id, whether it is a genuine
 * (legal) book, where its reading stands, and the multi-role voice it asked for.
 */
public final class ReaderHelper {
    /**
     * Static: one callback and one role type for the whole process, kept until replaced.
     */
    public static TtsRoleCallback ttsRoleCallback;
    public static int multiRoleType;

    private ReaderHelper() {
    }

    public static String getCurrentGid() {
        // The book id as a decimal string.
        return String.valueOf(account.NovelUtils.getCurrentBookId());
    }

    public static String getBookIdString() {
        return getCurrentGid();
    }

    /** A genuine book: one is open and it is not read from a pirated site. */
    public static boolean isLegalReader() {
        // With no repository or no book info the reader does not count as legal.
        ReadProgress book = RepositoryHolder.repository == null ? null : RepositoryHolder.repository.bookInfo;
        return book != null && !book.pirateReadExp;
    }

    /** The text offset of the reading position, 0 when it is unknown. */
    public static long getReadOffset(ReadProgress book) {
        // Null, empty and non-numeric offsets all give 0, the same as "0"; "1200" gives 1200.
        if (book == null || TextUtils.isEmpty(book.chapterOffset)) {
            return 0L;
        }
        try {
            return Long.parseLong(book.chapterOffset);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** Tells the shelf to show the books again. */
    public static void refreshShelf(Context context, boolean force) {
        // Posted as an event, so the shelf refreshes when the event is handled, not before this
        // returns.
        runtime.NovelRuntime.postEvent(new ShelfUpdateEvent());
    }

    public static void onReaderExit(Context context) {
        refreshShelf(context, false);
    }

    /** Opens the source page of a book; from names the place it was opened from. */
    public static void openSource(Context context, String url, String from) {
        if (TextUtils.isEmpty(url)) {
            // An empty or null url opens nothing and logs nothing.
            return;
        }
        account.NovelUtils.openLightBrowser(context, url);
        novel.stats.NovelUtils.logDownloadEvent("novel", "click", from, "source", null);
    }

    public static boolean checkAutoBuy(long gid) {
        return app.novel.reader.NovelPrefs.isAutoBuyEnabled();
    }
}
