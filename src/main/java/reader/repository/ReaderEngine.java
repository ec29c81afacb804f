package reader.repository;

import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;

import app.reader.settings.ReadMode;
import app.voice.ActionBase;
import book.BookModel;
import menu.ReaderMenuController;
import reader.text.view.ReaderTextPageView;
import reader2.ReaderHost;

/**
 * The reading engine that the reader's screens and menus talk to: its theme and read mode, the
 * book model and chapter it shows, touches and keys, voice and the ads it places. The running
 * engine is ReaderHost.current.
 */
public abstract class ReaderEngine extends ReaderHost {
    /** Set by the ReaderMenuController made for this engine. */
    public ReaderMenuController menuController;
    /** The text view that shows the book now and tracks the reading progress. */
    public ReaderTextPageView progressTracker;
    /** The reader's commands under their ids ("increaseFont", "gray", "exit", ...). */
    public final HashMap<String, ActionBase> actionMap = new HashMap<>();

    public abstract BookModel getTextModel();

    public abstract ReadMode getReadMode();

    public abstract void setReadMode(ReadMode mode);

    public abstract String getChapterName();

    public abstract String getCurrentChapterId();

    public abstract int getCurrentChapterIndex();

    public abstract boolean hasOverlayView();

    public abstract boolean isAutoScrolling();

    public abstract boolean isFullScreenScroll();

    public abstract boolean isNightMode();

    public abstract boolean isPayPreviewShowing();

    public abstract boolean isPopupShowing();

    public abstract boolean isSystemBrightness();

    public abstract boolean isVoicePlaying();

    public abstract boolean onTouch(MotionEvent event);

    public abstract int getBackgroundColor();

    public abstract long getAutoSwitchDayTime();

    public abstract long getAutoSwitchNightTime();

    public abstract void applyDayTheme();

    public abstract void applyNightTheme();

    public abstract void onChapterPaid(int chapterPayType, int chapterIndex);

    public abstract void recordKey(int keyCode, boolean isShiftOn, String tag);

    public abstract void refreshView(int mode);

    public abstract void releaseVoice();

    public abstract void reloadChapter(int chapterIndex);

    public abstract void setOrientation(boolean isPortrait);

    public abstract void showBannerAd(View container, String adUnionPara);

    public abstract void showBraveLia(View container, String adUnionPara);

    public abstract void showTemplateAd(String templateId, String adUnionPara);

    public abstract void updatePosition();
}
