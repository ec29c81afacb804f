/*
 * Keeps padding in static fields of BaseTranslucentActivity that restorePadding consumes once and
 * then clears. Night mode is drawn as a SkinHelper overlay that is created only when first needed.
 * setNightMode must run first, because applyNightModeOverlay, setColorFilter and
 * onNightModeChanged do nothing while nightMode is false.
 */
package app.novel.activity;

import android.app.Activity;

import blur.BlurDialog;
import skin.SkinHelper;
import state.PageState;

import java.lang.reflect.Method;

import app.novel.core.framework.BaseTranslucentActivity;

public class TranslucentNovelActivity extends BaseTranslucentActivity {

    /**
     * The values are static, so they are shared by every instance until some instance's
     * restorePadding reads and clears them.
     */
    public static void setSavedPadding(int left, int top, int right, int bottom) {
        BaseTranslucentActivity.savedPaddingLeft = left;
        BaseTranslucentActivity.savedPaddingTop = top;
        BaseTranslucentActivity.savedPaddingRight = right;
        BaseTranslucentActivity.savedPaddingBottom = bottom;
    }

    @Override
    public void makeOpaque() {
        try {
            // Calls Activity's non-public convertFromTranslucent through reflection; any failure
            // is only printed, and the window keeps its current state.
            Method declaredMethod = Activity.class.getDeclaredMethod("convertFromTranslucent", new Class[0]);
            declaredMethod.setAccessible(true);
            declaredMethod.invoke(this, new Object[0]);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void restorePadding() {
        int savedLeft = BaseTranslucentActivity.savedPaddingLeft;
        // A pair counts as unset only when both values are zero, so left 0 with top 24 is still
        // restored.
        if (!(savedLeft == 0 && BaseTranslucentActivity.savedPaddingTop == 0)) {
            this.paddingLeft = savedLeft;
            this.paddingTop = BaseTranslucentActivity.savedPaddingTop;
        }
        int savedRight = BaseTranslucentActivity.savedPaddingRight;
        if (!(savedRight == 0 && BaseTranslucentActivity.savedPaddingBottom == 0)) {
            this.paddingRight = savedRight;
            this.paddingBottom = BaseTranslucentActivity.savedPaddingBottom;
        }
        // Clearing after the read stops a later activity from picking up the same padding again.
        BaseTranslucentActivity.setSavedPadding(0, 0, 0, 0);
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        this.paddingLeft = left;
        this.paddingTop = top;
        this.paddingRight = right;
        this.paddingBottom = bottom;
    }

    @Override
    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    @Override
    public boolean isNightModeEnabled() {
        return this.nightMode;
    }

    public void setNightModeState(boolean fullScreen, PageState pageState) {
        this.fullScreen = fullScreen;
        this.pageState = pageState;
    }

    @Override
    public void setNightMode(boolean enabled) {
        // The helper is released only when night mode goes from on to off, not on repeated off
        // calls.
        if (!enabled && nightMode) {
            // when turning OFF, remove overlay immediately
            if (skinHelper != null) {
                skinHelper.release();
                skinHelper = null;
            }
        }
        // Night mode stays off whenever SkinHelper.SUPPORTED is false, even if enabled is true.
        nightMode = enabled && SkinHelper.SUPPORTED;
    }

    @Override
    public void applyNightModeOverlay() {
        if (nightMode) {
            // Created on first use and reused afterwards, until night mode is switched off.
            if (skinHelper == null) {
                skinHelper = new SkinHelper(this);
            }
            skinHelper.apply();
        }
    }

    public void setSkinHelper(BlurDialog blurDialog) {
        SkinHelper previousHelper = this.skinHelper;
        // The new helper is applied at once only if a helper was already installed; otherwise it
        // waits for a later apply call.
        this.skinHelper = blurDialog;
        if (previousHelper != null) {
            blurDialog.apply();
        }
    }

    public void setColorFilter(int color) {
        if (nightMode) {
            if (skinHelper == null) {
                skinHelper = new SkinHelper(this);
            }
            skinHelper.setColor(color);
        }
    }

    @Override
    public void onNightModeChanged(boolean nightOn) {
        // The argument is ignored, and the stored nightMode flag decides whether the overlay is
        // reapplied.
        if (nightMode) {
            applyNightModeOverlay();
        }
    }
}
