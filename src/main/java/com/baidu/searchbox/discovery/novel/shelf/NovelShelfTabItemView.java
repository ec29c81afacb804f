/*
 * Draws one tab in the novel shelf tab bar: it inflates its own layout, shows a title, and layers
 * a normal icon, a checked icon and an optional loading icon whose alpha values mark the state.
 * initView must run with a non-null config before touches or setChecked, because both dereference
 * homeTabInfo and the icon suppliers it creates. In onTouchEvent a quick tap performs a click, and
 * holding for one second runs LongPressRunnable instead. setChecked updates homeTabInfo.isSelected
 * and builds a zero-duration AnimatorSet, which switchAnimator starts after forcing any running
 * set to its end state. A night-mode observer added on attach drops the cached animators and
 * reapplies the text color and icons.
 */
package com.baidu.searchbox.discovery.novel.shelf;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.ui.bdview.customs.view.BadgeView;
import com.baidu.searchbox.novel.common.ui.bdview.tabs.TabItemViewLayout;
import com.example.novelaarmerge.R;

import app.novel.home.LazyTabImageSupplier;
import app.novel.home.ShelfTabLoadingIcon;
import app.novel.home.ShelfTabSelectIcon;

import app.novel.tabs.LazyView;
import app.novel.tabs.TabItemConfig;

import novel.ui.NovelUtils;
import novel.ui.BuildConfig;
import app.runtime.NightModeUtils;
import app.nightmode.NightModeListener;

public class NovelShelfTabItemView extends TabItemViewLayout {
    /**
     * Gates the timing log in setChecked and the color-choice logs; each is written only in debug
     * builds.
     */
    public static final boolean debugEnabled = BuildConfig.DEBUG;
    /**
     * Config bound by initView. Its isSelected flag is the tab's checked state, which setChecked
     * reads and writes. It stays null until initView receives a non-null config.
     */
    public TabItemConfig homeTabInfo;
    /**
     * hideBadge and the night-mode listener check this for null, so a tab without a badge skips
     * all badge work.
     */
    public TabBadge badge;
    /**
     * True from ACTION_DOWN until the finger moves beyond the slop-widened bounds, lifts, or any
     * other action arrives. LongPressRunnable acts only while it is still true.
     */
    public boolean pressed;
    public Context context;
    public TextView titleView;
    public LazyView<ImageView> normalIconView;
    public LazyView<ImageView> checkedIconView;
    /**
     * Created only when initView gets isBigType true, so it stays null after bindHomeTabInfo.
     */
    public LazyView<ImageView> loadingIconView;

    /**
     * The last set started by switchAnimator. It is compared by identity with checkAnimator and
     * loadingToNormalAnimator to choose which end state to force when it is interrupted.
     */
    public Animator currentAnimator;
    public AnimatorSet checkAnimator;
    public AnimatorSet uncheckAnimator;
    public AnimatorSet loadingToNormalAnimator;
    public AnimatorSet fallbackCheckedAnimator;

    public LongPressRunnable pendingLongPress;
    /**
     * Set by LongPressRunnable so that the following ACTION_UP does not click a second time.
     */
    public boolean longPressed;
    public int touchSlop;


    public NovelShelfTabItemView(Context context) {
        this(context, null, 0);
        this.context = context;
    }

    public NovelShelfTabItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public NovelShelfTabItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // Scaled system slop, used to widen the bounds test on ACTION_MOVE.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClipToPadding(false);
    }


    public Drawable loadDrawable(int res) {
        return context.getResources().getDrawable(res);
    }

    public void select() {
        // Calls setChecked(true). An unselected tab animates to checked; an already selected tab
        // takes the opacity-check branch instead.
        setChecked(true);
    }

    public void bindHomeTabInfo(TabItemConfig info) {
        // Passes isBigType false, so no loading icon is created.
        initView(info,false);
    }

    public void hideBadge() {
        if (badge == null) {
            return;
        }
        // Records GONE even when the badge view is not shown, so the night-mode listener will not
        // refresh it later.
        badge.visibility = View.GONE;
        if (badge.visible) {
            if (badge.badgeView != null) {
                badge.badgeView.setVisibility(View.GONE);
            }
        }
    }



    /**
     * Coordinates are relative to this view. For example, with width 100 and slop 8, x from -8 up
     * to but not including 108 counts as inside.
     */
    public boolean isWithinBounds(float x, float y, float touchSlop1) {
        return x >= -touchSlop1 && y >= -touchSlop1 && x < ((getRight()-getLeft()) + touchSlop1) && y < ((getBottom() - getTop()) + touchSlop1);
    }

    public void updateTabInfo(TabItemConfig info) {
        if (info == null) {
            return;
        }
        // Only the title color is refreshed; the title text and icons stay unchanged.
        applyTabTextColor(info, NightModeUtils.isActive());
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                longPressed = false;
                if (pendingLongPress == null) {
                    pendingLongPress = new LongPressRunnable();
                }
                // The same runnable is reused and reposted on every down, to run one second later.
                this.postDelayed(pendingLongPress, 1000);
                break;
                
            case MotionEvent.ACTION_MOVE:
                boolean within = isWithinBounds(event.getX(), event.getY(), touchSlop);
                if (within) {
                    break;
                }

                if (!pressed) {
                    break;
                }

                // Moved outside the view: the press no longer counts
                pressed = false;
                break;
                
            case MotionEvent.ACTION_UP:
                // A release after leaving the bounds does nothing. The posted long press still
                // runs later but does nothing, because pressed is now false.
                if (!pressed) {
                    break;
                }

                // If the long press already fired, the release only clears pressed.
                if (!longPressed) {
                    if (pendingLongPress != null) {
                        // Removes the pending long press so a quick tap cannot also trigger it one
                        // second later.
                        this.removeCallbacks(pendingLongPress);
                    }
                    
                    if (homeTabInfo.isSelected) {
                        select();
                    }

                    performClick();
                }
                
                pressed = false;
                break;

            default:
                // Covers ACTION_CANCEL and the remaining actions; clearing pressed keeps the
                // pending long press from acting.
                pressed = false;
                break;
        }
        // Consumes every event so this view keeps receiving the rest of the gesture.
        return true;
    }

    private final class LongPressRunnable implements Runnable {
        @Override
        public void run() {
            if (pressed) {
                // Set before acting so that the later ACTION_UP skips performClick.
                longPressed = true;
                // A selected tab is re-checked in place, while an unselected one is clicked as if
                // tapped.
                if (homeTabInfo.isSelected) {
                    setChecked(true);
                } else {
                    performClick();
                }
            }
        }
    }

    public final void setChecked(boolean checked) {
        if (checked) {
            // The state changes only when it differs; isSelected is written before the animation
            // is built.
            if (!homeTabInfo.isSelected) {
                homeTabInfo.isSelected = checked;
                long cost = 0;
                if (debugEnabled) {
                    cost = System.currentTimeMillis();
                    Log.d("BaseTabItemView", "------------------>setChecked: begin ");
                }
                // The old set is cancelled and discarded so the new one is built against the
                // current icon views.
                if (checkAnimator != null) {
                    checkAnimator.cancel();
                    checkAnimator = null;
                }
                createCheckedAnimator();
                if (debugEnabled) {
                    cost = System.currentTimeMillis() - cost;
                    Log.d("BaseTabItemView", "------------------>setChecked: end, cost " + cost);
                }
                switchAnimator(checkAnimator);
            } else {
                // For an already selected tab, continues only while the checked icon is fully
                // opaque.
                if (checkedIconView == null || checkedIconView.get().getAlpha() != 1.0f) {
                    return;
                }

                if (fallbackCheckedAnimator == null) {
                    ensureFallbackAnimator();
                }
                // ensureFallbackAnimator builds nothing, so this passes null; switchAnimator then
                // only settles the running set and starts nothing.
                switchAnimator(fallbackCheckedAnimator);
            }
        } else {
            if (homeTabInfo.isSelected) {
                homeTabInfo.isSelected = checked;
                final AnimatorSet animator;
                // A fully opaque loading icon means the tab is in its loading state, so the
                // loading icon fades to the normal icon; otherwise the checked icon gives way to
                // the normal one.
                if (loadingIconView != null && loadingIconView.get().getAlpha() == 1.0f) {
                    // 1、当前是loading状态
                    if (loadingToNormalAnimator != null) {
                        loadingToNormalAnimator.cancel();
                        loadingToNormalAnimator = null;
                    }
                    createLoadingToNormalAnimator();
                    animator = loadingToNormalAnimator;

                } else {
                    // 2、当前是选中状态
                    if (uncheckAnimator != null) {
                        uncheckAnimator.cancel();
                        uncheckAnimator = null;
                    }
                    createUncheckedAnimator();
                    animator = uncheckAnimator;
                }

                switchAnimator(animator);

            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new observer is added on each attach.
        NightModeUtils.addObserver(this, new NightModeListener() {
            @Override
            public void onNightModeChanged(boolean nightMode) {
                if (badge != null && badge.visibility == View.VISIBLE) {
                    badge.refresh();
                }
                //清除状态动画
                checkAnimator=null;
                uncheckAnimator=null;
                loadingToNormalAnimator=null;
                if(homeTabInfo==null){
                    return;
                }
                 applyTabTextColor(homeTabInfo,nightMode);

                if (homeTabInfo != null) {
                    // Configs that support night mode supply ready dark and light drawables; the
                    // others use tinted resources plus the loading drawable.
                    if (homeTabInfo.nightSupported) {
                        if (nightMode) {
                            if (checkedIconView != null) {
                                checkedIconView.get().setImageDrawable(homeTabInfo.darkSelectedIcon);
                            }
                            if (normalIconView == null) {
                                return;
                            }
                            normalIconView.get().setImageDrawable(homeTabInfo.darkNormalIcon);
                        } else {
                            if (checkedIconView != null) {
                                checkedIconView.get().setImageDrawable(homeTabInfo.lightSelectedIcon);
                            }
                            if (normalIconView == null) {
                                return;
                            }
                            normalIconView.get().setImageDrawable(homeTabInfo.lightNormalIcon);
                        }

                    } else {

                        if (checkedIconView != null) {
                            checkedIconView.get()
                                    .setImageDrawable(NovelUtils.getTintedDrawable(homeTabInfo.selectedIconRes));
                        }
                        if (normalIconView != null) {
                            normalIconView.get()
                                    .setImageDrawable(NovelUtils.getTintedDrawable(homeTabInfo.normalIconRes));
                        }
                        if (loadingIconView != null) {
                            loadingIconView.get()
                                    .setImageDrawable(context.getResources().getDrawable(R.drawable.novel_home_tab_loading));
                        }
                    }
                }


            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NightModeUtils.register(this);
    }

    public void setBadgeShow(boolean retry) {

    }


    /**
     * Zero durations make the switch immediate: the normal icon goes from alpha 1 to 0 and the
     * checked icon from 0 to 1. Both suppliers must already exist.
     */
    public void createCheckedAnimator() {
        ObjectAnimator a1 = ObjectAnimator.ofFloat(normalIconView.get(), "alpha", 1.0f, 0.0f);
        a1.setDuration(0L);
        ObjectAnimator a2 = ObjectAnimator.ofFloat(checkedIconView.get(), "alpha", 0.0f, 1.0f);
        a2.setDuration(0L);

        checkAnimator = new AnimatorSet();
        checkAnimator.playTogether(a1, a2);
    }

    public void createLoadingToNormalAnimator() {
        // setChecked calls this only when the loading icon is fully opaque, so the set is always
        // built there.
        if (loadingIconView == null) {
            return;
        }
        ObjectAnimator a1 = ObjectAnimator.ofFloat(normalIconView.get(), "alpha", 0.0f, 1.0f);
        a1.setDuration(0L);
        ObjectAnimator a2 = ObjectAnimator.ofFloat(loadingIconView.get(), "alpha", 1.0f, 0.0f);
        a2.setDuration(0L);
        loadingToNormalAnimator = new AnimatorSet();
        loadingToNormalAnimator.playTogether(a1, a2);
    }


    public void createUncheckedAnimator() {
        ObjectAnimator a1 = ObjectAnimator.ofFloat(normalIconView.get(), "alpha", 0.0f, 1.0f);
        a1.setDuration(0L);
        ObjectAnimator a2 = ObjectAnimator.ofFloat(checkedIconView.get(), "alpha", 1.0f, 0.0f);
        a2.setDuration(0L);

        uncheckAnimator = new AnimatorSet();
        uncheckAnimator.playTogether(a1, a2);

    }

    public void ensureFallbackAnimator() {
        // No fallback animation is defined for this tab.
    }


    /**
     * A cancelled set can leave views partway through, so the two known sets are forced to their
     * final alpha, scale and title color before the next one starts.
     */
    public void switchAnimator(Animator nextAnimator) {
        if (currentAnimator != null) {
            currentAnimator.cancel();

            if (currentAnimator == checkAnimator) {
                normalIconView.get().setAlpha(0.0f);
                checkedIconView.get().setAlpha(1.0f);

                checkedIconView.get().setScaleX(1.0f);
                checkedIconView.get().setScaleY(1.0f);
                if (titleView != null) {
                    titleView.setTextColor(getTabCheckedColor());
                }
            } else if (currentAnimator == loadingToNormalAnimator) {
                loadingIconView.get().setAlpha(0.0f);
                normalIconView.get().setAlpha(1.0f);

                // The checked icon is left at 0.9 scale here, while the check path resets it to 1.
                checkedIconView.get().setScaleX(0.9f);
                checkedIconView.get().setScaleY(0.9f);
                if (titleView != null) {
                    titleView.setTextColor(getTabNormalColor());
                }

            }
        }

        if (nextAnimator != null) {
            // Cancelling first lets a set that is still running restart from its beginning.
            nextAnimator.cancel();
            nextAnimator.start();

            currentAnimator = nextAnimator;
        }

    }

    /**
     * Returns 0 without a config. When night mode is supported and resolveTextColor, which follows
     * the current isSelected value, is non-zero, returns iconMarginRes at night or iconWidth by
     * day as the color itself. Otherwise it resolves backgroundRes.
     */
    private int getTabCheckedColor() {
        boolean isNightMode = NightModeUtils.isActive();
        if (homeTabInfo == null) {
            return 0;
        }
        if (homeTabInfo.nightSupported && resolveTextColor(homeTabInfo, isNightMode) != 0) {
            if (debugEnabled) {
                Log.d("BaseTabItemView",
                        "------------------>getTabCheckedColor: 获取运营文字选中态颜色");
            }
            return isNightMode ? homeTabInfo.iconMarginRes : homeTabInfo.iconWidth;
        }
        return NovelUtils.getResourceColor(homeTabInfo.backgroundRes);
    }

    /**
     * Follows the same rule as the checked color, returning iconHeight at night or iconPaddingRes
     * by day, and otherwise resolving textColorRes.
     */
    private int getTabNormalColor() {
        boolean isNightMode = NightModeUtils.isActive();
        if (homeTabInfo == null) {
            return 0;
        }
        if (homeTabInfo.nightSupported && resolveTextColor(homeTabInfo, isNightMode) != 0) {
            if (debugEnabled) {
                Log.d("BaseTabItemView",
                        "------------------>getTabNormalColor: 获取运营文字正常颜色");
            }
            return isNightMode ? homeTabInfo.iconHeight : homeTabInfo.iconPaddingRes;
        }
        return NovelUtils.getResourceColor(homeTabInfo.textColorRes);
    }



    /**
     * 更新图标
     *
     * @param config
     */
    public void applyIcons(TabItemConfig config) {
        if (config.nightSupported) {
            if (NightModeUtils.isActive()) {
                normalIconView.get().setImageDrawable(config.darkNormalIcon);
                checkedIconView.get().setImageDrawable(config.darkSelectedIcon);
            } else {
                normalIconView.get().setImageDrawable(config.lightNormalIcon);
                checkedIconView.get().setImageDrawable(config.lightSelectedIcon);
            }

        } else {

            normalIconView.get()
                    .setImageDrawable(NovelUtils.getTintedDrawable(config.normalIconRes));
            checkedIconView.get()
                    .setImageDrawable(NovelUtils.getTintedDrawable(config.selectedIconRes));
        }
    }

    public void updateTextColor(boolean isNight){
        // Chooses by night mode rather than by selection: backgroundRes at night, textColorRes by
        // day.
        int resId = isNight ?  homeTabInfo.backgroundRes : homeTabInfo.textColorRes;
        titleView.setTextColor(NovelUtils.getResourceColor(resId));
    }



    public void initView(TabItemConfig info, boolean isBigType) {
        int layoutId = R.layout.novel_home_tab_item_layout_b;
        // Inflates into this view with attachToRoot true, so the title is looked up even when info
        // is null.
        LayoutInflater.from(getContext())
                .inflate(layoutId, this, true);

        titleView = (TextView) findViewById(R.id.home_tab_item_textview);
        if(info==null){
            return;
        }
        this.homeTabInfo = info;
        // Manually set text for tab
        if (titleView != null) {
            titleView.setText(homeTabInfo.title);
            applyTabTextColor(homeTabInfo, NightModeUtils.isActive());
        }
        normalIconView = new LazyTabImageSupplier(this,info);
        checkedIconView = new ShelfTabSelectIcon(this,info);
        if(isBigType){
            loadingIconView = new ShelfTabLoadingIcon(this);
        }
        boolean is = homeTabInfo.isSelected;

        ((is?checkedIconView:normalIconView).get()).setAlpha(1.0f);

    }


    public TabItemConfig getHomeTabInfo() {
        return homeTabInfo;
    }

    /**
     * hideBadge writes its visibility, and the night-mode listener calls refresh only while it is
     * VISIBLE.
     */
    protected abstract class TabBadge {
        public int visibility;
        public boolean visible;
        public BadgeView badgeView;

        @SuppressLint("PrivateResource")
        public abstract void refresh();

    }

    public abstract static class TabClickListener implements View.OnClickListener {

    }

    public void setTabOnClickListener(TabClickListener listener) {
        super.setOnClickListener(null);
    }

    @Override public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
    }

    /**
     * Does nothing without a title or config. A non-zero value from resolveTextColor is used
     * directly as the color int. Otherwise a selected tab resolves backgroundRes and an unselected
     * one resolves textColorRes. Example: a selected day tab with nightSupported but iconWidth 0
     * falls through to backgroundRes.
     */
    public final void applyTabTextColor(TabItemConfig config, boolean isNightMode) {
        if (titleView == null || config == null) {
            return;
        }
        if (config.nightSupported) {
            int colorResId = resolveTextColor(config, isNightMode);
            if (colorResId != 0) {
                if (debugEnabled) {
                    Log.d("BaseTabItemView",
                            "------------------>setTabTextColor: 生效运营文字颜色");
                }

                titleView.setTextColor(colorResId);
                return;
            }
        }

        int resId = config.isSelected ? config.backgroundRes : config.textColorRes;
        titleView.setTextColor(NovelUtils.getResourceColor(resId));
    }

    public void setTabTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }


    /**
     * Selects one of four config fields: at night, iconMarginRes if selected or else iconHeight;
     * by day, iconWidth if selected or else iconPaddingRes. A result of 0 means no override.
     */
    public final int resolveTextColor(TabItemConfig config, boolean isNightMode) {
        if (isNightMode) {
            return config.isSelected ? config.iconMarginRes : config.iconHeight;
        }
        return config.isSelected ? config.iconWidth : config.iconPaddingRes;
    }

}
