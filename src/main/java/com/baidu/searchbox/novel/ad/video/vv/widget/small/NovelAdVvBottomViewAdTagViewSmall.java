/*
 * Restyles the small ad tag for day or night by overriding the theme hook of the card ad tag view
 * it extends.
 */
package com.baidu.searchbox.novel.ad.video.vv.widget.small;

import android.content.Context;
import android.util.AttributeSet;

public class NovelAdVvBottomViewAdTagViewSmall extends NovelAdVvBottomCardAdTagViewSmall {
    public NovelAdVvBottomViewAdTagViewSmall(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void applyTheme() {
        // The card background and the text color each pick one of two fixed values from the
        // night-mode flag; a null view is skipped and keeps its layout defaults.
        boolean isNightMode = isNightMode();
        if (this.tagCardView != null) {
            this.tagCardView.setCardBackgroundColor(isNightMode ? 419430400 : 855638016);
        }

        if (this.tagTextView != null) {
            this.tagTextView.setTextColor(isNightMode ? -10066330 : -1);
        }
    }
}
