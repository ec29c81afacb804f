/*
 * Abstract RelativeLayout base for the reader's overlay menus: it holds a header, a footer and an
 * optional right panel, all supplied by subclasses, and slides them in and out. Each constructor
 * runs initDefaults, initAnimations and initViews in that order, so the panels are built while the
 * subclass is still being constructed. showMenuInternal opens the menu only from the fully hidden
 * state, and hideMenu hides panels only from the fully shown state. headerState and footerState
 * track progress, and isLocked reports the locked and frozen flags. Opening ends the host's
 * read-flow tracking and hiding begins it again.
 */
package com.baidu.searchbox.reader.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.example.novelaarmerge.R;

import bridge.AdBridge;

import java.util.LinkedList;

import app.reader.menu.PrefetchCallback;
import app.reader.menu.MenuFadeListener;
import app.reader.menu.BMenuAnimationListener;
import app.reader.menu.MenuShowAnimationListener;
import app.reader.menu.MenuHideAnimationListener;
import app.reader.menu.MenuFadeAnimationListener;
import app.reader.menu.MenuRightOutAnimationListener;
import app.reader.menu.ReaderUtility;
import app.reader.ReaderManager;
import app.reader.controller.ReaderController;
import app.reader.data.AdDelegateHolder;
import app.reader.task2.ReadTaskManager;
import reader2.ReaderHost;
import reader.text.view.ReaderTextPageView;

import org.geometerplus.android.fbreader.FBReader;

public abstract class BMenuView extends RelativeLayout {
    /**
     * Zero duration with fill-after, so when played it jumps to half opacity and stays there.
     */
    public Animation backgroundAlphaAnimation;
    public ValueAnimator backgroundAnimator;//此animator是为了改变开始背景阴影动画的。
    /** 当前是竖向还是横向 */
    public DirectionMode directionMode;
    /** 当前底部工具栏显示状态 */
    public VisibilityState footerState;
    public View footerView;
    public Animation footerOutAnimation;
    public Animation footerInAnimation;
    /** 是否冻结菜单 */
    public boolean frozen = false;
    /** 当前顶部工具栏显示状态 */
    public VisibilityState headerState = footerState = VisibilityState.Hide;
    public View headerView;
    public Animation headerInAnimation, headerOutAnimation;
    public MenuAnimationListener animationListener;
    /**
     * Told on each show; hideMenu also casts it to PrefetchCallback to reach the audio helper.
     */
    public MenuStateListener stateListener;
    public MenuInternalAnimationListener internalAnimationListener;
    /** 是否锁住 */
    public boolean locked = false;
    /** 日间/夜间模式 */
    public AlphaMode alphaMode;
    public View rightView;
    public Animation rightInAnimation;
    public Animation rightOutAnimation;
    /**
     * 设置当前菜单是否过度动画，默认是不需要的。
     */
    public boolean bgColorAnimEnabled = false;
    /**
     * 为true时收起菜单不走FBReader上的隐藏动画，直接隐藏各工具栏
     */
    public boolean skipUiThread = false;

    /**
     * 当前顶部工具栏和底部工具栏显示状态
     */
    public enum VisibilityState {
        /** 动画中 */
        Animation,
        /** 显示 */
        Show,
        /** 隐藏 */
        Hide;
    }

    /** Told when the menu comes on screen. */
    public interface MenuStateListener {
        void onMenuShow();
    }

    public enum AlphaMode {
        Day,
        Night;
    }

    /**
     * All three constructors run the same three init steps in the same order.
     */
    public BMenuView(Context context) {
        super(context);
        initDefaults();
        initAnimations();
        initViews();
    }

    public BMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDefaults();
        initAnimations();
        initViews();
    }

    /**
     * Returning View.VISIBLE makes addRightView ask for getRightContentView; any other value
     * leaves the menu without a right panel.
     */
    public abstract int getRightViewVisibility();

    /**
     * Does nothing in this class.
     */
    public void setSpeechTimerListener(SpeechTimerListener s) {
    }

    /**
     * Called once, from the constructor through initViews; a null result means no footer, and the
     * state checks then treat the footer as satisfied.
     */
    public abstract View getFooterContentView();

    /**
     * Called once from the constructor before the footer; null means no header.
     */
    public abstract View getHeaderContentView();

    public BMenuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDefaults();
        initAnimations();
        initViews();
    }

    /**
     * These static accessors give direct access to the view's fields; each setter returns the
     * value it wrote.
     */
    public static View getHeaderView(BMenuView view) {
        return view.headerView;
    }

    public static VisibilityState setHeaderState(BMenuView view, VisibilityState state) {
        view.headerState = state;
        return state;
    }

    public static boolean setMenuLocked(BMenuView view, boolean locked) {
        view.locked = locked;
        return locked;
    }

    public static MenuAnimationListener getAnimationListener(BMenuView view) {
        return view.animationListener;
    }

    public static VisibilityState setFooterState(BMenuView view, VisibilityState state) {
        view.footerState = state;
        return state;
    }

    public static boolean setMenuFrozen(BMenuView view, boolean frozen) {
        view.frozen = frozen;
        return frozen;
    }

    public static MenuInternalAnimationListener getInternalAnimationListener(BMenuView view) {
        return view.internalAnimationListener;
    }

    public static View getFooterView(BMenuView view) {
        return view.footerView;
    }

    public final void initAnimations() {
    	backgroundAlphaAnimation = new AlphaAnimation(1.0f, 0.5f);
    	backgroundAlphaAnimation.setDuration(0);
    	backgroundAlphaAnimation.setFillAfter(true);
        // Runs from 0 to 1 over 200 ms with deceleration, sending each frame to a
        // MenuFadeListener; it is started on show and reversed on hide only when
        // bgColorAnimEnabled is set.
        backgroundAnimator = ValueAnimator.ofFloat(0.0f, 1f);
        backgroundAnimator.setDuration(200);
        backgroundAnimator.setInterpolator(new DecelerateInterpolator());
        backgroundAnimator.addUpdateListener(new MenuFadeListener(this));

        // The header slides in from two of its own heights above, while footer and right panels
        // come from one size away. In-animations wait 50 ms and run 200 ms.
        this.headerInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -2.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        headerInAnimation.setDuration(200);
        headerInAnimation.setStartOffset(50);
        // The header comes in like the footer does: visible while it slides, shown at the end.
        headerInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                headerState = VisibilityState.Animation;
                if (headerView != null) {
                    headerView.setVisibility(VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The end of the header's slide also clears the finished animation from the header
                // and releases locked.
                headerState = VisibilityState.Show;
                if (headerView != null) {
                    headerView.clearAnimation();
                }
                locked = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // Out-animations start at once: the header rises one of its own heights, the footer drops
        // one of its heights and the right panel moves one width right; e.g. a 120 px header
        // enters from -240 px and leaves to -120 px.
        this.headerOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
        this.headerOutAnimation.setDuration(200);
        this.headerOutAnimation.setAnimationListener(new BMenuAnimationListener(this));
        this.footerInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        this.footerInAnimation.setDuration(200);
        this.footerInAnimation.setStartOffset(50);
        this.footerInAnimation.setAnimationListener(new MenuShowAnimationListener(this));
        this.footerOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        this.footerOutAnimation.setDuration(200);
        this.footerOutAnimation.setAnimationListener(new MenuHideAnimationListener(this));
        this.rightInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        this.rightInAnimation.setDuration(200);
        this.rightInAnimation.setStartOffset(50);
        this.rightInAnimation.setAnimationListener(new MenuFadeAnimationListener(this));
        this.rightOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        // The right panel's exit has zero duration, so it jumps out and its listener fires almost
        // at once.
        this.rightOutAnimation.setDuration(0);
        this.rightOutAnimation.setAnimationListener(new MenuRightOutAnimationListener(this));
    }

    public final void initDefaults() {
        new LinkedList();
        // Menus start in day, vertical mode.
        alphaMode = AlphaMode.Day;
        directionMode = DirectionMode.Vertical;
    }

    public View getRightContentView() {
        return null;
    }

    public AlphaMode getAlphaMode() {
        return alphaMode;
    }

    public DirectionMode getDirectionMode() {
        return directionMode;
    }

    /**
     * Flips between Day and Night without redrawing anything; AutoScrollMenuView.updateTheme, for
     * one, applies the matching resources itself.
     */
    public void toggleAlphaMode() {
        if (alphaMode == AlphaMode.Night) {
            alphaMode = AlphaMode.Day;
        } else {
            alphaMode = AlphaMode.Night;
        }
    }

    public void toggleDirectionMode() {
        if (directionMode == DirectionMode.Vertical) {
            directionMode = DirectionMode.Horizontal;
        } else {
            directionMode = DirectionMode.Vertical;
        }
    }

    /**
     * Empty hooks for subclasses.
     */
    public void onStateReset() {
    }

    public void onMenuOpened() {
    }

    /**
     * If any existing panel is INVISIBLE, the touch is left unhandled
     * so it reaches the views below; otherwise normal handling applies.
     */
    public boolean onTouchEvent(MotionEvent ev) {
        if (this.headerView == null || this.headerView.getVisibility() != View.INVISIBLE) {
            if (this.footerView == null || this.footerView.getVisibility() != View.INVISIBLE) {
                if (this.rightView == null || this.rightView.getVisibility() != View.INVISIBLE) {
                    return super.onTouchEvent(ev);
                }
                return false;
            }
            return false;
        }
        return false;
    }

    /**
     * Does nothing in this class.
     */
    public void setReaderType(boolean z){};

    /**
     * Panels start INVISIBLE and are shown only by showMenuInternal.
     */
    public final void initViews() {
        // This runs inside the constructor, so subclass factory methods run before the subclass
        // constructor body has set any fields. The header goes at the top and the footer at the
        // bottom, both full width. Children added later draw above earlier ones.
        this.headerView = getHeaderContentView();
        if (this.headerView != null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.setMargins(0, 0, 0, 0);
            this.headerView.setLayoutParams(params);
            this.headerView.setVisibility(View.INVISIBLE);
            addView(this.headerView);
        }
        this.footerView = getFooterContentView();
        if (this.footerView != null) {
            RelativeLayout.LayoutParams footerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            footerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            this.footerView.setLayoutParams(footerParams);
            this.footerView.setVisibility(View.INVISIBLE);
            addView(this.footerView);
        }
        addRightView();
    }

    public final void addRightView() {
        try {
            // The right panel is added only when the subclass asks for it and
            // supplies a view, placed right-aligned 92dp from the top.
            if (getRightViewVisibility() == View.VISIBLE) {
                this.rightView = getRightContentView();
                if (this.rightView != null) {
                    LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    layoutParams.setMargins(0, getResources().getDimensionPixelOffset(R.dimen.dimen_92dp), 0, 0);
                    this.rightView.setLayoutParams(layoutParams);
                    this.rightView.setVisibility(View.INVISIBLE);
                    addView(this.rightView);
                }
            }
        } catch (Exception e) {
            // Any exception while building the right panel is logged and the menu carries on
            // without it, or with rightView set but not added if the failure came after it was
            // fetched.
            Log.e("initRightContent", e.getMessage());
        }
    }

    /**
     * Ends the host's read-flow tracking with -1 as the id and zeroes ReaderTextPageView's static
     * reading-time counters, so timing starts from nothing when reading resumes; with no launcher
     * nothing changes. showMenuInternal calls this on each open.
     */
    public void resetReadingState() {
        AdBridge adBridge = ReaderManager.getInstance(getContext()).launcher;
        if (adBridge != null) {
            adBridge.endReadFlow(-1L, false);
            ReaderTextPageView.accumulatedReadSeconds = 0L;
            ReaderTextPageView.lastTickMillis = 0L;
        }
    }

    public void hideMenu() {
        try {
            // Panels are hidden only from the fully shown state, but the read-flow restart further
            // down runs on every call.
            if (isMenuShown()) {
                // Cancels and drops the audio helper's thread. stateListener must be a
                // PrefetchCallback here; otherwise the cast throws, the catch below logs it, and
                // the rest of the method, read-flow restart included, is skipped.
                if (stateListener != null) {
                    ReadTaskManager readTaskManager = AdDelegateHolder.getAudioHelper(((PrefetchCallback) stateListener).owner.fbReader.getActivity());
                    if (readTaskManager != null) {
                        if (readTaskManager.thread != null) {
                            readTaskManager.thread.cancel();
                        }
                        readTaskManager.thread = null;
                    }
                }
                Activity runAct = null;
                final FBReader fbReader = ReaderUtility.getFBReader();
                // With FBReader present and skipUiThread false, hiding goes through
                // the hide animations. Otherwise the lite reader activity, or FBReader when it is
                // absent, hides every panel directly (GONE) with no animation. If neither activity
                // exists, nothing is hidden.
                if (fbReader != null && !skipUiThread) {
                    runAct = fbReader;
                    runAct.runOnUiThread(new Runnable() {
                        public void run() {
                            startHideAnimations(BMenuView.this);
                        }
                    });
                } else {
                    final Activity liteReaderActivity = ReaderUtility.getLiteReaderActivity();
                    runAct = liteReaderActivity != null ? liteReaderActivity : fbReader;
                    if (runAct != null) {
                        runAct.runOnUiThread(new Runnable() {
                            public void run() {
                                // In this direct path panels become GONE rather than INVISIBLE, so
                                // onTouchEvent's pass-through check, which tests for INVISIBLE, no
                                // longer matches them.
                                headerState = VisibilityState.Hide;
                                if (headerView != null) {
                                    headerView.setVisibility(View.GONE);
                                }
                                footerState = VisibilityState.Hide;
                                if (footerView != null) {
                                    footerView.setVisibility(View.GONE);
                                }
                                if (rightView != null) {
                                    rightView.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                }
                if (bgColorAnimEnabled) {
                	// Plays the background fade backwards from its current value.
                	backgroundAnimator.reverse();
                }
            }
            // Resumes read-flow tracking for the current book and chapter whenever a controller, a
            // launcher and a book are all present, even if the menu was not shown.
            ReaderController controller = (ReaderController) ReaderHost.instance;
            Context context = getContext();
            AdBridge adBridge = ReaderManager.getInstance(context).launcher;
            if (!(controller == null || adBridge == null || controller.book == null)) {
                // The novel id is parsed with ReaderUtility.parseLongOrDefault; the chapter id is
                // passed as a string.
                adBridge.beginReadFlow(Long.valueOf(ReaderUtility.parseLongOrDefault(controller.book.getNovelId())).longValue(), false, controller.book.createBookInfo().chapterId + "");
            }
        } catch (Exception e) {
            Log.e("read flow", e.getMessage());
        }
    }

    /**
     * True when every present panel is in Hide; isMenuShown applies the same test for Show, so
     * during an animation both can be false, e.g. header Show with footer Animation.
     */
    public boolean isHidden() {
        return (this.headerView == null || this.headerState == VisibilityState.Hide) && (this.footerView == null || this.footerState == VisibilityState.Hide);
    }

    public void setMenuStateChangeListener(MenuStateListener listener) {
        this.stateListener = listener;
    }

    public boolean isMenuShown() {
        return (this.headerView == null || this.headerState == VisibilityState.Show) && (this.footerView == null || this.footerState == VisibilityState.Show);
    }

    /** Stops the running show or hide animations of the panels and of the background. */
    public void stopAnimation() {
        if (headerView != null) {
            headerView.clearAnimation();
        }
        if (footerView != null) {
            footerView.clearAnimation();
        }
        if (rightView != null) {
            rightView.clearAnimation();
        }
        if (backgroundAnimator != null) {
            backgroundAnimator.cancel();
        }
    }

    public void clearInternalAnimationListener() {
        this.internalAnimationListener = null;
    }

    public void setMenuAnimationListener(MenuAnimationListener listener) {
        this.animationListener = listener;
    }

    public void setMenuInternalAnimationListener(MenuInternalAnimationListener listener) {
        this.internalAnimationListener = listener;
    }

    /**
     * This and setMenuClickListener do nothing here; AutoScrollMenuView overrides
     * setMenuClickListener.
     */
    public void setMenuSeekBarChangeListener(SeekBarChangeListener listener) {
    }

    public void setMenuClickListener(MenuClickListener listener) {
    }

    public void freezeMenu() {
        this.frozen = true;
    }

    /**
     * The menu counts as locked while either the animation lock or the freeze is set.
     */
    public boolean isLocked() {
        return this.locked || this.frozen;
    }

    public void unfreezeMenu() {
        this.frozen = false;
    }

    /**
     * Static so the Runnable in hideMenu can call it; each panel is animated only when both the
     * panel and its animation exist.
     */
    public static void startHideAnimations(BMenuView view) {
        if (view.headerView != null && view.headerOutAnimation != null) {
            view.headerView.startAnimation(view.headerOutAnimation);
        }
        if (view.footerView != null && view.footerOutAnimation != null) {
            view.footerView.startAnimation(view.footerOutAnimation);
        }
        if (view.rightView != null && view.rightOutAnimation != null) {
            view.rightView.startAnimation(view.rightOutAnimation);
        }
    }
    
    public void setBgColorAnimEnabled(boolean backgroundAnimationFlag) {
    	this.bgColorAnimEnabled = backgroundAnimationFlag;
    }
    
    /**
     * Acts only when the menu is fully hidden. With skipUIHandle true the header is made GONE yet
     * marked Show, so isMenuShown does not wait on it; e.g. showMenuInternal(true) leaves the
     * header GONE with headerState Show.
     */
    public void showMenuInternal(boolean skipUIHandle) {
        if (isHidden()) {
            FBReader fbReader = ReaderUtility.getFBReader();
            if (fbReader != null) {
                fbReader.enterFullScreen();
            }
            if (this.stateListener != null) {
                this.stateListener.onMenuShow();
            }

            // Called after the listener, so a subclass override runs on every open;
            // AutoScrollMenuView refreshes its theme there.
            resetReadingState();

            if (!skipUIHandle) {
                if (this.headerView != null && this.headerInAnimation != null) {
                    this.headerView.clearAnimation();
                    this.headerView.startAnimation(this.headerInAnimation);
                    // headerState is set to Show at once; the header's animation listener then
                    // moves it to Animation and back to Show as the slide plays.
                    this.headerView.setVisibility(View.VISIBLE);
                    this.headerState = VisibilityState.Show;
                }
            } else {
                if (this.headerView != null) {
                    this.headerView.setVisibility(View.GONE);
                }
                this.headerState = VisibilityState.Show;
            }
            // The right panel slides in whatever skipUIHandle is, and has no state field of its
            // own.
            if (this.rightView != null && this.rightInAnimation != null) {
                this.rightView.clearAnimation();
                this.rightView.startAnimation(this.rightInAnimation);
                this.rightView.setVisibility(View.VISIBLE);
            }
            if (this.footerView != null && this.footerInAnimation != null) {
                this.footerView.clearAnimation();
                this.footerView.startAnimation(this.footerInAnimation);
                this.footerView.setVisibility(View.VISIBLE);
                // The footer is left in Animation by this method; nothing here moves it to Show.
                this.footerState = VisibilityState.Animation;
            }
            
            if(this.bgColorAnimEnabled) {
            	this.backgroundAnimator.start();
            }
        }
    }

    /**
     * Opens with the header sliding in.
     */
    public void showMenu() {
        showMenuInternal(false);
    }

    /**
     * Callback types the menu stores; this class only keeps and returns the two animation
     * listeners.
     */
    public interface MenuInternalAnimationListener {
        void onMenuHidden();
    }

    public interface MenuAnimationListener {
        void onMenuClosed();
    }

    /**
     * examId receives 1 from AutoScrollMenuView's exit button.
     */
    public interface MenuClickListener {
        void onExitClick(final int examId);
    }

    public interface SeekBarChangeListener {
        void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser);

        void onStartTrackingTouch(final SeekBar seekBar);

        void onStopTrackingTouch(final SeekBar seekBar);
    }

    /**
     * Orientation flag switched by toggleDirectionMode; its constructor is empty.
     */
    protected enum DirectionMode {
        Vertical,
        Horizontal;

        DirectionMode() {
        }
    }

    public interface SpeechTimerListener {
        void onSpeechTimerToggle(boolean enabled);
    }

}
