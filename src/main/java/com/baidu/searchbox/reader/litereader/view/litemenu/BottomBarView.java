/*
 * Builds a bottom bar with return, star and share buttons, themes it for day or night, and
 * forwards taps to an OnBottomBarClickListener. Every constructor ends in init, which creates the
 * dimming color filter, inflates the layout, then loads drawables and applies the theme.
 * applyTheme reloads the drawables on each call, so day mode gets freshly loaded instances rather
 * than the filtered ones. The star state comes from the listener when one is set, otherwise from
 * the cached starred field. starDrawables holds the theme's unstarred and starred images so
 * onClick can swap the icon, and each handled tap is reported with an action label.
 */
package com.baidu.searchbox.reader.litereader.view.litemenu;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.example.novelaarmerge.R;

import app.reader.menu.ReaderUtility;
import app.reader.data.AdDelegateHolder;

/**
 * 底部浮层按钮
 */
public class BottomBarView extends FrameLayout implements View.OnClickListener {
    
    public static String KEY_TITLE = "title";
    public static String KEY_ICON_URL = "iconUrl";
    public static String KEY_LINK_URL = "linkUrl";
    /**
     * Static, so one value is shared by every instance; this class only stores and returns it
     * through the static accessors.
     */
    public static int bottomBarHeight;

    public Context context;
    public ViewGroup container;
    public ImageView returnButton;
    public ImageView shareButton;
    public ImageView starButton;
    public int lightBackgroundColor, darkBackgroundColor;
    public Drawable returnDrawable;
    public Drawable shareDrawable;
    public Drawable starredDrawable;
    public Drawable starDrawable;
    public Drawable starredNightDrawable;
    /**
     * Index 0 is the unstarred image and index 1 the starred image for the current theme;
     * loadDrawables and updateStarDrawable rewrite both slots.
     */
    public Drawable[] starDrawables = new Drawable[2];

    // 拿颜色滤镜
    public ColorFilter colorFilter;

    /**
     * Fallback value, overwritten from the listener whenever getStarredStatus runs with a listener
     * set.
     */
    public boolean starred = false;
    public OnBottomBarClickListener clickListener;

    public BottomBarView(Context paramContext) {
        super(paramContext);
        context = paramContext;
        init();
    }

    public BottomBarView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        context = paramContext;
        init();
    }

    public BottomBarView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        context = paramContext;
        init();
    }

    public static int getBottomBarHeight() {
        return bottomBarHeight;
    }

    public static void setBottomBarHeight(int bottomBarHeight) {
        BottomBarView.bottomBarHeight = bottomBarHeight;
    }

    public final void init() {
        // Must exist before applyTheme runs, because dark mode applies this filter to the icons.
        colorFilter = AdDelegateHolder.createAlphaColorFilter(0.4f);
        // Inflation has to come first: applyTheme writes to container and the three buttons, which
        // are null until this runs.
        inflateView();
        loadDrawables();
        applyTheme(ReaderUtility.isDefaultDark());
    }

    public void applyTheme(boolean isDark) {
        loadDrawables();
        if(isDark) {
            // mutate gives this drawable its own state, so the filter does not spread to other
            // drawables loaded from the same resource.
            returnDrawable.mutate().setColorFilter(colorFilter);
            shareDrawable.mutate().setColorFilter(colorFilter);
            container.setBackgroundColor(darkBackgroundColor);
        } else {
            container.setBackgroundColor(lightBackgroundColor);
        }
        returnButton.setImageDrawable(returnDrawable);
        shareButton.setImageDrawable(shareDrawable);
        // The star icon is handled separately because its image also depends on the current
        // starred status.
        updateStarDrawable(isDark);
    }

    /**
     * 加载Drawable
     */
    public final void loadDrawables() {
        Resources res = getResources();
        lightBackgroundColor = res.getColor(R.color.ffffff);
        darkBackgroundColor = res.getColor(R.color.ff191919);
        
        returnDrawable = res.getDrawable(R.drawable.na_novel_bottom_bar_return_day_selector);
        shareDrawable = res.getDrawable(R.drawable.na_novel_bottom_bar_share_day_selector);
        starDrawable = res.getDrawable(R.drawable.na_novel_bottom_bar_star_day_selector);
        starredDrawable = res.getDrawable(R.drawable.na_novel_bottom_bar_starred_day_selector);
        starredNightDrawable = res.getDrawable(R.drawable.na_novel_bottom_bar_starred_night_selector);

        starDrawables[0] = starDrawable;
        starDrawables[1] = starredDrawable;
    }

    /**
     * 更新收藏Drawable
     */
    public void updateStarDrawable(boolean isDark) {
        if (isDark) {
            // In night mode only the unstarred icon is dimmed; the starred state uses its own
            // night resource instead of a filter.
            starDrawable.mutate().setColorFilter(colorFilter);
            // 收藏于不收藏
            if (getStarredStatus()){
                starButton.setImageDrawable(starredNightDrawable);
            } else {
                starButton.setImageDrawable(starDrawable);
            }
            starDrawables[0] = starDrawable;
            // Night pairing: a later star tap picks between the dimmed unstarred icon and the
            // night starred icon.
            starDrawables[1] = starredNightDrawable;
        } else {
            // 收藏于不收藏
            if (getStarredStatus()){
                starButton.setImageDrawable(starredDrawable);
            } else {
                starButton.setImageDrawable(starDrawable);
            }
            starDrawables[0] = starDrawable;
            starDrawables[1] = starredDrawable;
        }
    }

    public final void inflateView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with attachToRoot false and added by addView below, so the content becomes this
        // FrameLayout's only child here.
        ViewGroup contentView = (ViewGroup) inflater.inflate(R.layout.na_novel_bottom_bar, (ViewGroup) getRootView(), false);
        container = (ViewGroup) contentView.findViewById(R.id.na_novel_bottom_bar_container);
        returnButton = (ImageView) contentView.findViewById(R.id.na_novel_bottom_bar_return);
        starButton = (ImageView) contentView.findViewById(R.id.na_novel_bottom_bar_star);
        shareButton = (ImageView) contentView.findViewById(R.id.na_novel_bottom_bar_share);
        addView(contentView);
        returnButton.setOnClickListener(this);
        starButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        // Taps on the bar background also reach onClick; they match no button id and end in the
        // final else without a report.
        setOnClickListener(this);
    }

    /**
     * 获取监听
     */
    public OnBottomBarClickListener getOnBottomBarClickListener() {
        return clickListener;
    }

    /**
     * 获取是否已经被收藏
     */
    public boolean getStarredStatus() {
        if (clickListener != null) {
            // Each call asks the listener again, so the returned value follows the listener's
            // current answer.
            starred = clickListener.isStarred();
        }
        return starred;
    }

    @Override
    public void onClick(View paramView) {
        if (paramView == null) {
            return;
        }
        // Stays empty unless one of the three button branches sets it; every other path returns
        // before the report.
        String action = "";
        // The icon is swapped first, showing the state after the tap: starred true picks index 0,
        // the unstarred image. The swap happens even when no listener is set.
        if (paramView.getId() == R.id.na_novel_bottom_bar_star) {
            ((ImageView) paramView).setImageDrawable(starDrawables[getStarredStatus() ? 0 : 1]);
            if (getOnBottomBarClickListener() == null) {
                return;
            }
            getOnBottomBarClickListener().onStarClick();
            action = "collect";

        } else if (paramView.getId() == R.id.na_novel_bottom_bar_return) {
            if (getOnBottomBarClickListener() == null) {
                return;
            }
            getOnBottomBarClickListener().onReturnClick();
            action = "back";

        } else if (paramView.getId() == R.id.na_novel_bottom_bar_share) {
            if (getOnBottomBarClickListener() == null) {
                return;
            }
            getOnBottomBarClickListener().onShareClick();
            action = "share";
        } else {
            return;
        }

        // Reached only after a listener handled a star, return or share tap, with action
        // "collect", "back" or "share".
        AdDelegateHolder.reportSearchboxClick(action);
    }

    /**
     * 对外接口
     */
    public void setOnBottomBarClickListener(OnBottomBarClickListener listener) {
        // With a null listener, taps on the buttons only swap the star icon, and getStarredStatus
        // falls back to the cached field.
        clickListener = listener;
    }

    /**
     * 获取监听事件的接口
     */
    public interface OnBottomBarClickListener {

        /**
         * 点击返回键
         */
        void onReturnClick();

        /**
         * 点击收藏
         */
        void onStarClick();
        
        /**
         * 获取收藏状态 是否已经收藏
         * */
        boolean isStarred();
        
        /**
         * 分享事件点击
         * */
        void onShareClick();
    }

}
