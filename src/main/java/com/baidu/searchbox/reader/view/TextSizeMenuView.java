/*
 * Hosts the reader's text size control: it inflates its layout into itself, then sets up the
 * StickyProgressBar found there with thumb and end icons, ten levels starting at 0, the reader's
 * current font size and a TextSizeProgressListener that receives level changes. applyTheme swaps
 * day or night icons and resets the bar's colours from theme resources.
 */
package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.example.novelaarmerge.R;

import app.reader.ReaderManager;

import app.reader.menu.TextSizeProgressListener;

import novel.ui.NovelUtils;

/**
 * 文字风格菜单项
 */
public class TextSizeMenuView extends LinearLayout {

    public BMenuView.MenuClickListener fontSizeListener;
    public StickyProgressBar fontSizeBar;

    public TextSizeMenuView(Context context) {
        super(context);
        initView();
    }
    public TextSizeMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TextSizeMenuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Every constructor runs this, so the bar is set up as soon as the view exists.
     */
    public void initView(){

        getFooterContentView();

    }

        
    public View getHeaderContentView() {
        return null;
    }

    public void getFooterContentView() {

        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.bdreader_text_style_menu, this);
        fontSizeBar = (StickyProgressBar) findViewById(R.id.sticky_bar);
        fontSizeBar.setProgressIcon(R.drawable.bdreader_seekbar_thumb);
        fontSizeBar.setStartEndIcons(R.drawable.bdreader_menu_font_size_decrease, R.drawable.bdreader_menu_font_size_increase);
        // Must come before setScale, which clamps against this range; it also sets the static
        // first level shared by every StickyProgressBar to 0.
        fontSizeBar.setLevelRange(0, 10);
        // Before layout the bar has no ticks, so this only stores the level and the seek happens
        // in the bar's onSizeChanged; sizes above 9 are clamped to 9.
        fontSizeBar.setScale(getCurrentFontSize());
        fontSizeBar.setOnScaleChangeListener(new TextSizeProgressListener(this));

    }

    public final void applyTheme(final BMenuView.AlphaMode alphaMode) {
        if (alphaMode == BMenuView.AlphaMode.Day) {
            fontSizeBar.setProgressIcon(R.drawable.bdreader_seekbar_thumb);
            fontSizeBar.setStartEndIcons(R.drawable.bdreader_menu_font_size_decrease, R.drawable.bdreader_menu_font_size_increase);
        } else {
            fontSizeBar.setProgressIcon(R.drawable.bdreader_seekbar_thumb_night);
            fontSizeBar.setStartEndIcons(R.drawable.bdreader_menu_font_size_decrease_night, R.drawable.bdreader_menu_font_size_increase_night);
        }

        int normalColor = NovelUtils.getResourceColor(R.color.GC36);
        int currentColor = NovelUtils.getResourceColor(R.color.GC37);

        int enableColor = NovelUtils.getResourceColor(R.color.GC17);

        // GC36 colours dividers left of the thumb and GC37 those to its right.
        fontSizeBar.setSegmentColors(normalColor, currentColor);
        fontSizeBar.setColors(currentColor, enableColor);
    }

    private int getCurrentFontSize() {
        return ReaderManager.getInstance(getContext()).getFontSize();
    }

    /**
     * 监听字体大小按钮状态
     */
    public void setFontSizeButtonStatus(int status) {
    }

    public void setDayMode(boolean dayMode) {
        applyTheme(dayMode ? BMenuView.AlphaMode.Day : BMenuView.AlphaMode.Night);
    }

    /**
     * Only a switch to day mode reapplies the theme, using the mode reported by the given menu
     * view.
     */
    public void onThemeChanged(BMenuView alphaMode, boolean isDayMode) {
        if (isDayMode) {
            this.applyTheme(alphaMode.getAlphaMode());
        }
    }


    public static BMenuView.MenuClickListener getFontSizeListener(TextSizeMenuView view) {
        return view.fontSizeListener;
    }

    public void setFontSizeChangedListener(BMenuView.MenuClickListener listener) {
        this.fontSizeListener = listener;
    }
}
