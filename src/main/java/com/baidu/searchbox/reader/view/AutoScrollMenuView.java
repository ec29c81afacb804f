/*
 * Provides the menu shown over the page during automatic scrolling: a footer with a speed bar and
 * an exit button, and a header that only reserves status-bar height. It fits into BMenuView
 * through the content-view factory methods, which the base constructor calls. It ties menu
 * visibility to the static AutoScroll state: showing sets AutoScroll.frozen, and hiding clears it
 * and restarts a running scroll. Speed is read from the "auto_scroll_speed" preference (default
 * 4), and every change goes through setSpeed. Theme resources are reapplied whenever the menu
 * opens from the hidden state.
 */
package com.baidu.searchbox.reader.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import app.reader.controller.ReaderController;
import reader.view.AutoScroll;
import app.reader.data.AdDelegateHolder;
import reader2.ReaderHost;
import novel.ui.NovelUtils;

public class AutoScrollMenuView extends BMenuView implements View.OnClickListener {
    /**
     * These fields are filled by getFooterContentView while the BMenuView constructor runs, before
     * this class's constructor body; they have no initialisers, and adding one, even = null, would
     * overwrite the views once the super constructor returns.
     */
    public View autoScrollView;
    public StickyProgressBar speedBar;
    public View contentView;
    public TextView exitButton;
    public View exitTopLine;
    public MenuClickListener menuClickListener;

    /**
     * Brings alphaMode in line with the controller's colour profile: "defaultDark" needs Night and
     * any other profile needs Day. Only when this call had to toggle the mode are the panel
     * background and speed-bar icons swapped to the new day or night set. The bar, text and line
     * colours are read from colour resources on every call. With no controller or no profile, the
     * mode is left as it is.
     */
    public final void updateTheme() {
        boolean isNightMode = false;
        ReaderController controller = (ReaderController) ReaderHost.instance;
        if (controller != null && controller.getColorProfile() != null) {
            if (controller.getColorProfile().equals("defaultDark") ? getAlphaMode() == AlphaMode.Day : getAlphaMode() == AlphaMode.Night) {
                toggleAlphaMode();
                isNightMode = true;
            }
        }
        AlphaMode alphaMode = getAlphaMode();
        if (isNightMode) {
            boolean isDayMode;
            if (AlphaMode.Day == alphaMode) {
                isDayMode = true;
            } else {
                isDayMode = false;
            }
            Drawable autoScrollViewBg = null;
            if (isDayMode) {
                autoScrollViewBg = getResources().getDrawable(R.drawable.bdreader_menu_background);
            } else {
                autoScrollViewBg = getResources().getDrawable(R.drawable.bdreader_menu_background_night);
            }
            if (isDayMode) {
                speedBar.setProgressIcon(R.drawable.bdreader_seekbar_thumb);
                speedBar.setStartEndIcons(R.drawable.bdreader_auto_reader_slow, R.drawable.bdreader_auto_reader_fast);
            } else {
                speedBar.setProgressIcon(R.drawable.bdreader_seekbar_thumb_night);
                speedBar.setStartEndIcons(R.drawable.bdreader_auto_reader_slow_night, R.drawable.bdreader_auto_reader_fast_night);
            }
            autoScrollView.setBackground(autoScrollViewBg);
        }
        Context context = getContext();
        int themeColor = NovelUtils.getResourceColor(R.color.GC37);
        context = getContext();
        int colorGrey = NovelUtils.getResourceColor(R.color.GC17);
        context = getContext();
        speedBar.setColors(themeColor, colorGrey);
        speedBar.setSegmentColors(NovelUtils.getResourceColor(R.color.GC36), themeColor);
        context = getContext();
        exitButton.setTextColor(NovelUtils.getResourceColor(R.color.GC1));
        context = getContext();
        exitTopLine.setBackgroundColor(NovelUtils.getResourceColor(R.color.GC34));
    }

    public AutoScrollMenuView(Context context) {
        super(context);
    }

    public AutoScrollMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoScrollMenuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Releases the freeze set by showMenu first. If a scroll is running outside menu mode, it is
     * restarted and the volume hint shown; then the base class hides the panels and resumes
     * read-flow tracking.
     */
    public void hideMenu() {
        AutoScroll.frozen = false;
        if (AutoScroll.running) {
            if (!AutoScroll.menuMode) {
                AutoScroll.start(false);
            }
        }
        if (!AutoScroll.menuMode && AutoScroll.running) {
            AutoScroll.showVolumeHint();
        }
        super.hideMenu();
    }

    /**
     * Unlike the base version this also freezes AutoScroll; the freeze is set after
     * showMenuInternal returns, so it applies even when the menu was not hidden and nothing new
     * was shown.
     */
    public void showMenu() {
        showMenuInternal(false);
        AutoScroll.frozen = true;
    }

    /**
     * Static entry point used by the scale listener set up in getFooterContentView.
     */
    public static void applySpeed(AutoScrollMenuView autoScrollMenu, int value) {
        autoScrollMenu.setSpeed(value);
    }

    /**
     * Steps from the stored preference, not from the bar, and passes the result on as is; e.g. a
     * stored 4 gives 3, and a stored 0 gives -1.
     */
    public void speedDown() {
        setSpeed(AutoScroll.readIntPref("auto_scroll_speed", 4) - 1);
    }

    public void speedUp() {
        setSpeed(AutoScroll.readIntPref("auto_scroll_speed", 4) + 1);
    }

    /**
     * Applies the speed to AutoScroll first and then moves the bar, so the two agree.
     */
    public final void setSpeed(int newscale) {
        AutoScroll.setSpeed(newscale);
        speedBar.setScale(newscale);
    }

    public View getFooterContentView() {
        // Inflated without a parent; BMenuView.initViews gives it layout params and adds it as the
        // footer.
        this.contentView = LayoutInflater.from(getContext()).inflate(R.layout.bdreader_auto_scroll_menu_layout, null, false);
        this.autoScrollView = this.contentView.findViewById(R.id.auto_scroll);
        this.speedBar = (StickyProgressBar) this.contentView.findViewById(R.id.speed_spb);
        this.speedBar.setProgressIcon(R.drawable.bdreader_seekbar_thumb);
        this.speedBar.setStartEndIcons(R.drawable.bdreader_auto_reader_slow, R.drawable.bdreader_auto_reader_fast);
        this.speedBar.setLevelRange(0, 10);
        this.exitButton = (TextView) this.contentView.findViewById(R.id.exit_button);
        this.exitTopLine = this.contentView.findViewById(R.id.exit_btn_top_line);
        this.exitButton.setOnClickListener(this);
        getResources().getColor(R.color.ff333333);
        getResources().getColor(R.color.ff666666);
        getResources().getColor(R.color.ffffff);
        getResources().getColor(R.color.ff666666);
        int x = AutoScroll.readIntPref("auto_scroll_speed", 4);
        // The bar allows levels 0 to 10, but a stored speed is accepted only from 0 to 9; e.g. a
        // stored 12 or -1 is shown on the bar as 4.
        if (x < 0 || x > 9) {
            x = 4;
        }
        this.speedBar.setScale(x);
        // A drag first applies its starting level if that differs from the stored speed, then
        // applies each level it passes; nothing is left to do at the end, since every change was
        // already applied.
        this.speedBar.setOnScaleChangeListener(new StickyProgressBar.ScaleChangeListener() {
            public void onScaleStart(int from, int to) {
                if (from != AutoScroll.readIntPref("auto_scroll_speed", 4)) {
                    AutoScrollMenuView.applySpeed(AutoScrollMenuView.this, from);
                }
            }

            public void onScaleChange(int newScale, int animationTotalCount) {
                AutoScrollMenuView.applySpeed(AutoScrollMenuView.this, newScale);
            }

            public void onScaleEnd(int newScale, int animationTotalCount) {
            }
        });
        return this.contentView;
    }

    /**
     * Wraps the shared header layout in a RelativeLayout and hides its bar and shadow, so only the
     * status-bar spacer takes space. The spacer must carry LinearLayout params. Any error is
     * printed and the wrapper is still returned, with the spacer possibly left at its layout
     * height.
     */
    public View getHeaderContentView() {
        Context context = getContext();
        RelativeLayout relativeLayout = new RelativeLayout(context);
        View headerMenuView = LayoutInflater.from(context).inflate(R.layout.bdreader_main_menu_header, relativeLayout, true);
        try {
            int satutsbarHeight = AdDelegateHolder.getStatusBarHeight(getContext());
            View statusBar = headerMenuView.findViewById(R.id.reader_menu_satutsbar_view);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) statusBar.getLayoutParams();
            params.height = satutsbarHeight;
            statusBar.setLayoutParams(params);
            headerMenuView.findViewById(R.id.reader_main_menu_header_bar).setVisibility(View.GONE);
            headerMenuView.findViewById(R.id.reader_action_bar_shadow).setVisibility(View.GONE);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return relativeLayout;
    }

    /**
     * Asks BMenuView to add a right panel, but this class keeps the base getRightContentView,
     * which returns null, so no right panel is added.
     */
    public int getRightViewVisibility() {
        return View.VISIBLE;
    }

    /**
     * Only the exit button reacts, and only while a listener is set; it reports the code 1.
     */
    public void onClick(View view) {
        if (view != null) {
            if (this.menuClickListener != null) {
                if (view.getId() == R.id.exit_button) {
                    this.menuClickListener.onExitClick(1);
                }
            }
        }
    }

    /**
     * Touches that land on the visible footer are consumed here, so the base rule that lets
     * touches through while a panel is INVISIBLE does not reach them. The footer's bounds share
     * the event's coordinates because the footer is a direct child of this view. All other touches
     * follow the base rules.
     */
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouchEvent(MotionEvent ev) {
        int x;
        int y;
        int width;
        int height;
        int x2 = (int) ev.getX(0);
        int y2 = (int) ev.getY(0);
        if (this.contentView != null) {
            x = this.contentView.getLeft();
            y = this.contentView.getTop();
            width = this.contentView.getWidth();
            height = this.contentView.getHeight();
            Rect touchRect = new Rect(x, y, width + x, height + y);
            if (this.contentView.getVisibility() == View.VISIBLE && touchRect.contains(x2, y2)) {
                return true;
            }
        }
        return super.onTouchEvent(ev);
    }

    public void setMenuClickListener(MenuClickListener listener) {
        this.menuClickListener = listener;
    }

    /**
     * showMenuInternal calls this on each open from hidden, so the theme is refreshed before the
     * base class ends read-flow tracking.
     */
    public void resetReadingState() {
        updateTheme();
        super.resetReadingState();
    }
}
