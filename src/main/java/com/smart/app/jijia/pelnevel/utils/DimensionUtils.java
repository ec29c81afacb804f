package com.smart.app.jijia.pelnevel.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Sizes in pixels from dp and sp (system metrics), the screen and status-bar sizes, and the
 * status-bar styling of a screen.
 */
public final class DimensionUtils {

    private DimensionUtils() {
    }

    /**
     * Truncates rather than rounds: 1.5dp at density 3 is 4.5px and is returned as 4.
     */
    public static int dp(float dp) {
        return (int) dpToPx(dp);
    }

    public static float dpToPx(float dp) {
        // Uses the system's metrics, so density changes made for the app's own resources are not
        // applied.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static float spToPx(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }

    /** {width, height} of the screen in pixels. */
    public static int[] getScreenSize(Context context) {
        // Follows the current orientation, so width and height swap when the screen rotates.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        // The platform dimen is looked up by name. When the platform has none, the result is 0.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /**
     * Colours the status and navigation bars; -1 leaves a bar transparent (status) or unchanged
     * (navigation). lightStatusBar asks for dark status-bar icons.
     */
    public static void setupStatusBar(Activity activity, int statusBarColor, int navigationBarColor, boolean lightStatusBar) {
        // Bar colours can't be set before Lollipop, so nothing changes there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // A translucent status bar ignores setStatusBarColor, so that flag is cleared first. The
        // bar background is painted only with the draws-backgrounds flag.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusBarColor == -1 ? Color.TRANSPARENT : statusBarColor);
        if (navigationBarColor != -1) {
            window.setNavigationBarColor(navigationBarColor);
        }
        // Light status-bar icons exist only from M; below that, lightStatusBar has no effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            // Only the light-status bit is switched; the other system UI flags are kept.
            flags = lightStatusBar ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(flags);
        }
    }
}
