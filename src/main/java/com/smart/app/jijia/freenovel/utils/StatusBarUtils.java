/*
 * Changes the system bars of a reader window: status and navigation bar colours, light or dark
 * status icons, hiding the status bar, and the navigation bar height in pixels. The bar methods
 * act on the given activity's window or its decor view, so they affect that window only.
 * resetStatusBar readies the window so that later status bar colour calls are drawn.
 */
package com.smart.app.jijia.freenovel.utils;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status and navigation bar colours of the reader.
 */
public class StatusBarUtils {
    public static void resetStatusBar(Activity activity) {
        Window window = activity.getWindow();
        // A translucent status bar would draw over its own colour, so the flag is cleared first;
        // the next flag lets the window paint the bar backgrounds that setStatusBarColor sets.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }

    public static void applyStatusBar(Activity activity, int color, boolean translucent, boolean fullScreen) {
        activity.getWindow().setStatusBarColor(color);
    }

    public static void setLightStatusBar(Activity activity, boolean light) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light-status-bar bit is set or cleared; every other system UI flag already on
        // the decor view is kept.
        flags = light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }

    public static void setNavigationBarColor(Activity activity, int color) {
        activity.getWindow().setNavigationBarColor(color);
    }

    public static int getNavigationBarHeight(Activity activity) {
        // Looks up the platform's own dimension resource by name. An id of 0 means none exists,
        // and the height is then reported as 0.
        int id = activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    public static void hideStatusBar(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // The fullscreen bit is added to the current flags, so flags set earlier, such as light
        // status icons, stay on.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }

    /** Dark status bar icons over a light colour, unless the colour is dark. */
    public static void setLightStatusBar(Activity activity, int color, boolean translucent, boolean fullScreen) {
        // Luminance runs from 0 to 1. For white it is 1.0, above 0.5, so the icons turn dark. For
        // black it is 0, so they stay light.
        setLightStatusBar(activity, androidx.core.graphics.ColorUtils.calculateLuminance(color) > 0.5);
    }
}
