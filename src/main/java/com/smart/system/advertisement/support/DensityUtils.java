package com.smart.system.advertisement.support;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;

/**
 * Size conversions of the ad views, and the keyguard handling after an ad click.
 */
public final class DensityUtils {
    private DensityUtils() {}

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int px2dp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int pxToDp(Context context, float px) {
        return px2dp(context, px);
    }

    public static int convertSize(Context context, float px) {
        return px2dp(context, px);
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * After a click on an ad whose app is ready, asks to lift the keyguard so that the install or
     * launch screen can show.
     */
    public static void dismissKeyguardIfLocked(Context context) {
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if (km == null || !km.isKeyguardLocked()) {
            return;
        }
        if (context instanceof Activity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            km.requestDismissKeyguard((Activity) context, null);
        }
    }
}
