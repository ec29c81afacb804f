package com.baidu.searchbox.novel.reader.tts.widget.countdown;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.baidu.searchbox.novel.common.ui.bdview.novelmenu.BaseMenuView;

/**
 * The voice player's timer menu (tts.countdown.CountdownManager keeps the one on screen), a menu
 * panel like the player's speed and tone menus.
 */
public class CountdownMenuView extends BaseMenuView {

    public CountdownMenuView(Context context) {
        this(context, null);
    }

    public CountdownMenuView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    /** Whether the panel is on screen. */
    public boolean isShowing() {
        // True only while attached and visible along the whole parent chain.
        return getParent() != null && isShown();
    }

    /** Takes the panel off the screen. */
    public void dismiss() {
        // With no ViewGroup parent there is nothing to remove, so a second call does nothing.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
