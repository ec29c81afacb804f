/*
 * Abstract bridge between the reader engine and the hosting screen. The engine reads chapter,
 * theme, voice, ad, popup and key state from it and calls back to change the read mode,
 * orientation or theme and to reload or refresh. Constructing any subclass stores it in both
 * static fields, so the most recently constructed host is the one reached through them.
 */
package reader2;

import android.view.MotionEvent;
import android.view.View;

import app.reader.settings.ReadMode;

public abstract class ReaderHost {
    /**
     * Set by the constructor; each new host replaces the previous one.
     */
    public static ReaderHost instance;
    /** The same host as instance, under the name that the engine reads it by. */
    public static ReaderHost current;

    public abstract void showBraveLia(View container, String adUnionPara);

    public abstract void showBannerAd(View container, String adUnionPara);

    public abstract String getChapterName();

    public abstract ReadMode getReadMode();

    public abstract String getCurrentChapterId();

    public abstract int getCurrentChapterIndex();

    public abstract long getAutoSwitchDayTime();

    public abstract int getBackgroundColor();

    public abstract long getAutoSwitchNightTime();

    public abstract void applyDayTheme();

    public abstract void applyNightTheme();

    public abstract void releaseVoice();

    public abstract boolean isVoicePlaying();

    public abstract boolean isNightMode();

    public abstract boolean isFullScreenScroll();

    public abstract boolean hasOverlayView();

    public abstract boolean isPayPreviewShowing();

    public abstract boolean isPopupShowing();

    public abstract boolean isAutoScrolling();

    public abstract boolean isSystemBrightness();

    /**
     * Whether the key has an action bound to it, for a long or a short press.
     */
    public abstract boolean isKeyBound(int keyCode, boolean longPress);

    public abstract void showTemplateAd(String templateId, String adUnionPara);

    public abstract void updatePosition();

    public abstract String resolveText(String text);

    public abstract void setReadMode(ReadMode mode);

    public abstract void refreshView(int mode);

    public abstract void reloadChapter(int chapterIndex);

    public abstract void setOrientation(boolean isPortrait);

    public abstract void onChapterPaid(int chapterPayType, int chapterIndex);

    /**
     * Receives a key code, whether shift is on, and a tag.
     */
    public abstract void recordKey(int keyCode, boolean isShiftOn, String tag);

    public abstract boolean handleTouch(MotionEvent motionEvent);

    /**
     * Runs before the subclass constructor body, so both static fields already point at the new
     * host while its own fields are still being set.
     */
    public ReaderHost() {
        instance = this;
        current = this;
    }
}
