package reader2;

import android.view.MotionEvent;
import android.view.View;

import app.book.ChapterInfo;

/**
 * Abstract bridge to the reader; the last constructed subclass becomes the shared instance.
 */
public abstract class ReaderHost {
    /**
     * Holds only the most recent host; it is never cleared here, so it stays referenced after the
     * reader is gone.
     */
    public static ReaderHost instance;
    /** The same host as instance, under the name that the engine reads it by. */
    public static ReaderHost current;

    public abstract void attachView(View view, String tag);

    public abstract void bindView(View view, String tag);

    public abstract String getBookId();

    public abstract ChapterInfo getChapterInfo();

    public abstract String getChapterTitle();

    public abstract int getCurrentPage();

    public abstract long getOffset();

    public abstract int getPageCount();

    public abstract long getReadTime();

    public abstract void hideMenu();

    public abstract boolean isAutoBrightness();

    public abstract boolean isBookmarked();

    public abstract boolean isFullScreen();

    public abstract boolean isLandscape();

    public abstract boolean isLoading();

    public abstract boolean isMenuShowing();

    public abstract boolean isNetworkAvailable();

    public abstract boolean isOffline();

    /**
     * Whether a page can be shown, taking the direction into account.
     */
    public abstract boolean isPageAvailable(int page, boolean forward);

    public abstract void logEvent(String key, String value);

    public abstract void refreshLayout();

    public abstract void reload();

    public abstract String resolveText(String text);

    public abstract void setBookInfo(ChapterInfo chapterInfo);

    public abstract void setBrightness(int level);

    public abstract void setFontSize(int size);

    public abstract void setNightMode(boolean enabled);

    public abstract void setPadding(int horizontal, int vertical);

    public abstract void updateProgress(int progress, boolean finished, String text);

    public abstract boolean handleTouch(MotionEvent motionEvent);

    /**
     * Every new host replaces the previous one in instance.
     */
    public ReaderHost() {
        instance = this;
        current = this;
    }
}
