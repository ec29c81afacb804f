/*
 * Gives the engine screen sizes, resources and a clock string from one shared instance. Each
 * helper goes through getContext(), which a subclass supplies, and answers 0, an empty string or
 * null when that context is null.
 */
package org.geometerplus.zlibrary.core.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import option.pref.StringOption;
import reader2.ReaderMenuHost;

/**
 * The reader's library: the one instance (the last one made) that knows the app context, the
 * screen and the resources. Instance() hands it to the engine.
 */
public abstract class ZLibrary extends ReaderMenuHost {
    public final StringOption orientationOption = new StringOption("LookNFeel", "Orientation", "system");

    public static ZLibrary Instance() {
        // mInstance is inherited from ReaderMenuHost; anything there that is not a ZLibrary yields
        // null, so callers must check the result.
        return mInstance instanceof ZLibrary ? (ZLibrary) mInstance : null;
    }

    public abstract Context getContext();

    public StringOption getOrientationOption() {
        return orientationOption;
    }

    public final DisplayMetrics getDisplayMetrics() {
        Context context = getContext();
        return context != null ? context.getResources().getDisplayMetrics() : null;
    }

    public int getDisplayDPI() {
        DisplayMetrics metrics = getDisplayMetrics();
        // Android's baseline density is 160 dpi, so density 2.0 gives 320 and 1.5 gives 240.
        return metrics == null ? 0 : (int) (160 * metrics.density);
    }

    public int getPixelWidth() {
        DisplayMetrics metrics = getDisplayMetrics();
        return metrics == null ? 0 : metrics.widthPixels;
    }

    public int getPixelHeight() {
        DisplayMetrics metrics = getDisplayMetrics();
        return metrics == null ? 0 : metrics.heightPixels;
    }

    public int getDimensionPixelSize(int resId) {
        Context context = getContext();
        return context == null ? 0 : context.getResources().getDimensionPixelSize(resId);
    }

    public String getResourceString(int resId) {
        Context context = getContext();
        return context == null ? "" : context.getResources().getString(resId);
    }

    public Drawable getResourceDrawable(int resId) {
        Context context = getContext();
        return context == null ? null : context.getResources().getDrawable(resId);
    }

    public String getCurrentTimeString() {
        // Each call builds its own formatter, so no SimpleDateFormat is shared across threads;
        // "HH:mm" is 24-hour, e.g. 21:05.
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
    }
}
