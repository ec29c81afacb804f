/*
 * A variant of the bottom card ad tag that reuses the parent's layout and view lookups and
 * overrides only applyTheme, with a different palette.
 */
package com.baidu.searchbox.novel.ad.video.vv.widget.large;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.ui.cardview.RelativeCardView;

public class NovelAdVvBottomViewAdTagViewLarge extends NovelAdVvBottomCardAdTagViewLarge {
    public NovelAdVvBottomViewAdTagViewLarge(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void applyTheme() {
        boolean mode = isNightMode();
        RelativeCardView relativeCardView = this.rootLayout;
        if (relativeCardView != null) {
            // Night gives 0x19000000 and day gives 0x33000000, so the background is translucent
            // black either way and lighter at night. The text is opaque 0xFF666666 by night and
            // white by day.
            relativeCardView.setCardBackgroundColor(mode ? 419430400 : 855638016);
        }
        TextView textView = this.adTagText;
        if (textView != null) {
            textView.setTextColor(mode ? -10066330 : -1);
        }
    }
}
