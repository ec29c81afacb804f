/*
 * Gives each novel screen a sliding activity with an action bar inserted on demand, night-mode
 * overlay handling, and alias methods that the screens call. The initialized flag is taken once in
 * onCreate, and each validity check here returns it. Night mode and the skinHelper overlay are
 * shared state: setNightMode decides whether the overlay is used, and applyNightModeOverlay and
 * setColorFilter create it when needed. applyTheme reapplies the overlay, the bar style and the
 * status bar in that order. A style given to setActionBarStyle takes effect only once
 * getActionBarHolder has made the bar and updateActionBar runs.
 */
package app.novel.core.framework;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.baidu.searchbox.noveladapter.appframework.NovelActionBar;
import com.baidu.searchbox.ui.BdActionBar;

import app.activity3.SlidingActivity;
import holder.ActionBarHolder;
import novel.stats.NovelUtils;
import skin.SkinHelper;
import state.PageState;

/**
 * Base of the novel screens: the sliding, night-mode activity plus an action bar on top of the
 * content, a night overlay and the page hooks the screens override.
 */
public class BaseNovelActivity extends SlidingActivity {

    public enum BarPosition {
        TOP,
        HOVER
    }

    public BarPosition barPosition = BarPosition.TOP;
    public BdActionBar actionBar;
    public View toolbarLayout;
    public View headerView;
    public boolean toolbarVisible = true;
    /** Whether the status bar is refreshed on a night mode change; nothing turns it off. */
    public boolean needsRefresh = true;
    /**
     * setNightMode cannot make this true where SkinHelper.SUPPORTED is false.
     */
    public boolean nightMode = SkinHelper.SUPPORTED;
    /**
     * The night overlay, or a blur dialog set by applyBlurDialog; it is null until first needed.
     */
    public SkinHelper skinHelper;
    public boolean fullScreen;
    public PageState pageState;
    public int actionBarBackground;
    public NovelActionBar.TitleTemplate titleTemplate;
    /** Whether the SDK was ready when this screen was created; onDestroy reads the same value. */
    public boolean initialized;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken once here; every check below returns this stored value, so a later change in
        // isNovelFeatureEnabled does not reach them.
        initialized = isNovelFeatureEnabled();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onPostCreate runs after the subclass's onCreate has set its content, so the overlay is
        // laid over the finished view.
        applyNightModeOverlay();
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isAvailable() {
        return isInitialized();
    }

    public boolean isActivityValid() {
        return isInitialized();
    }

    public boolean checkAccount() {
        return isInitialized();
    }

    public boolean isLaunchValid() {
        return isInitialized();
    }

    public boolean validateIntent() {
        return isInitialized();
    }

    public int getPageType() {
        return 0;
    }

    public String getPageName() {
        return getClass().getSimpleName();
    }

    public void setEnableSliding(boolean enable) {
        setSlidable(enable);
    }

    public void setSlidingEnabled(boolean enable) {
        setSlidable(enable);
    }

    public void setSlideBackEnabled(boolean enable) {
        setSlidable(enable);
    }

    public void overrideTransition(int openEnter, int openExit, int closeEnter, int closeExit) {
        setCloseTransitions(openEnter, openExit, closeEnter, closeExit);
    }

    public void setPendingTransition(int openEnter, int openExit, int closeEnter, int closeExit) {
        setCloseTransitions(openEnter, openExit, closeEnter, closeExit);
    }

    public void setTransitionAnimations(int openEnter, int openExit, int closeEnter, int closeExit) {
        setCloseTransitions(openEnter, openExit, closeEnter, closeExit);
    }

    /**
     * Puts an action bar above the content view the first time it is asked for.
     */
    public ActionBarHolder getActionBarHolder() {
        // Built once; later calls reuse the same bar and only wrap it in a new holder.
        if (actionBar == null) {
            ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
            if (content == null) {
                // Without a content frame there is nowhere to put the bar, so null is returned and
                // no bar is made.
                return null;
            }
            actionBar = new BdActionBar(this);
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            root.addView(actionBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Always takes child 0, so the content views keep their order. Each gets height 0 and
            // weight 1, so they share the space under the bar equally; for example, a single view
            // fills all of it.
            while (content.getChildCount() > 0) {
                View child = content.getChildAt(0);
                content.removeViewAt(0);
                root.addView(child, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
            }
            content.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            headerView = actionBar;
        }
        return new ActionBarHolder(actionBar);
    }

    /** Kept until updateActionBar applies it. */
    public void setActionBarStyle(int background, NovelActionBar.TitleTemplate template) {
        this.actionBarBackground = background;
        this.titleTemplate = template;
    }

    public void updateActionBar() {
        // Nothing happens until the bar exists and a style has been set; those two calls may come
        // in either order, as long as this runs after both.
        if (actionBar != null && titleTemplate != null) {
            NovelUtils.applyTitleTemplate(new ActionBarHolder(actionBar), actionBarBackground, titleTemplate);
        }
    }

    /** Dark status bar icons under a black-title (light) bar, light icons otherwise. */
    public void updateStatusBar() {
        View decor = getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the black-title template in day mode gets dark icons; the same template in night
        // mode clears the flag. The other flags already on the decor view are kept.
        if (titleTemplate == NovelActionBar.TitleTemplate.BALCK_TITLE_TEMPLATE && !nightMode) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    public void setTitleText(String title) {
        setTitle(title);
    }

    public void setTitleBarVisible(boolean visible) {
        if (actionBar != null) {
            actionBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setTitleBarHeight(int height) {
        if (actionBar != null && actionBar.getLayoutParams() != null) {
            actionBar.getLayoutParams().height = height;
            actionBar.requestLayout();
        }
    }

    public void setBackVisible(boolean visible) {
        if (actionBar != null) {
            actionBar.leftZone.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** The action bar draws no shadow of its own, so there is nothing to show or hide. */
    public void setShadowVisible(boolean visible) {
    }

    public void setBaseBackground(int color) {
        getWindow().getDecorView().setBackgroundColor(color);
    }

    /** Applies the night overlay and the action bar style for the current mode. */
    public void applyTheme() {
        applyNightModeOverlay();
        updateActionBar();
        updateStatusBar();
    }

    public void refreshTheme() {
        applyTheme();
    }

    public void refreshBaseTheme() {
        applyTheme();
    }

    /** Lays the content under a transparent status bar. */
    public void applyImmersion() {
        getWindow().setStatusBarColor(android.graphics.Color.TRANSPARENT);
        View decor = getWindow().getDecorView();
        // The layout flags are added to the current ones, and updateStatusBar reads them back
        // afterwards, so it keeps them while setting the light flag.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        updateStatusBar();
    }

    /** Dialog screens show a dimmed blur layer behind them. */
    public boolean needsBlurBackground() {
        return true;
    }

    /** The blur dialog becomes this screen's overlay and is applied at once. */
    public void applyBlurDialog(blur.BlurDialog blurDialog) {
        // The blur dialog takes the overlay's place, so setNightMode(false) and setColorFilter act
        // on it too.
        this.skinHelper = blurDialog;
        blurDialog.apply();
    }

    public void setStatusBarColor(int colorRes) {
        getWindow().setStatusBarColor(getResources().getColor(colorRes));
    }

    public void setToolbarVisible(boolean visible) {
        this.toolbarVisible = visible;
    }

    public void setHeaderVisible(boolean visible) {
        if (headerView != null) {
            headerView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void onPageHidden() {
    }

    public View getTitleBarView() {
        return actionBar;
    }

    public void closePage() {
        finish();
    }

    /**
     * Overloads Activity.setTitle(CharSequence) rather than overriding it. A String lands here and
     * sets only the action bar title; before getActionBarHolder has made the bar, nothing changes.
     */
    public void setTitle(String title) {
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    public void setBackgroundColorRes(int colorRes) {
        getWindow().getDecorView().setBackgroundColor(getResources().getColor(colorRes));
    }

    public void setNightMode(boolean enabled) {
        // The overlay is released only when switching from on to off. Turning night mode on does
        // not apply the overlay; that waits for applyNightModeOverlay or applyTheme.
        if (!enabled && nightMode && skinHelper != null) {
            skinHelper.release();
            skinHelper = null;
        }
        nightMode = enabled && SkinHelper.SUPPORTED;
    }

    public void applyNightModeOverlay() {
        if (nightMode) {
            if (skinHelper == null) {
                skinHelper = new SkinHelper(this);
            }
            skinHelper.apply();
        }
    }

    public void setColorFilter(int color) {
        // In day mode the color is ignored; in night mode the overlay is made if needed and
        // tinted.
        if (nightMode) {
            if (skinHelper == null) {
                skinHelper = new SkinHelper(this);
            }
            skinHelper.setColor(color);
        }
    }
}
