/*
 * Base launch activity. It has helpers that lay content out under a transparent status bar and
 * switch the bar's icon tone, and it shows a splash ad through SplashAdController. The latest
 * controller is kept in one field so that it is released either when the ad finishes or when the
 * activity is destroyed, whichever comes first.
 */
package com.smart.app.jijia.freenovel.ui.activity;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.ads.wrapper.SplashAdController;

import support.ParamRunnable;

/**
 * Base of the launcher: status-bar styling and the splash ad, shown over the given container.
 */
public abstract class AbsSplashAdActivity extends AppCompatActivity {

    /** The splash ad's position id; MainActivity releases it in onDestroy. */
    private static final String SPLASH_AD_ID = "A934";

    @Nullable
    private SplashAdController splashAdController;

    /**
     * From Lollipop on, the layout extends under a transparent status bar; on older versions
     * nothing changes.
     */
    protected void setTransparentStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    protected void setLightStatusBar(boolean light) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            // Sets or clears only the light-status-bar bit, keeping other flags such as those set
            // by setTransparentStatusBar.
            flags = light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(flags);
        }
    }

    /**
     * Shows the splash ad over container; onFinished runs once the ad is closed, skipped, timed
     * out or failed.
     */
    protected void showSplashAd(String reason, ViewGroup container, final ParamRunnable<Void> onFinished) {
        final SplashAdController controller = new SplashAdController();
        splashAdController = controller;
        controller.show(this, container, reason, SPLASH_AD_ID, new SplashAdController.SplashAdListener() {
            @Override
            public void onFinished(String scene) {
                controller.release();
                // A later showSplashAd may have replaced the field; only the controller that
                // finished is cleared, so a newer one is still released in onDestroy.
                if (splashAdController == controller) {
                    splashAdController = null;
                }
                onFinished.call(null);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases an ad still showing when the activity goes away; after onFinished the field is
        // null, so the controller is not released twice.
        if (splashAdController != null) {
            splashAdController.release();
            splashAdController = null;
        }
    }
}
