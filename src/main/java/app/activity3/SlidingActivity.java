/*
 * Serves as a base activity for screens that can be closed by sliding, and also handles their
 * transition animations, night-mode skin and toolbar data. Animation ids are handed over through
 * static pending fields: setPendingTransitions stores them, and onCreate or onNewIntent copies
 * them into the instance and clears them. The open pair plays when the window is attached, and the
 * close pair plays in finish. enableSliding has to run before onPostCreate, because only there is
 * the sliding pane built and wired to a SlidingPanelListener. That listener's path can shift the
 * previous activity's content through updateOffsetOf. Night-mode registration in onCreate is
 * undone in onDestroy with the same key.
 */
package app.activity3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import skin.SkinHelper;
import sliding.SlideConfig;
import sliding.SlidingPaneHelper;

import com.baidu.searchbox.widget.NovelCustomNovelSlidingPanelLayout;
import com.baidu.searchbox.widget.NovelSlidingPaneLayout;
import com.example.novelaarmerge.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;

import novel.toolbar.ContextProvider;
import novel.toolbar.StateHost;
import novel.toolbar.ToolbarDataHost;

import app.runtime.NightModeUtils;
import novel.util.NovelActivityUtils;
import app.ui.hooks.ActivityTracker;
import app.ui.hooks.DecorViewInitializer;
import app.ui.hooks.SlidingPanelListener;
import app.theme2.ThemeHolder;
import sdk.service.SdkContextHelper;
import app.reader.data.AdDelegateHolder;
import multiwindow.state.MultiWindowState;
import app.nightmode.NightModeListener;
import appcontext.AppContext;

import host.AppHost;
import androidx.fragment.app.FragmentActivity;

public class SlidingActivity extends FragmentActivity implements NightModeListener, ToolbarDataHost, StateHost, ContextProvider {

    /**
     * Animation resource ids for the open and close transitions. A pair is used only when at least
     * one of its two values is non-zero, and it is zeroed after use.
     */
    public int openEnterAnim = 0;
    public int openExitAnim = 0;
    public int closeEnterAnim = 0;
    public int closeExitAnim = 0;
    /**
     * When true, onAttachedToWindow posts a DecorViewInitializer; an intent extra "winAccelerate"
     * equal to "1" has the same effect.
     */
    public boolean accelerateEnabled = true;
    /**
     * Read only in onPostCreate, so changing it afterwards neither builds nor removes the sliding
     * pane.
     */
    public boolean slidingEnabled = false;
    /**
     * When false, an activity that is the root of its task gets a pane that cannot slide.
     */
    public boolean alwaysSlidable = false;
    public boolean panelDefaultOpen = false;
    public boolean nightModeEnabled = SkinHelper.SUPPORTED;
    /**
     * The same per-instance object is passed to NightModeUtils in onCreate and in onDestroy, so
     * the two calls refer to one registration.
     */
    public final Object registrationKey = new Object();
    /**
     * Static and shared by every instance: the multi-window toast appears once, until leaving
     * multi-window mode clears this flag.
     */
    public static boolean multiWindowToastShown = false;
    public SlidingPaneHelper slidingHelper;
    public SkinHelper nightModeHelper;
    public NovelSlidingPaneLayout.PanelSlideListener rightPanelListener;
    public NovelSlidingPaneLayout.PanelSlideListener leftPanelListener;
    /**
     * Process-wide pending animation ids. Whichever SlidingActivity next runs onCreate or
     * onNewIntent takes them, and the take resets them to 0.
     */
    public static int pendingOpenEnterAnim = 0;
    public static int pendingOpenExitAnim = 0;
    public static int pendingCloseEnterAnim = 0;
    public static int pendingCloseExitAnim = 0;
    /**
     * Weak, so this activity does not keep the previous one alive; a cleared reference is looked
     * up again on the next offset update.
     */
    public WeakReference<Activity> previousActivityRef;
    public SlideConfig slideConfig = null;
    /**
     * Static list shared by all instances; onNewIntent hands each new intent to every listener in
     * it.
     */
    public static ArrayList<IntentListener> intentListeners = new ArrayList<>();
    /** What the toolbar code keeps on this screen (ToolbarDataHost and StateHost). */
    public Object toolbarData;
    public Object toolbarState;

    public interface IntentListener {
        void accept(Object o);
    }

    /**
     * Call this before starting the target activity, which takes the values in onCreate, or in
     * onNewIntent when it is reused.
     */
    public static void setPendingTransitions(int openEnterAnim, int openExitAnim, int closeEnterAnim, int closeExitAnim) {
        pendingOpenEnterAnim = openEnterAnim;
        pendingOpenExitAnim = openExitAnim;
        pendingCloseEnterAnim = closeEnterAnim;
        pendingCloseExitAnim = closeExitAnim;
    }

    /**
     * Each pair replaces the instance values only when one of its two ids is non-zero. For
     * example, pending (0, 0, 5, 6) keeps the current open pair and sets the close pair to 5 and
     * 6. All four pending ids are then cleared, so a later activity does not pick them up again.
     */
    public void takePendingTransitions() {
        int openEnterAnim = pendingOpenEnterAnim;
        int openExitAnim = pendingOpenExitAnim;
        if (openEnterAnim != 0 || openExitAnim != 0) {
            this.openEnterAnim = openEnterAnim;
            this.openExitAnim = openExitAnim;
        }
        int closeEnterAnim = pendingCloseEnterAnim;
        int closeExitAnim = pendingCloseExitAnim;
        if (closeEnterAnim != 0 || closeExitAnim != 0) {
            this.closeEnterAnim = closeEnterAnim;
            this.closeExitAnim = closeExitAnim;
        }
        pendingOpenEnterAnim = 0;
        pendingOpenExitAnim = 0;
        pendingCloseEnterAnim = 0;
        pendingCloseExitAnim = 0;
    }

    /**
     * Runs from onAttachedToWindow and onNewIntent; zeroing the pair makes it one-shot, so a
     * second attach does not replay it.
     */
    public final void applyOpenTransitions() {
        int openEnterAnim = this.openEnterAnim;
        int openExitAnim = this.openExitAnim;
        if (openEnterAnim != 0 || openExitAnim != 0) {
            overridePendingTransition(openEnterAnim, openExitAnim);
            this.openEnterAnim = 0;
            this.openExitAnim = 0;
        }
    }

    /**
     * Sets all four ids, open pair included, directly; unlike takePendingTransitions, zeros here
     * overwrite earlier values.
     */
    public void setCloseTransitions(int openEnterAnim, int openExitAnim, int closeEnterAnim, int closeExitAnim) {
        this.openEnterAnim = openEnterAnim;
        this.openExitAnim = openExitAnim;
        this.closeEnterAnim = closeEnterAnim;
        this.closeExitAnim = closeExitAnim;
    }

    @Override
    public void finish() {
        super.finish();
        // overridePendingTransition takes effect only straight after finish, which is why the
        // close pair is applied after super.finish. Zeroing it keeps a repeated finish from
        // applying it again.
        int closeEnterAnim = this.closeEnterAnim;
        int closeExitAnim = this.closeExitAnim;
        if (closeEnterAnim != 0 || closeExitAnim != 0) {
            overridePendingTransition(closeEnterAnim, closeExitAnim);
            this.closeEnterAnim = 0;
            this.closeExitAnim = 0;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The SDK is initialised only when SdkContextHelper reports its context ready; the same
        // test guards the block below and onDestroy.
        if (isNovelFeatureEnabled()) {
            SdkContextHelper.getInstance().initSdk();
        }

        // The theme id is read from AppHost before super.onCreate and given back to AppHost after
        // it.
        int theme = AppHost.getThemeId(this);
        super.onCreate(savedInstanceState);
        AppHost.applyTheme(this, theme);

        if (isNovelFeatureEnabled()) {
            // A true result ends onCreate early, skipping the pending transitions, the night-mode
            // registration and the scheme start.
            if (AppContext.interceptCreate(this)) {
                return;
            }


            takePendingTransitions();

            // Paired with NightModeUtils.report in onDestroy, which uses the same registrationKey.
            NightModeUtils.reportWithCallback(registrationKey, this);

            NovelActivityUtils.startNextScheme(this, getIntent());
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if(this.slidingEnabled) {
            // The pane can slide only outside landscape and, unless alwaysSlidable is set, only
            // when this is not the task root. For example, a task-root activity in portrait with
            // alwaysSlidable false gets false.
            boolean slidable = getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
            if (!alwaysSlidable) {
                slidable = !isTaskRoot() && slidable;
            }
            // Handed to the SlidingPanelListener created below.
            int statusBarHeight = AdDelegateHolder.getStatusBarHeight(this);
            this.slidingHelper = new SlidingPaneHelper();
            this.slidingHelper.attach(this, findViewById(android.R.id.content));
            this.slidingHelper.setSlidable(slidable);
            boolean nightMode = NightModeUtils.isActive();
            NovelSlidingPaneLayout slidingLayout = this.slidingHelper.slidingPane;
            // Night mode, default-open state and the owning activity are set only when the pane is
            // the custom layout subclass; a plain pane gets only the config and the listener.
            if (slidingLayout != null && slidingLayout instanceof NovelCustomNovelSlidingPanelLayout) {
                ((NovelCustomNovelSlidingPanelLayout) slidingLayout).setNightMode(nightMode);
            }
            boolean defaultOpen = panelDefaultOpen;
            slidingLayout = this.slidingHelper.slidingPane;
            if (slidingLayout != null && slidingLayout instanceof NovelCustomNovelSlidingPanelLayout) {
                slidingLayout.setPanelDefaultOpen(defaultOpen);
            }
            slidingLayout = this.slidingHelper.slidingPane;
            if (slidingLayout != null && slidingLayout instanceof NovelCustomNovelSlidingPanelLayout) {
                slidingLayout.setSlidingActivity(this);
            }
            // Comes from enableSliding and may be null.
            this.slidingHelper.setSlideConfig(slideConfig);
            SlidingPanelListener panelListener = new SlidingPanelListener(this, statusBarHeight);
            slidingLayout = this.slidingHelper.slidingPane;
            if (slidingLayout != null) {
                slidingLayout.setPanelSlideListener(panelListener);
            }
        }

        // Runs whether or not sliding is enabled.
        startNightModeHelper();
    }

    /**
     * The helper is created once and reused; apply runs on every call, including the calls from
     * onNightModeChanged.
     */
    public void startNightModeHelper() {
        if (nightModeEnabled) {
            if (nightModeHelper == null) {
                nightModeHelper = new SkinHelper(this);
            }
            nightModeHelper.apply();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // No helper means onPostCreate built no pane, so there is nothing to update.
        if (slidingHelper == null) {
            return;
        }
        // Here only the new orientation decides; the task-root and alwaysSlidable checks from
        // onPostCreate are not applied again.
        boolean slidable = newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE;
        NovelSlidingPaneLayout slidingLayout = slidingHelper.slidingPane;
        if (slidingLayout != null && slidingLayout instanceof NovelCustomNovelSlidingPanelLayout) {
            ((NovelCustomNovelSlidingPanelLayout) slidingLayout).setCanSlidable(slidable);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A long press of the menu key is consumed and goes no further.
        if (keyCode == KeyEvent.KEYCODE_MENU && event.isLongPress()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Takes effect only if called before onPostCreate, for example in a subclass's onCreate.
     */
    public void enableSliding(boolean slidingEnabled, SlideConfig slideConfig) {
        this.slidingEnabled = slidingEnabled;
        this.slideConfig = slideConfig;
    }

    /** With immersion on, the content lies under a transparent status bar. */
    public void setEnableImmersion(boolean enable) {
        // Passing false returns at once and leaves any flags set by an earlier true call in place.
        if (!enable) {
            return;
        }
        getWindow().setStatusBarColor(android.graphics.Color.TRANSPARENT);
        android.view.View decor = getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * Writes the same flag as enableSliding, leaves slideConfig as it is, and does not reach a
     * pane that already exists.
     */
    public void setSlidable(boolean slidable) {
        slidingEnabled = slidable;
    }

    /**
     * Turning this off stops and drops the helper. Turning it on only sets the flag, and the
     * helper starts at the next startNightModeHelper call. The flag also stays false when
     * SkinHelper.SUPPORTED is false.
     */
    public void setNightMode2(boolean openNightMode) {
        // The helper is released only when night mode was on; the field is nulled, so a later
        // startNightModeHelper builds a new one.
        if(!openNightMode && nightModeEnabled) {
            if(nightModeHelper != null) {
                nightModeHelper.release();
                nightModeHelper = null;
            }
        }

        this.nightModeEnabled = SkinHelper.SUPPORTED && openNightMode;

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.applyOpenTransitions();
        // Defaults to "0" when the intent or the extra is missing; TextUtils.equals also accepts a
        // null extra value.
        String winAccelerate = "0";
        if (getIntent() != null && getIntent().hasExtra("winAccelerate")) {
            winAccelerate = getIntent().getStringExtra("winAccelerate");
        }
        // The initializer is posted only when the content view exists.
        if ((this.accelerateEnabled || TextUtils.equals("1", winAccelerate)) && findViewById(android.R.id.content) != null)
            AppHost.postTask(new DecorViewInitializer(this));
    }

    @Override
    public void onDestroy() {
        if (isNovelFeatureEnabled()) {
            // Ends the registration made in onCreate, under the same readiness check.
            NightModeUtils.report(registrationKey);
        }
        super.onDestroy();
    }

    @Override
    public void onNightModeChanged(boolean night) {
        // Re-applies the skin helper only while night mode is enabled.
        if (nightModeEnabled) {
            startNightModeHelper();
        }
    }

    /**
     * Finds the activity below this one and moves its content horizontally by offset. That
     * activity is the second entry from the end of ActivityTracker's stack: with a stack [A, B,
     * C], index 1 gives B. With fewer than two entries, an empty reference is stored and the
     * lookup is tried again next time. Any Throwable is printed rather than thrown.
     */
    public final void updatePreviousPanelOffset(float offset) {
        try {
            //如果原来的 activity 为空，则再获取一次
            if (this.previousActivityRef == null || this.previousActivityRef.get() == null) {
                Activity activity = null;
                ActivityTracker activityTracker = AppHost.activityTracker;
                if (activityTracker != null && !activityTracker.activityStack.isEmpty()) {
                    if(activityTracker.activityStack.size() >= 2) {
                        activity = activityTracker.activityStack.get(activityTracker.activityStack.size() - 2).get();
                    }
                }
                // Stored even when it holds null, so that the get() calls below do not hit a null
                // reference and the lookup repeats later.
                this.previousActivityRef = new WeakReference<>(activity);
            }

            if (this.previousActivityRef.get() != null) {
                Activity currentActivity = AppHost.getCurrentActivity();
                Activity previousActivity = this.previousActivityRef.get();
                if (currentActivity != null && previousActivity != null && currentActivity.getLocalClassName().equals(previousActivity.getLocalClassName())) {
                    // 与当前页面是同一个 Activity 类时，偏移复位
                    setPanelOffset(previousActivity, 0);
                } else {
                    setPanelOffset(previousActivity, offset);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls setX on the given activity's android.R.id.content, in pixels; 0 puts it back in place.
     * A null activity, window or decor view makes it return without effect.
     */
    public final void setPanelOffset(Activity activity, float offset) {
        if(activity == null || activity.getWindow() == null || activity.getWindow().getDecorView() == null) {
            return;
        }

        ViewGroup contentView = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (contentView != null) {
            contentView.setX(offset);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The pending animation pairs are taken and the open pair applied at once, since a reused
        // activity's window is already attached and onAttachedToWindow will not run again.
        takePendingTransitions();
        applyOpenTransitions();
        NovelActivityUtils.startNextScheme(this, intent);
        if (intentListeners != null) {
            ArrayList<IntentListener> listeners;
            // The list is copied while its monitor is held, and dispatch then walks the copy, so a
            // listener that changes the list inside accept does not disturb the loop.
            synchronized (intentListeners) {
                listeners = new ArrayList<>(intentListeners);
            }
            for (IntentListener listener : listeners) {
                listener.accept(intent);
            }
        }
    }

    @Override
    public Resources getResources() {
        // ThemeHolder.prepare runs before every resource lookup, including the one in
        // onPostCreate.
        ThemeHolder.instance.prepare();
        return super.getResources();
    }

    public boolean isNovelFeatureEnabled() {
        return SdkContextHelper.getInstance().isContextReady();
    }

    public boolean isNightModeEnabled() {
        return nightModeEnabled;
    }

    @Override
    public boolean shouldShowRequestPermissionRationale(String permission) {
        // Before Android M this always returns false.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && super.shouldShowRequestPermissionRationale(permission);
    }

    @Override
    public int checkSelfPermission(String permission) {
        // Before Android M, runtime permissions do not exist, so every permission is reported as
        // granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return super.checkSelfPermission(permission);
        } else {
            return PackageManager.PERMISSION_GRANTED;
        }
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        // The shared multi-window state is updated on every change, before the toast logic.
        MultiWindowState.update(isInMultiWindowMode);
        // Entering multi-window with the flag clear shows the toast and sets the flag, so later
        // entries stay silent.
        if (isInMultiWindowMode && !multiWindowToastShown) {
            Toast.makeText(getApplicationContext(), R.string.androidn_multiwindow_user_toast, Toast.LENGTH_LONG).show();
            multiWindowToastShown = true;
            return;
        }
        if (isInMultiWindowMode) {
            return;
        }
        // On leaving multi-window the flag is cleared so that the next entry shows the toast
        // again. On one manufacturer's listed models it stays set, so for them the toast appears
        // only once per process.
        String[] modelArray = {"RLI-AN00", "RLI-N29", "TAH-AN00", "TAH-N29", "TAH-AN00m", "RHA-AN00m" , "TET-AN00"};
        boolean isHuaweiMatehua = false;
        if ("HUAWEI".equalsIgnoreCase(Build.MANUFACTURER)) {
            for (String model : modelArray) {
                if (model.equalsIgnoreCase(Build.MODEL)) {
                    isHuaweiMatehua = true;
                    break;
                }
            }
        }
        if (isHuaweiMatehua) {
            return;
        }
        multiWindowToastShown = false;
    }

    /**
     * Does nothing above Android M. Otherwise it calls the hidden
     * setDrawDuringWindowsAnimating(true) by reflection on the parent of the view's root, and any
     * failure is printed.
     */
    public final void enableDrawDuringWindowAnim(View mDecor) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            return;
        }
        try {
            Object decorView = mDecor.getRootView().getParent();
            Method method = decorView.getClass().getDeclaredMethod("setDrawDuringWindowsAnimating", boolean.class);
            method.setAccessible(true);
            method.invoke(decorView, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls Activity's hidden convertFromTranslucent by reflection; if it is missing or fails, the
     * Throwable is printed and the window is left as it was.
     */
    public void undoTranslucentWindow(){
        try {
            Method TranslucentMethod = Activity.class.getDeclaredMethod("convertFromTranslucent", new Class[0]);
            TranslucentMethod.setAccessible(true);
            TranslucentMethod.invoke(this, new Object[0]);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Static accessors that let code holding a SlidingActivity reach its helper, listeners and
     * offset method.
     */
    public static SlidingPaneHelper getSlidingHelper(SlidingActivity host) {
        return host.slidingHelper;
    }

    public static NovelSlidingPaneLayout.PanelSlideListener getRightPanelListener(SlidingActivity host) {
        return host.rightPanelListener;
    }

    public static NovelSlidingPaneLayout.PanelSlideListener getLeftPanelListener(SlidingActivity host) {
        return host.leftPanelListener;
    }

    public static void enableDrawDuringWindowAnimOf(SlidingActivity host, View view) {
        host.enableDrawDuringWindowAnim(view);
    }

    public static void updateOffsetOf(SlidingActivity host, float offset) {
        host.updatePreviousPanelOffset(offset);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public Object getData() {
        return toolbarData;
    }

    /**
     * Keeps raw as the screen's toolbar data and returns it unchanged; getData then returns the
     * latest value.
     */
    @Override
    public Object transform(Object raw) {
        toolbarData = raw;
        return raw;
    }

    @Override
    public Object getState() {
        return toolbarState;
    }

    @Override
    public Object attachState(Object incoming) {
        toolbarState = incoming;
        return incoming;
    }
}
