package com.baidu.searchbox.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

/**
 * The swipe-back pane the SDK's screens use: slides only while allowed, and draws its edge shadow
 * darker in night mode.
 */
public class NovelCustomNovelSlidingPanelLayout extends NovelSlidingPaneLayout {

    public boolean nightMode;

    public NovelCustomNovelSlidingPanelLayout(Context context) {
        super(context);
        setNightMode(false);
    }

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
        // RIGHT_LEFT puts the first colour at the pane's edge, fading to clear leftward. Night
        // mode uses alpha 0x66 (about 40%) against 0x33 (about 20%).
        GradientDrawable shadow = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT,
                new int[]{nightMode ? 0x66000000 : 0x33000000, 0x00000000});
        // The width is 8 dp, for example 24 px at density 3. The height of 1 is stretched by
        // setBounds when the shadow is drawn.
        int width = (int) (getResources().getDisplayMetrics().density * 8);
        shadow.setSize(width, 1);
        setShadowDrawable(shadow);
    }

    /**
     * While false, the pane ignores drags and passes touches on.
     */
    public void setCanSlidable(boolean slidable) {
        this.canSlide = slidable;
    }
}
