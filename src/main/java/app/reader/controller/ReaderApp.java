/*
 * Keeps the reader's app-wide state in one ZLibrary subclass: the application context, the screens
 * and widget that other code stores in the public fields, and the brightness held as a level. The
 * several getters with different names read the same few fields, and the current activity prefers
 * the full reader over the lite one. Brightness moves both ways between the level and the window
 * value through BrightnessSettings, and every level written is clamped to brightnessRange.
 */
package app.reader.controller;

import android.app.Activity;
import android.content.Context;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.baidu.searchbox.reader.view.ReaderMenu;

import app.reader.BaseReaderActivity;
import app.reader.SplashActivity;
import brightness.BrightnessRange;
import reader.text.model.BookIdentity;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

/**
 * The reader's library on Android: made once by initialize(), it holds the app context, the
 * reading screen that is showing (full reader or lite reader), its widget and the brightness.
 */
public class ReaderApp extends ZLibrary {
    /** Brightness levels run from 0 to 100. */
    public final BrightnessRange brightnessRange = new BrightnessRange(0, 100);
    public final BrightnessSettings brightnessSettings = new BrightnessSettings();
    public final Context appContext;
    public BaseReaderActivity activity;
    public LiteReaderActivity liteReaderActivity;
    public SplashActivity topActivity;
    public SplashActivity fallbackActivity;
    public ZLAndroidWidget widget;
    public BookIdentity bookIdentity;
    public ReaderMenu readerMenu;
    public boolean offlineEnabled;

    /** The screen brightness: the level (0..100) and the window value it maps to (0..max). */
    public static class BrightnessSettings {
        /**
         * The top of the window brightness scale that a level of 100 maps to.
         */
        public int maxBrightness = 255;
        public int level = 50;

        public int getBrightnessLevel() {
            return level;
        }

        /** The window brightness for the current level. */
        public int getBrightness() {
            // Integer division truncates: level 50 with max 255 gives 50 * 255 / 100 = 12750 / 100
            // = 127.
            return level * maxBrightness / 100;
        }
    }

    public ReaderApp(Context context) {
        // Keeps the application context when there is one and falls back to the given context when
        // getApplicationContext returns null.
        this.appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Makes the library once; later calls keep the one there. */
    public static void initialize(Context context) {
        // When the instance already is a ReaderApp nothing happens, so the context given on the
        // first call is the one kept.
        if (!(ZLibrary.Instance() instanceof ReaderApp)) {
            new ReaderApp(context);
        }
    }

    public static Context getContext(ReaderApp owner) {
        // A static form of getContext that also accepts a null owner and then returns null.
        return owner != null ? owner.getContext() : null;
    }

    @Override
    public Context getContext() {
        return appContext;
    }

    public Context getAppContext() {
        return appContext;
    }

    public BaseReaderActivity getActivity() {
        return activity;
    }

    public Activity getCurrentActivity() {
        // The full reader screen wins when it is set; the lite reader is returned only without it,
        // and null when neither is set.
        if (activity != null) {
            return activity;
        }
        return liteReaderActivity;
    }

    public FBReader getFBReaderActivity() {
        // Null both when no activity is set and when the set activity is not an FBReader.
        return activity instanceof FBReader ? (FBReader) activity : null;
    }

    /**
     * Same result as getFBReaderActivity, as is getReader below.
     */
    public FBReader getFBReader() {
        return getFBReaderActivity();
    }

    public FBReader getReader() {
        return getFBReaderActivity();
    }

    public LiteReaderActivity getLiteReaderActivity() {
        return liteReaderActivity;
    }

    public SplashActivity getTopActivity() {
        return topActivity;
    }

    public SplashActivity getFallbackActivity() {
        return fallbackActivity;
    }

    /**
     * getWidget, getAndroidWidget and getCurrentView all return this same field.
     */
    public ZLAndroidWidget getWidget() {
        return widget;
    }

    public ZLAndroidWidget getAndroidWidget() {
        return widget;
    }

    public ZLAndroidWidget getCurrentView() {
        return widget;
    }

    public BookIdentity getBookIdentity() {
        return bookIdentity;
    }

    @Override
    public int getBrightnessLevel() {
        return brightnessSettings.getBrightnessLevel();
    }

    public void setBrightnessLevel(int level) {
        // Clamps into the range before storing: 150 becomes 100 and -5 becomes 0.
        brightnessSettings.level = Math.max(brightnessRange.min, Math.min(brightnessRange.max, level));
    }

    /** Sets the window brightness (0..maxBrightness); the level follows it. */
    public void setBrightness(int brightness) {
        // Inverse of getBrightness with truncation, so values do not round-trip exactly: 127 * 100
        // / 255 = 12700 / 255, which truncates to 49, while level 50 gave 127.
        setBrightnessLevel(brightness * 100 / brightnessSettings.maxBrightness);
    }

    @Override
    public void enableOfflineBtn() {
        offlineEnabled = true;
    }

    @Override
    public void finishActivity() {
        // Finishes whichever screen getCurrentActivity picks and does nothing when there is none.
        Activity current = getCurrentActivity();
        if (current != null) {
            current.finish();
        }
    }

    @Override
    public void showChangeSrcView() {
    }

    @Override
    public void updateReaderMenu(ReaderMenu readerMenu) {
        // Keeps only the latest menu and replaces any earlier one.
        this.readerMenu = readerMenu;
    }
}
