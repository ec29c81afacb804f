package com.smart.app.jijia.freenovel.utils;

import android.content.Context;

/**
 * Widths that the reader's ads are requested with, in dp.
 */
public class PageUtils {
    /**
     * Screen width in dp, truncated. For example, 1080 px at density 3.0 gives 360 dp.
     */
    private static int screenWidthDp(Context context) {
        return (int) (context.getResources().getDisplayMetrics().widthPixels / context.getResources().getDisplayMetrics().density);
    }

    /** Bottom banner: the full screen width. */
    public static int getBannerWidth(Context context) {
        return screenWidthDp(context);
    }

    /** Interstitial: the screen width less 40 dp of margins. */
    public static int getAdWidth(Context context) {
        // Never below 0. For example, a 360 dp screen gives 320 dp, and a 30 dp width would give
        // 0, not -10.
        return Math.max(0, screenWidthDp(context) - 40);
    }
}
