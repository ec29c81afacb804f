package com.baidu.searchbox.novel.common.ui.bdview.tabs;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import app.novel.tabs.LazyView;
import app.novel.tabs.LightTabIconSupplier;
import app.novel.tabs.LoadingTabIconSupplier;
import app.novel.tabs.SelectedTabIconSupplier;
import app.novel.tabs.TabItemConfig;
import app.novel.tabs.TabNightModeListener;
import app.novel.tabs.TabTextColorUpdater;
import app.runtime.NightModeUtils;

/**
 * One tab of the novel home's tab bar: an icon over a title. The normal and the selected icon are
 * inflated on first use and cross-faded when the tab is checked, while the title's colour runs
 * from the normal to the selected colour of the tab's config. While attached, the tab follows
 * night mode.
 */
public class BaseTabItemView extends TabItemViewLayout {

    /**
     * Alpha for the title at night, and the grey factor for night icons (0.6 x 255 = 153).
     */
    public static final float NIGHT_DIM = 0.6f;

    public Context context;
    public TabItemConfig config;
    public TextView titleView;
    public LazyView<ImageView> normalIconView;
    public LazyView<ImageView> selectedIconView;
    public LazyView<ImageView> loadingIconView;
    /** The night versions of the normal, selected and loading icons, made on first use. */
    public Drawable themeCache;
    public Drawable selectedThemeCache;
    public Drawable loadingThemeCache;
    public TabNightModeListener nightModeListener;
    public ValueAnimator colorAnimator;
    public boolean checked;

    public BaseTabItemView(Context context) {
        this(context, null);
    }

    public BaseTabItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.novel_home_tab_item, this, true);
        titleView = (TextView) findViewById(R.id.home_tab_item_textview);
    }

    public static TextView getTitleView(BaseTabItemView view) {
        return view.titleView;
    }

    /** Shows a tab's title and icons, in its checked state. */
    public void bindConfig(TabItemConfig config) {
        // The config must be set before the suppliers and titleColor read it.
        this.config = config;
        titleView.setText(config.title);
        normalIconView = new LightTabIconSupplier(this, config);
        selectedIconView = new SelectedTabIconSupplier(this, config);
        loadingIconView = new LoadingTabIconSupplier(this);
        if (config.backgroundRes != 0) {
            setBackgroundResource(config.backgroundRes);
        }
        // This runs before setChecked, so the colour animation starts from the plain colour of the
        // old state.
        applyNightMode(this, config, NightModeUtils.isActive());
        // Starting from the opposite state means setChecked's guard never skips, so the icons and
        // colour always apply for this config.
        checked = !config.isSelected;
        setChecked(config.isSelected);
        // end() jumps the animation it just started to its last colour, so a new bind shows the
        // final colour at once.
        if (colorAnimator != null) {
            colorAnimator.end();
        }
    }

    /** Cross-fades to the selected (or normal) icon and runs the title to its colour. */
    public void setChecked(boolean checked) {
        // Without a config there are no icons to fade.
        if (this.checked == checked || config == null) {
            return;
        }
        this.checked = checked;
        setSelected(checked);
        selectedIconView.get().setAlpha(checked ? 1f : 0f);
        normalIconView.get().setAlpha(checked ? 0f : 1f);
        // It starts from the current colour, so a switch during an animation continues from where
        // the title is.
        int from = titleView.getCurrentTextColor();
        int to = titleColor(checked);
        if (colorAnimator != null) {
            // The old animator is cancelled so two never set the colour at once.
            colorAnimator.cancel();
        }
        colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), from, to);
        colorAnimator.setDuration(200L);
        colorAnimator.addUpdateListener(new TabTextColorUpdater(this));
        colorAnimator.start();
    }

    public boolean isChecked() {
        return checked;
    }

    /** The title colour of the config's colour list for the given state. */
    public final int titleColor(boolean selected) {
        if (config == null || config.textColorRes == 0) {
            // These are the fallback colours when the config gives no colour list.
            return selected ? Color.BLACK : Color.GRAY;
        }
        ColorStateList colors = context.getResources().getColorStateList(config.textColorRes);
        // Selected looks up the selected state, otherwise the empty state; the list's default
        // covers a missing entry.
        return colors.getColorForState(selected ? SELECTED_STATE_SET : EMPTY_STATE_SET, colors.getDefaultColor());
    }

    /**
     * The icon drawable for night mode: the resource dimmed and kept for the next call. In day
     * mode there is none, and the plain resource applies.
     */
    public Drawable getThemeDrawable(int resId) {
        // Null for resource 0 and in day mode, so the caller uses the plain resource.
        if (resId == 0 || !NightModeUtils.isActive()) {
            return null;
        }
        // The cache slot is chosen by resId. An id that is neither the normal nor the selected
        // icon uses the loading slot.
        Drawable cached = config == null ? null
                : resId == config.normalIconRes ? themeCache
                : resId == config.selectedIconRes ? selectedThemeCache
                : loadingThemeCache;
        if (cached != null) {
            return cached;
        }
        // mutate() so the filter does not change other drawables loaded from the same resource.
        Drawable drawable = context.getResources().getDrawable(resId).mutate();
        int dim = (int) (255 * NIGHT_DIM);
        // MULTIPLY by grey 153 scales each channel by 0.6: white becomes 153, 153, 153.
        drawable.setColorFilter(Color.rgb(dim, dim, dim), PorterDuff.Mode.MULTIPLY);
        if (config != null && resId == config.normalIconRes) {
            themeCache = drawable;
        } else if (config != null && resId == config.selectedIconRes) {
            selectedThemeCache = drawable;
        } else {
            loadingThemeCache = drawable;
        }
        return drawable;
    }

    /** Puts the title in the colour of the tab's state and dims it at night. */
    public static void applyNightMode(BaseTabItemView view, TabItemConfig config, boolean nightMode) {
        // A running animator is cancelled so it cannot overwrite the colour set here.
        if (view.colorAnimator != null) {
            view.colorAnimator.cancel();
        }
        view.titleView.setTextColor(view.titleColor(view.checked));
        // The title dims through alpha; the icons dim through their colour filter.
        view.titleView.setAlpha(nightMode ? NIGHT_DIM : 1f);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The guard registers only once, even when the view is attached again without a detach.
        if (nightModeListener == null) {
            nightModeListener = new TabNightModeListener(this);
            NightModeUtils.reportWithCallback(this, nightModeListener);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (nightModeListener != null) {
            NightModeUtils.report(this);
            // Cleared so the next attach registers again.
            nightModeListener = null;
        }
        super.onDetachedFromWindow();
    }
}
