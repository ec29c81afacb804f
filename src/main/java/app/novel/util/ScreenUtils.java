/*
 * Reads screen size and status bar height in pixels from the application context's display
 * metrics, and converts dp to pixels. Width and height return 0 when no context is available.
 */
package app.novel.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import app.novel.browser2.NovelAppHelper;

/**
 * Description : 获取屏幕宽高？
 */
public abstract class ScreenUtils {

    /**
     * Filled only by getStatusBarHeight on its first fallback and reused afterwards, so later
     * density changes are not seen there.
     */
    public static DisplayMetrics displayMetrics;

    public static int getScreenHeight() {
        NovelAppHelper.getContext();
        Context context = NovelAppHelper.getContext();
        DisplayMetrics metric = context == null ? null : context.getResources().getDisplayMetrics();
        return metric != null ? metric.heightPixels : 0;
    }

    public static int getScreenWidth() {
        NovelAppHelper.getContext();
        Context context = NovelAppHelper.getContext();
        DisplayMetrics metric = context == null ? null : context.getResources().getDisplayMetrics();
        return metric != null ? metric.widthPixels : 0;
    }

    public static int getStatusBarHeight() {
        int result = 0;
        Resources resources = NovelAppHelper.getContext().getResources();
        // Looks up the platform's own status bar dimension by name; an id of 0 means it was not
        // found.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            try {
                result = NovelAppHelper.getContext().getResources().getDimensionPixelSize(resourceId);
            } catch (Exception e) {
            }
        }
        // Fallback when the lookup failed or gave 0: 25 dp scaled by density, e.g. density 3 gives
        // 75 px, or 0 when no metrics could be read.
        if (result == 0) {
            Context context = NovelAppHelper.getContext();
            Context appContext = NovelAppHelper.getContext();
            if (displayMetrics == null) {
                if (appContext != null) {
                    context = appContext;
                }
                if (context != null) {
                    displayMetrics = context.getResources().getDisplayMetrics();
                }
            }
            result = (int) ((displayMetrics != null ? displayMetrics.density : 0) * 25f);
        }
        return result;
    }

    /**
     * 将dp转为px
     */
    public static int dpToPx(float dp) {
        DisplayMetrics displayMetrics = NovelAppHelper.getContext().getResources().getDisplayMetrics();
        // Adds 0.5 before truncating to round to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (int) (dp * displayMetrics.density + 0.5f);
    }
}
